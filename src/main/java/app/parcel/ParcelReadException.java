/*
 * An unchecked exception, so callers need not declare it. Example: "Bad field" at position 12 of
 * 40 reads "Bad field Parcel: pos=12 size=40".
 */
package app.parcel;

import android.os.Parcel;

/** A SafeParcel read failure; the message ends with the parcel's position and size. */
public class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
