/*
 * A Parcelable carrying one IBinder, written as a plain strong binder and read through a
 * TypedParcelCreator.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.TypedParcelCreator;

/** A bare strong binder, with no SafeParcel header. */
public final class BinderHolder implements Parcelable {
    /**
     * Reading is delegated to a TypedParcelCreator built with 3.
     */
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(3);
    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the binder alone, with no field header or size, so readers must read it as a bare
        // binder.
        dest.writeStrongBinder(binder);
    }
}
