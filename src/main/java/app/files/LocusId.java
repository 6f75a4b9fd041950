package app.files;

import android.os.Build;
import android.text.TextUtils;

import keys.KeyHandler;

import platform.PlatformLocusId;

/** Wraps a non-empty locus id string; {@link #toString()} shows only its length. */
public final class LocusId {
    public final String id;

    /** Creates a new locus id with the provided id string. */
    public LocusId(String id) {
        // Null or empty ids never get stored. The fail call runs first, then throw null raises a
        // NullPointerException.
        if (TextUtils.isEmpty(id)) {
            KeyHandler.fail("id cannot be empty");
            throw null;
        }
        this.id = id;
        // The platform object is only built from API 29 on, and it is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PlatformLocusId.create(id);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        if (getClass() != o.getClass()) return false;

        LocusId obj = (LocusId) o;
        if (this.id == null) {
            return obj.id == null;
        } else
            return this.id.equals(obj.id);
    }

    @Override
    public int hashCode() {
        return 31 + (this.id == null ? 0 : this.id.hashCode());
    }

    @Override
    public String toString() {
        // Only the length is printed. For example, "abc" gives LocusIdCompat[3_chars].
        return "LocusIdCompat[" + this.id.length() + "_chars]";
    }
}
