/*
 * A Parcelable wrapping one Intent. It is written as a SafeParcel object holding the Intent as
 * field 1, and read back through a TypedParcelCreator.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.TypedParcelCreator;
import app.parcel.SafeParcelWriter;

/** An Intent as SafeParcel field 1. */
public final class IntentHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(2);
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Opens the object header. Its size is filled in by end once the field is written.
        int start = SafeParcelWriter.beginObject(dest);
        // A null intent yields an empty object, because writeParcelable skips nulls.
        SafeParcelWriter.writeParcelable(dest, 1, intent, flags);
        SafeParcelWriter.end(dest, start);
    }
}
