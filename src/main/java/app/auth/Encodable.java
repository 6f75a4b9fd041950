package app.auth;

/** Marks a value that can be encoded; it declares no methods. */
public interface Encodable {
}
