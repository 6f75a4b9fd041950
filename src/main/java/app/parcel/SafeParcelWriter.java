/*
 * Fixed-size fields write their header and value at once. Variable-size ones call begin, write the
 * body, then call end, which goes back and fills in the length. Objects nest the same way, so
 * begin/end pairs must nest strictly and each start must go to its own end.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the SafeParcel layout that TypedParcelCreator reads: each field has an int header with
 * the id in the low 16 bits and the size in the high 16 bits (0xFFFF: the size follows as an
 * int), and an object is a field with id 0x4F45. Null fields are left out.
 */
public final class SafeParcelWriter {
    /** Starts a field whose size is patched in by {@link #end}; returns where its body starts. */
    public static int begin(Parcel p, int id) {
        // Size bits 0xFFFF mark the extended header. The id is ORed in, so it must fit in 16 bits.
        p.writeInt(0xFFFF0000 | id);
        // A placeholder for the body size, which end overwrites.
        p.writeInt(0);
        // The returned position is just past the placeholder, so the size slot sits at start - 4.
        return p.dataPosition();
    }

    public static void end(Parcel p, int start) {
        int end = p.dataPosition();
        // Example: with start 8 and end 40, it writes 32 at position 4, then seeks back to 40 so
        // writing continues after the field.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static int beginObject(Parcel p) {
        return begin(p, 0x4F45);
    }

    public static void writeInt(Parcel p, int id, int value) {
        // 4 << 16 puts size 4 in the upper half, so id 6 gives the header 0x00040006.
        p.writeInt(4 << 16 | id);
        p.writeInt(value);
    }

    public static void writeLong(Parcel p, int id, long value) {
        // Size 8 for a long, so the header is 0x00080000 | id.
        p.writeInt(8 << 16 | id);
        p.writeLong(value);
    }

    public static void writeString(Parcel p, int id, String value) {
        // A null string writes nothing, not even a header.
        if (value != null) {
            int start = begin(p, id);
            p.writeString(value);
            end(p, start);
        }
    }

    public static void writeParcelable(Parcel p, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = begin(p, id);
            value.writeToParcel(p, flags);
            end(p, start);
        }
    }

    public static void writeTypedList(Parcel p, int id, List<? extends Parcelable> list) {
        if (list != null) {
            int start = begin(p, id);
            // The list goes through Parcel.writeTypedList inside one extended field, so its length
            // is patched like any other body.
            p.writeTypedList(list);
            end(p, start);
        }
    }
}
