/*
 * An immutable Parcelable of six strings and an int. writeToParcel lays them out as one SafeParcel
 * object, with each value under its own field id, and CREATOR reads it back through a
 * TypedParcelCreator.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.TypedParcelCreator;
import app.parcel.SafeParcelWriter;

/** Five texts, a number and a last text; SafeParcel fields 1-7 (the number is field 6). */
public final class TextRecord implements Parcelable {
    /**
     * Reading is delegated to a TypedParcelCreator built with 4.
     */
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(4);
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final int number;
    public final String last;

    public TextRecord(String first, String second, String third, String fourth, String fifth, int number, String last) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.number = number;
        this.last = last;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must be paired with the end call after the last field. That call patches the object's
        // total size.
        int start = SafeParcelWriter.beginObject(dest);
        // Each null string is left out entirely, so the output holds no field for it.
        SafeParcelWriter.writeString(dest, 1, first);
        SafeParcelWriter.writeString(dest, 2, second);
        SafeParcelWriter.writeString(dest, 3, third);
        SafeParcelWriter.writeString(dest, 4, fourth);
        SafeParcelWriter.writeString(dest, 5, fifth);
        // The int is always written, even when 0: a 4-byte header with size 4, then the 4-byte
        // value.
        SafeParcelWriter.writeInt(dest, 6, number);
        SafeParcelWriter.writeString(dest, 7, last);
        // Patches the object size after field 7, so all seven writes must fall between beginObject
        // and this call.
        SafeParcelWriter.end(dest, start);
    }
}
