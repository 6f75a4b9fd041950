// Stand-in for the opaque show parameter of the adivery SDK's loaded ad (renamed s8.a): used only as a type.
package s8;

public interface a_2 {
}
