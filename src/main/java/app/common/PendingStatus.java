/*
 * Writes two ints, a PendingIntent, a text and an optional int as one SafeParcel object, keyed by
 * the field numbers 1 to 5 between beginObject and end.
 */
package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.TypedParcelCreator;
import app.parcel.SafeParcelWriter;

/** Two ints, a PendingIntent, a text and an optional int; SafeParcel fields 1-5. */
public final class PendingStatus implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(5);
    public final int first;
    public final int second;
    public final PendingIntent pendingIntent;
    public final String text;
    /**
     * Boxed so that absence can be told apart from zero; null means field 5 is not written at all.
     */
    public final Integer optionalValue;

    public PendingStatus(int first, int second, PendingIntent pendingIntent, String text, Integer optionalValue) {
        this.first = first;
        this.second = second;
        this.pendingIntent = pendingIntent;
        this.text = text;
        this.optionalValue = optionalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObject(dest);
        SafeParcelWriter.writeInt(dest, 1, first);
        SafeParcelWriter.writeInt(dest, 2, second);
        // The PendingIntent is nested as a Parcelable and receives the caller's flags.
        SafeParcelWriter.writeParcelable(dest, 3, pendingIntent, flags);
        SafeParcelWriter.writeString(dest, 4, text);
        // Only a present value adds field 5, so a reader meets either four or five fields. For
        // example, 7 is written, while null ends the object after field 4.
        if (optionalValue != null) {
            SafeParcelWriter.writeInt(dest, 5, optionalValue);
        }
        SafeParcelWriter.end(dest, start);
    }
}
