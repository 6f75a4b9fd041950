/*
 * Carries a name, a number, a version and a flag across a Parcel in SafeParcel form. The writer
 * opens an object, writes fields 1 to 4 in order, and end closes it at the offset that beginObject
 * returned.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.TypedParcelCreator;
import app.parcel.SafeParcelWriter;

/** A name with a number, a version (-1 when absent) and a flag; SafeParcel fields 1-4. */
public final class NamedVersion implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(6);
    public final String name;
    public final int number;
    public final long version;
    public final boolean flag;

    public NamedVersion(String name, int number, long version, boolean flag) {
        this.name = name;
        this.number = number;
        this.version = version;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The returned offset must reach end; every field written in between belongs to this
        // object.
        int start = SafeParcelWriter.beginObject(dest);
        SafeParcelWriter.writeString(dest, 1, name);
        SafeParcelWriter.writeInt(dest, 2, number);
        SafeParcelWriter.writeLong(dest, 3, version);
        // The flag travels as int field 4: 1 for true, 0 for false.
        SafeParcelWriter.writeInt(dest, 4, flag ? 1 : 0);
        SafeParcelWriter.end(dest, start);
    }
}
