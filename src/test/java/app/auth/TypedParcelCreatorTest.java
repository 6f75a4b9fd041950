/*
 * Checks the parcel creators of several types in two ways. The first writes each object and reads
 * it back whole, comparing every field. The second hand-builds framed objects with
 * SafeParcelWriter to test how reading handles unknown ids, absent fields and a wrongly sized
 * field. It also checks that a null set survives as null and an empty set as empty.
 */
package app.auth;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import app.common.NamedVersion;
import app.common.PendingStatus;
import app.parcel.ParcelReadException;
import app.parcel.SafeParcelWriter;
import app.signin.BinderHolder;
import app.signin.IntentHolder;
import app.signin.TextRecord;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypedParcelCreatorTest {
    /**
     * Round-trips value through a real Parcel. writeParcelable records the class so readParcelable
     * finds its creator through the test's class loader.
     */
    private static <T> T round(Parcelable value) {
        Parcel p = Parcel.obtain();
        p.writeParcelable(value, 0);
        p.setDataPosition(0);
        T back = p.readParcelable(TypedParcelCreator.class.getClassLoader());
        // Requires the reader to stop exactly where the writer ended, catching a creator that
        // reads too few or too many bytes.
        assertEquals(p.dataSize(), p.dataPosition());
        return back;
    }

    /**
     * Calls creator directly on a bare framed object with no class header. Fields are surrounded
     * by an unknown long under id 99 and an unknown string under id 98, so every creator must skip
     * ids it does not know.
     */
    private static Object read(Parcelable.Creator creator, Consumer<Parcel> fields) {
        Parcel p = Parcel.obtain();
        int start = SafeParcelWriter.beginObject(p);
        SafeParcelWriter.writeLong(p, 99, 7L);
        fields.accept(p);
        SafeParcelWriter.writeString(p, 98, "unknown");
        // end fills in the object's size, which beginObject reserved at start, so the reader knows
        // where the object stops.
        SafeParcelWriter.end(p, start);
        p.setDataPosition(0);
        return creator.createFromParcel(p);
    }

    /**
     * LinkedHashSet keeps insertion order, which lets the names check below prove that order
     * survives the round trip.
     */
    private static LinkedHashSet<String> set(String... s) {
        return new LinkedHashSet<>(Arrays.asList(s));
    }

    @Test
    public void eachKindReadsWhatItsClassWrites() {
        PackageInfo info = new PackageInfo();
        info.packageName = "x.y";
        Issuer is = round(new Issuer(info, set("b", "a"), set("c")));
        assertEquals("x.y", is.info.packageName);
        // "b" before "a" checks that the names set comes back in written order, not sorted.
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(is.names.toArray()));
        assertEquals(set("c"), is.extra);

        // The expiration long and both scopes must survive unchanged, alongside the eight string
        // fields checked below.
        GoogleSignInAccount g = round(new GoogleSignInAccount("id", "tok", "e@x", "Name", Uri.parse("http://p/q"), "code",
                1234567890123L, "obf", Arrays.asList(new Scope("s1"), new Scope("s2")), "Giv", "Fam"));
        assertEquals(Arrays.asList("id", "tok", "e@x", "Name", "code", "obf", "Giv", "Fam"),
                Arrays.asList(g.id, g.idToken, g.email, g.displayName, g.serverAuthCode, g.obfuscatedId, g.givenName, g.familyName));
        assertEquals(Uri.parse("http://p/q"), g.photoUrl);
        assertEquals(1234567890123L, g.expiration);
        assertEquals(Arrays.asList(new Scope("s1"), new Scope("s2")), g.scopes);

        IntentHolder ih = round(new IntentHolder(new Intent("act").putExtra("k", 3)));
        assertEquals("act", ih.intent.getAction());
        assertEquals(3, ih.intent.getIntExtra("k", 0));
        Binder binder = new Binder();
        // assertSame holds because a Binder written and read in the same process comes back as the
        // same object.
        assertSame(binder, ((BinderHolder) round(new BinderHolder(binder))).binder);

        TextRecord tr = round(new TextRecord("1", "2", "3", "4", "5", 6, "7"));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "7"), Arrays.asList(tr.first, tr.second, tr.third, tr.fourth, tr.fifth, tr.last));
        assertEquals(6, tr.number);

        // FLAG_IMMUTABLE is passed explicitly when building the PendingIntent that PendingStatus
        // carries.
        PendingIntent pi = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("z"), PendingIntent.FLAG_IMMUTABLE);
        PendingStatus ps = round(new PendingStatus(1, 2, pi, "t", 9));
        assertEquals(Arrays.asList(1, 2, "t", 9), Arrays.asList(ps.first, ps.second, ps.text, ps.optionalValue));
        assertEquals(pi, ps.pendingIntent);

        NamedVersion nv = round(new NamedVersion("n", 5, 77L, true));
        assertEquals(Arrays.asList("n", 5, 77L, true), Arrays.asList(nv.name, nv.number, nv.version, nv.flag));
        // newArray must return a typed array of the requested length, which both creators do.
        assertEquals(3, NamedVersion.CREATOR.newArray(3).length);
        assertTrue(PendingStatus.CREATOR.newArray(1) instanceof PendingStatus[]);
    }

    @Test
    public void unknownFieldsSkippedBadSizeThrowsZeroFlagGivesNull() {
        // Id 2 is read as GoogleSignInAccount's id even with unknown ids 99 and 98 around it.
        assertEquals("id", ((GoogleSignInAccount) read(GoogleSignInAccount.CREATOR, p -> SafeParcelWriter.writeString(p, 2, "id"))).id);
        // With no fields written, expiration stays 0.
        assertEquals(0L, ((GoogleSignInAccount) read(GoogleSignInAccount.CREATOR, p -> {})).expiration);
        assertEquals("a", ((IntentHolder) read(IntentHolder.CREATOR, p -> SafeParcelWriter.writeParcelable(p, 1, new Intent("a"), 0))).intent.getAction());
        assertEquals("x", ((TextRecord) read(TextRecord.CREATOR, p -> SafeParcelWriter.writeString(p, 1, "x"))).first);
        PendingStatus ps = (PendingStatus) read(PendingStatus.CREATOR, p -> SafeParcelWriter.writeInt(p, 1, 3));
        assertEquals(3, ps.first);
        // optionalValue was never written, so it reads back as null rather than a zero.
        assertNull(ps.optionalValue);
        NamedVersion nv = (NamedVersion) read(NamedVersion.CREATOR, p -> SafeParcelWriter.writeString(p, 1, "n"));
        assertEquals("n", nv.name);
        // An absent version field reads as -1, not 0.
        assertEquals(-1L, nv.version);
        try {
            // Id 5 is written as an 8-byte long where PendingStatus expects a 4-byte value, so
            // reading must throw ParcelReadException.
            read(PendingStatus.CREATOR, p -> SafeParcelWriter.writeLong(p, 5, 1L));
            fail();
        } catch (ParcelReadException e) {
            // The message begins with the expected and actual sizes, the latter also in hex.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Expected size 4 got 8 (0x8)"));
        }
        PackageInfo info = new PackageInfo();
        // A null extra set and an empty one stay distinct after a round trip.
        assertNull(((Issuer) round(new Issuer(info, set(), null))).extra);
        assertEquals(set(), ((Issuer) round(new Issuer(info, set(), set()))).extra);
    }
}
