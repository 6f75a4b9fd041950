/*
 * Flattens a PackageInfo and two string sets into a Parcel in a fixed order: the info, the names,
 * a presence flag, and then the extra names when they are present.
 */
package app.auth;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashSet;

/** A package with its names and optional extra names, in plain Parcel layout. */
public final class Issuer implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(0);
    public final PackageInfo info;
    public final LinkedHashSet names;
    public final LinkedHashSet extra;

    public Issuer(PackageInfo info, LinkedHashSet names, LinkedHashSet extra) {
        this.info = info;
        this.names = names;
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        writeSet(dest, names);
        // A reader must read this 1 or 0 before deciding whether a second set follows; a null
        // `extra` writes only the 0.
        dest.writeInt(extra != null ? 1 : 0);
        if (extra != null) {
            writeSet(dest, extra);
        }
    }

    /**
     * Writes the size, then each element. Every element must be a String or the cast throws
     * ClassCastException, and a null set throws before anything is written.
     */
    private static void writeSet(Parcel dest, LinkedHashSet set) {
        dest.writeInt(set.size());
        for (Object name : set) {
            dest.writeString((String) name);
        }
    }
}
