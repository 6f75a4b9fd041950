// Stand-in for the Play services helpers the app bundles under this renamed class: the SafeParcel
// field readers and the two task helpers (a completed task, a task run on an executor).
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReadException;

import pending.PendingResult;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    /** The field size: the header's high half, or the next int when that half is 0xFFFF. */
    public static int a0(Parcel p, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return p.readInt();
    }

    /** Reads the object header and returns where the object ends. */
    public static int k0(Parcel p) {
        int header = p.readInt();
        int size = a0(p, header);
        int start = p.dataPosition();
        if ((header & 0xFFFF) != 0x4F45) {
            throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(header), p);
        }
        int end = start + size;
        if (end < start || end > p.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, p);
        }
        return end;
    }

    public static String s(Parcel p, int header) {
        int size = a0(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = p.readString();
        p.setDataPosition(pos + size);
        return value;
    }

    public static Parcelable r(Parcel p, int header, Parcelable.Creator creator) {
        int size = a0(p, header);
        int pos = p.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable value = (Parcelable) creator.createFromParcel(p);
        p.setDataPosition(pos + size);
        return value;
    }

    public static void r0(Parcel p, int header, int required) {
        int size = a0(p, header);
        if (size != required) {
            throw new ParcelReadException("Expected size " + required + " got " + size + " (0x" + Integer.toHexString(size) + ")", p);
        }
    }

    public static int Z(Parcel p, int header) {
        r0(p, header, 4);
        return p.readInt();
    }

    public static boolean Y(Parcel p, int header) {
        r0(p, header, 4);
        return p.readInt() != 0;
    }

    /** Skips a field. */
    public static void f0(Parcel p, int header) {
        int size = a0(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

    public static void E(Parcel p, int end) {
        if (p.dataPosition() != end) {
            throw new ParcelReadException("Overread allowed size end=" + end, p);
        }
    }

    /** A task already completed with value. */
    public static PendingResult H(Object value) {
        PendingResult result = new PendingResult();
        result.setResult(value);
        return result;
    }

    /** Runs callable on executor; the task completes with its value or its exception. */
    public static PendingResult i(Executor executor, Callable callable) {
        PendingResult result = new PendingResult();
        // A null callable is not rejected here: the task fails with the NullPointerException,
        // while Play services' Tasks.call throws at once for a null executor or callable.
        executor.execute(() -> {
            try {
                result.setResult(callable.call());
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result;
    }
}
