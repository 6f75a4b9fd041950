/*
 * Rebuilds one of seven value types from a Parcel, chosen by the kind fixed at construction: 0
 * Issuer, 1 GoogleSignInAccount, 2 IntentHolder, 3 BinderHolder, 4 TextRecord, 5 PendingStatus,
 * anything else NamedVersion. newArray follows the same mapping. Kinds 1, 2, 4, 5 and the default
 * read a bounded run of tagged fields, switching on the low 16 bits of each header int and passing
 * unmatched headers to f0. Fields may therefore come in any order, and missing ones keep their
 * defaults. Kind 0 first runs a state loop that rewrites embedded bytes and interns them, then
 * reads its fields with plain sequential Parcel calls.
 */
package app.auth;

import app.common.NamedVersion;
import app.common.PendingStatus;
import app.parcel.ParcelReadException;
import app.signin.BinderHolder;
import app.signin.IntentHolder;
import app.signin.TextRecord;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.keystore.BitCombiner;
import app.keystore.BitIndexer;
import app.keystore.IndexMath;
import app.keystore.MaskMath;
import app.keystore.OffsetMath;

public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Both methods switch on this value. Any value outside 0 to 5 falls to the NamedVersion
     * branch, so the two methods agree on the type.
     */
    public final int kind;

    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0: {
                byte[] bytes = {-116, 97, -83, 54, -36, 104};
                byte[] seed = {19, -47, -12, 60, -71, 4, -7, 111};
                int step = 1516727821;
                int rem = 0;
                int pos = 0;
                int nextRem = 0;
                byte[] data = null;
                byte[] mask = null;
                // Decodes an embedded constant; the result is only interned
                decode:
                while (true) {
                    // Each pass derives a switch key from step; the chosen case does one piece of
                    // work and sets step for the next pass. The labeled break in the intern case
                    // is the only way out of the loop.
                    int high = (step & 0x1000000) * (step | 0x1000000)
                            + (step & 0xfeffffff) * (~step & 0x1000000);
                    int shifted = step >>> 8;
                    int mixed = BitIndexer.combine(~high & 0x26cc2060 & shifted, shifted, high,
                            (high | 0x26cc2060) & shifted);
                    // (a ^ b) + (a & b) * 2 equals a + b, so folded is mixed plus 0x264c5215 with
                    // int wraparound.
                    int folded = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
                    switch (~folded + (folded | 1) * 2 ^ 0x3962f1ef) {
                        case -1896910703: {
                            int length = data.length;
                            int negRem = 0 - rem;
                            // This is length + negRem, that is length - rem; for example, length 6
                            // and rem 2 give index 4.
                            int idx = (length ^ negRem) + (length & negRem) * 2;
                            byte current = mask[idx];
                            int lengthAgain = data.length;
                            int remAgain = 0 - negRem;
                            int either = remAgain | lengthAgain;
                            byte other = mask[OffsetMath.compute(remAgain, 2, either, lengthAgain ^ remAgain ^ either)];
                            // 2 * (a | b) - (a ^ b) equals a + b, so the mask byte becomes the sum
                            // of both bytes, truncated to 8 bits.
                            mask[idx] = (byte) ((byte) ((byte) 2 * (byte) (other | current))
                                    - (byte) (other ^ current));
                            step = -746753280;
                            continue;
                        }
                        case -1725904394: {
                            // The tail is the bytes past the last full 4-byte group; for the
                            // 6-byte array, 6 % 4 = 2.
                            nextRem = data.length % 4;
                            long wide = nextRem;
                            long limit = 1;
                            // The -1/0/1 comparison, shifted right by 31 and masked to one bit, is
                            // 1 only for -1. This therefore breaks when nextRem is below 1,
                            // meaning there are no tail bytes; the same idiom decides every later
                            // long comparison.
                            if (((wide < limit ? -1 : wide == limit ? 0 : 1) >>> 31 & 1) != 0) {
                                break;
                            }
                            step = -365117735;
                            continue;
                        }
                        case -1399959314: {
                            int base = BitIndexer.combine(0xb82b9fa4 & pos, pos, 3, 0xb82b9fa7 & pos);
                            byte maskTop = (byte) mask[base];
                            int maskTopBits = (maskTop & 0x1000000) * (maskTop | 0x1000000)
                                    + (maskTop & 0xfeffffff) * (~maskTop & 0x1000000);
                            int before = pos - 1;
                            // With pos a multiple of 4, pos | 0xfffffffd is -3 and pos |
                            // 0xfffffffe is -2, so idx2 = pos + 2 and idx1 = pos + 1. For example,
                            // pos 0 gives idx1 1 and idx2 2.
                            int idx2 = before - (pos | 0xfffffffd);
                            int maskByte2 = mask[idx2] & 0xff;
                            int maskBits2 = maskByte2 * (~maskByte2 & 0x10000);
                            int maskWord = MaskMath.compute(maskBits2, maskTopBits, 1, -1 - maskBits2 | -1 - maskTopBits);
                            int idx1 = before - (pos | 0xfffffffe);
                            int maskByte1 = mask[idx1] & 0xff;
                            int maskBits1 = maskByte1 * (~maskByte1 & 0x100);
                            int maskPartial = maskBits1 - 1 - (~maskWord | maskBits1);
                            int maskByte0 = mask[pos] & 0xff;
                            int maskValue = MaskMath.compute(maskPartial, maskByte0, 1, -1 - maskPartial | -1 - maskByte0);
                            byte dataTop = (byte) data[base];
                            int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000)
                                    + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                            int dataByte2 = data[idx2] & 0xff;
                            int dataBits2 = (dataByte2 * (~dataByte2 & 0x10000) & ~dataTopBits) + dataTopBits;
                            int dataByte1 = data[idx1] & 0xff;
                            int dataBits1 = dataByte1 * (~dataByte1 & 0x100);
                            int dataPartial = ~((~dataBits1 | 0x3652d953 | dataBits2) - (dataBits1 & 0x3652d953 | dataBits2));
                            int dataByte0 = data[pos] & 0xff;
                            int dataValue = ~((~dataPartial | 0x557285b4 | dataByte0) - (dataPartial & 0x557285b4 | dataByte0));
                            double wideMask = maskValue;
                            // Comparisons with NaN are false, so the ternary yields 1 and 1 >>> 31
                            // is 0, leaving shiftedMask equal to maskValue.
                            int shiftedMask = maskValue << ((wideMask < Double.NaN ? -1 : wideMask == Double.NaN ? 0 : 1)
                                    >>> 31);
                            int adjusted = -1254002618 - (shiftedMask & 2 | -1672003491 - shiftedMask);
                            int word = adjusted + dataValue - (adjusted & dataValue) * 2;
                            // The combined word goes back little-endian, low byte at pos, then
                            // idx1, idx2 and the top byte at base. Because data aliases the
                            // embedded array, this overwrites it in place.
                            data[pos] = (byte) word;
                            data[idx1] = (byte) (word >>> 8);
                            data[idx2] = (byte) (word >>> 16);
                            data[base] = (byte) (word >>> 24);
                            // (a & b) * 2 + (a ^ b) equals a + b, so this advances pos by 4, for
                            // example 0 to 4.
                            pos = (pos & 4) * 2 + (pos ^ 4);
                            int length = data.length;
                            // negTail is minus the tail length, -2 for the 6-byte array. The new
                            // pos is compared against the limit built from it and the length:
                            // below it, the next group is processed; otherwise the loop moves on.
                            int negTail = 0 - data.length % 4;
                            long wide = pos;
                            long limit = IndexMath.compute(length & 2 | BitCombiner.compute(negTail, length), negTail * 3);
                            int below = (wide < limit ? -1 : wide == limit ? 0 : 1) >>> 31 & 1;
                            if (below != 0) {
                                step = -1605440657;
                            } else {
                                step = -365117735;
                            }
                            if (below != 0) {
                                continue;
                            }
                            step = -169475207;
                            continue;
                        }
                        case -1135475043:
                            new String(bytes, StandardCharsets.UTF_8).intern();
                            break decode;
                        case 180635757:
                            // Start state: data and mask alias the embedded arrays, so later
                            // writes change them in place, and pos begins at the first group.
                            data = bytes;
                            pos = 0;
                            mask = seed;
                            step = -1605440657;
                            continue;
                        case 511524454: {
                            int length = data.length;
                            int negRem = 0 - rem;
                            int remAgain = 0 - negRem;
                            int lengthAgain = data.length;
                            // All three indexes reduce to length - rem. Since other - current + 2
                            // * (~other & current) equals other ^ current, this XORs data[length -
                            // rem] with mask[length - rem].
                            byte current = data[(lengthAgain | negRem) * 2 - (lengthAgain ^ negRem)];
                            int lengthThird = data.length;
                            byte other = mask[(lengthThird ^ negRem) + (lengthThird & negRem) * 2];
                            data[(length ^ remAgain) - (~length & remAgain) * 2] = (byte) ((byte) ((byte) other
                                    - (byte) current) + (byte) ((byte) 2 * (byte) (~other & current)));
                            nextRem = BitIndexer.reduce(rem, 3, ~rem * 2);
                            long wide = rem;
                            long limit = 2;
                            // Breaks when rem is below 2; otherwise step moves on to another
                            // state.
                            if (((wide < limit ? -1 : wide == limit ? 0 : 1) >>> 31 & 1) != 0) {
                                break;
                            }
                            step = -365117735;
                            continue;
                        }
                        case 961838909: {
                            int length = data.length;
                            int negNext = 0 - nextRem;
                            double probe = (byte) mask[(length | negNext)
                                    - (~negNext & 0x9dab291 & length)
                                    + ((negNext | 0x9dab291) & length)];
                            int flag;
                            // Both NaN comparisons are false, so the comparison yields 1 and flag
                            // becomes 1, making step -746753280; rem then takes nextRem.
                            if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            } else {
                                flag = 1;
                            }
                            step = flag != 0 ? -365117735 : 1093626513;
                            if (flag != 0) {
                                step = -746753280;
                            }
                            rem = nextRem;
                            continue;
                        }
                        default:
                            step = -365117735;
                            continue;
                    }
                    // Reached only by a plain break out of the switch, which sets the next state
                    // before the loop repeats.
                    step = -458924450;
                }

                // Issuer fields carry no headers or sizes, so they must be read in the order
                // written: package info, a counted string set, then a flag int and an optional
                // second counted set.
                PackageInfo info = in.readParcelable(Issuer.class.getClassLoader());
                int count = in.readInt();
                // LinkedHashSet keeps the strings in read order and drops duplicates.
                LinkedHashSet set = new LinkedHashSet<>(count);
                for (int i = 0; i != count; i++) {
                    set.add(in.readString());
                }
                LinkedHashSet extra = null;
                // A zero flag leaves extra null rather than empty.
                if (in.readInt() != 0) {
                    int extraCount = in.readInt();
                    extra = new LinkedHashSet<>(extraCount);
                    for (int i = 0; i != extraCount; i++) {
                        extra.add(in.readString());
                    }
                }
                return new Issuer(info, set, extra);
            }
            case 1: {
                // The value from k0 bounds the field loop as an end position. Each header's low 16
                // bits pick the field, and the full header is handed to the reader call.
                int end = a_2.k0(in);
                long expiration = 0L;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                // A repeated id overwrites the earlier value. Absent fields stay null, or 0 for
                // expiration.
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            id = a_2.s(in, header);
                            continue;
                        case 3:
                            idToken = a_2.s(in, header);
                            continue;
                        case 4:
                            email = a_2.s(in, header);
                            continue;
                        case 5:
                            displayName = a_2.s(in, header);
                            continue;
                        case 6:
                            photoUrl = (Uri) a_2.r(in, header, Uri.CREATOR);
                            continue;
                        case 7:
                            serverAuthCode = a_2.s(in, header);
                            continue;
                        case 8:
                            // r0 is called with the header and 8 before the raw readLong that
                            // yields the expiration.
                            a_2.r0(in, header, 8);
                            expiration = in.readLong();
                            continue;
                        case 9:
                            obfuscatedId = a_2.s(in, header);
                            continue;
                        case 10: {
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            // A zero size leaves scopes null. Otherwise the cursor is set to start
                            // + size after the list is built, so the next header is read from the
                            // field's end whatever createTypedArrayList consumed.
                            int size = a_2.a0(in, header);
                            int start = in.dataPosition();
                            if (size == 0) {
                                scopes = null;
                                continue;
                            }
                            scopes = in.createTypedArrayList(creator);
                            in.setDataPosition(start + size);
                            continue;
                        }
                        case 11:
                            givenName = a_2.s(in, header);
                            continue;
                        case 12:
                            familyName = a_2.s(in, header);
                            continue;
                        default:
                            a_2.f0(in, header);
                            continue;
                    }
                }
                a_2.E(in, end);
                return new GoogleSignInAccount(id, idToken, email, displayName, photoUrl, serverAuthCode,
                        expiration, obfuscatedId, scopes, givenName, familyName);
            }
            case 2: {
                int end = a_2.k0(in);
                Intent intent = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Only field 1 is read, as an Intent. A repeated field 1 replaces the earlier
                    // one, and without it the holder gets null.
                    if ((char) header != 1) {
                        a_2.f0(in, header);
                        continue;
                    }
                    intent = (Intent) a_2.r(in, header, Intent.CREATOR);
                }
                a_2.E(in, end);
                return new IntentHolder(intent);
            }
            case 3:
                // This kind has no header or size; the whole payload is one strong binder.
                return new BinderHolder(in.readStrongBinder());
            case 4: {
                int end = a_2.k0(in);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String last = null;
                // Each string stays null and number stays 0 when its field is absent; field 6 is
                // the only int.
                int number = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            first = a_2.s(in, header);
                            continue;
                        case 2:
                            second = a_2.s(in, header);
                            continue;
                        case 3:
                            third = a_2.s(in, header);
                            continue;
                        case 4:
                            fourth = a_2.s(in, header);
                            continue;
                        case 5:
                            fifth = a_2.s(in, header);
                            continue;
                        case 6:
                            number = a_2.Z(in, header);
                            continue;
                        case 7:
                            last = a_2.s(in, header);
                            continue;
                        default:
                            a_2.f0(in, header);
                            continue;
                    }
                }
                a_2.E(in, end);
                // Constructor order differs from the field ids: the field 6 int comes before the
                // field 7 string.
                return new TextRecord(first, second, third, fourth, fifth, number, last);
            }
            case 5: {
                int end = a_2.k0(in);
                PendingIntent pendingIntent = null;
                String text = null;
                Integer optionalValue = null;
                int first = 0;
                int second = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = a_2.Z(in, header);
                    } else if (field == 2) {
                        second = a_2.Z(in, header);
                    } else if (field == 3) {
                        pendingIntent = (PendingIntent) a_2.r(in, header, PendingIntent.CREATOR);
                    } else if (field == 4) {
                        text = a_2.s(in, header);
                    } else if (field == 5) {
                        // The optional int must be empty or exactly 4 bytes: 0 gives null, 4 reads
                        // the int, and any other size throws. For example, size 8 gives "Expected
                        // size 4 got 8 (0x8)".
                        int size = a_2.a0(in, header);
                        if (size == 0) {
                            optionalValue = null;
                            continue;
                        }
                        if (size == 4) {
                            optionalValue = in.readInt();
                            continue;
                        }
                        throw new ParcelReadException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")", in);
                    } else {
                        a_2.f0(in, header);
                    }
                }
                a_2.E(in, end);
                return new PendingStatus(first, second, pendingIntent, text, optionalValue);
            }
            default: {
                int end = a_2.k0(in);
                int number = 0;
                boolean flag = false;
                // version is -1 when field 3 is absent; likewise name stays null, number 0 and
                // flag false.
                long version = -1L;
                String name = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        name = a_2.s(in, header);
                    } else if (field == 2) {
                        number = a_2.Z(in, header);
                    } else if (field == 3) {
                        a_2.r0(in, header, 8);
                        version = in.readLong();
                    } else if (field == 4) {
                        flag = a_2.Y(in, header);
                    } else {
                        a_2.f0(in, header);
                    }
                }
                a_2.E(in, end);
                return new NamedVersion(name, number, version, flag);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Mirrors the mapping in createFromParcel, so each array's element type matches the class
        // its kind produces.
        switch (this.kind) {
            case 0:
                return new Issuer[size];
            case 1:
                return new GoogleSignInAccount[size];
            case 2:
                return new IntentHolder[size];
            case 3:
                return new BinderHolder[size];
            case 4:
                return new TextRecord[size];
            case 5:
                return new PendingStatus[size];
            default:
                return new NamedVersion[size];
        }
    }
}
