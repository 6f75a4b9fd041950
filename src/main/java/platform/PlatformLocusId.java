/*
 * Creates a framework LocusId from a string id.
 */
package platform;

/** Builds the framework LocusId (API 29 and up). */
public final class PlatformLocusId {

    public static android.content.LocusId create(String id) {
        return new android.content.LocusId(id);
    }
}
