/*
 * Checks that a secret key in the Android KeyStore exists and matches configured settings, and
 * tests a key by starting an encryption cipher with it. isKeyValid finds the entry through the
 * inherited KeyStoreHolder methods, reads its KeyInfo through getKeyInfo, compares purposes, size
 * and algorithm with the KeyStoreSettings given to the constructor, and reports whether the key is
 * hardware-backed. The provider name, cipher transformation and an error message are kept as byte
 * arrays and become strings at runtime through xorBytes or KeyStoreHolder.unmask. Failures surface
 * as KeySpecWrapperException or are rethrown unchecked through sneakyThrow.
 */
package app.keystore;

import android.security.keystore.KeyInfo;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.UnrecoverableEntryException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

public class KeyValidator extends KeyStoreHolder {

    /**
     * Same config object the superclass receives; isKeyValid reads purposes, keySize and algorithm
     * from it, and expects keySize in bytes rather than bits.
     */
    public final KeyStoreSettings settings;

    public KeyValidator(KeyStoreSettings config, KeyStore androidKeyStore) {
        super(config, androidKeyStore);
        this.settings = config;
    }

    /**
     * Builds a SecretKeyFactory for the key's own algorithm from a named provider and asks it for
     * a KeyInfo spec. InvalidKeySpecException goes to keySpecFailure, while a missing algorithm or
     * provider and provider errors go to wrapFailure, so callers only see KeySpecWrapperException.
     */
    public static KeyInfo getKeyInfo(SecretKey key) throws KeySpecWrapperException {
        try {
            String algorithm = key.getAlgorithm();
            // encoded provider name
            byte[] provider = {43, 102, 127, 34, 48, -71, 34, 65, 117, 93, 56, -31, -116, -8, -120};
            // The provider bytes are changed in place before being read as UTF-8.
            xorBytes(provider, new byte[]{});
            return (KeyInfo) SecretKeyFactory.getInstance(algorithm, new String(provider, StandardCharsets.UTF_8).intern())
                    .getKeySpec(key, KeyInfo.class);
        } catch (InvalidKeySpecException e) {
            throw KeyStoreHolder.keySpecFailure(e);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | ProviderException e) {
            throw KeyStoreHolder.wrapFailure(e);
        }
    }

    // XORs every byte of block with the byte at the same index of mask
    public static void xorBytes(byte[] block, byte[] mask) {
        // Results are written back into block, so the caller's array is changed in place and mask
        // is left as it was.
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) (mask[i] ^ block[i]);
        }
    }

    /**
     * Tests whether the key can start an encryption by building the Cipher, initialising it in
     * ENCRYPT_MODE through CipherUtil.init and finishing on empty input. Failures from getInstance
     * or init propagate, rethrown unchecked.
     */
    @Override
    public final void applyKey(Key key) {
        try {
            // encoded cipher transformation
            byte[] transformation = new byte[17];
            transformation[0] = -101;
            transformation[1] = 17;
            transformation[2] = -103;
            transformation[3] = -63;
            transformation[4] = 88;
            transformation[5] = -17;
            transformation[6] = 69;
            transformation[7] = 116;
            transformation[8] = 12;
            transformation[9] = -99;
            transformation[10] = 119;
            transformation[11] = -70;
            transformation[12] = 120;
            transformation[13] = -86;
            transformation[14] = -124;
            transformation[15] = -17;
            transformation[16] = -68;
            xorBytes(transformation, new byte[] {});
            Cipher cipher = Cipher.getInstance(new String(transformation, StandardCharsets.UTF_8).intern());
            CipherUtil.init(cipher, Cipher.ENCRYPT_MODE, key);
            try {
                // Errors from doFinal are swallowed, so the outcome depends only on getInstance
                // and init succeeding.
                cipher.doFinal(new byte[0]);
            } catch (Exception unused) {
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns true for a hardware-backed key and false for any other key that passes the checks; a
     * missing key, failed lookup or settings mismatch throws instead of returning false.
     */
    public final boolean isKeyValid() {
        try {
            if (!containsKey()) {
                // A missing alias fails at once with no cause attached, before any entry lookup.
                throw KeyStoreHolder.keySpecFailure(null);
            }
            KeyStore.Entry entry;
            try {
                // Lookup failures, including NullPointerException and
                // UnsupportedOperationException, become a KeySpecWrapperException that carries the
                // decoded message and the original exception as cause.
                entry = getEntry();
            } catch (UnsupportedOperationException | NoSuchAlgorithmException | KeyStoreException
                     | UnrecoverableEntryException | NullPointerException e) {
                // encoded error message and its mask
                byte[] message = new byte[50];
                message[0] = -57;
                message[1] = -107;
                message[2] = -125;
                message[3] = -8;
                message[4] = 61;
                message[5] = -82;
                message[6] = -83;
                message[7] = 125;
                message[8] = -67;
                message[9] = 47;
                message[10] = -81;
                message[11] = (byte) ByteMath.combine(-105, -104);
                message[12] = -123;
                message[13] = 94;
                message[14] = -97;
                message[15] = -84;
                message[16] = -11;
                message[17] = -13;
                message[18] = -50;
                message[19] = -70;
                message[20] = -13;
                message[21] = 68;
                message[22] = 119;
                message[23] = -98;
                message[24] = 64;
                message[25] = 55;
                message[26] = 62;
                message[27] = 40;
                message[28] = -20;
                message[29] = -125;
                message[30] = 112;
                message[31] = 112;
                message[32] = -7;
                message[33] = -37;
                message[34] = -18;
                message[35] = 33;
                message[36] = -117;
                message[37] = -52;
                message[38] = 23;
                message[39] = -98;
                message[40] = 106;
                message[41] = 118;
                message[42] = 59;
                message[43] = 83;
                message[44] = -1;
                message[45] = -72;
                message[46] = -77;
                message[47] = 74;
                message[48] = 116;
                message[49] = 28;
                byte[] mask = new byte[50];
                mask[0] = 107;
                mask[1] = 23;
                mask[2] = -36;
                mask[3] = -80;
                mask[4] = 56;
                mask[5] = -66;
                mask[6] = -84;
                mask[7] = 55;
                mask[8] = -57;
                mask[9] = -118;
                mask[10] = -57;
                mask[11] = 51;
                mask[12] = -55;
                mask[13] = 106;
                mask[14] = -87;
                mask[15] = -12;
                mask[16] = -122;
                mask[17] = -54;
                mask[18] = -116;
                mask[19] = -8;
                mask[20] = -68;
                mask[21] = 102;
                // The mask slot assigned below is chosen at runtime from the length of
                // KeyStoreHolder's class name through bit arithmetic and the IndexMath and BitMath
                // helpers.
                int nameLength = KeyStoreHolder.class.getName().length();
                int spread = 1892326435 & (~nameLength | 0x423f1249);
                int lengthBits = nameLength & 0x38f0ac22;
                int offset = (nameLength & ~lengthBits & 0x88306000) - 2010095616 + lengthBits
                        - ((lengthBits | nameLength) & 0x88306000);
                // index computed from the two values above
                mask[IndexMath.compute(spread, 3, -(offset & 2 | BitMath.merge(spread, offset)), 1) ^ 0xf8fafc35] = -4;
                mask[23] = 2;
                mask[24] = 27;
                mask[25] = -114;
                mask[26] = 69;
                mask[27] = 119;
                mask[28] = 110;
                mask[29] = 29;
                mask[30] = 2;
                mask[31] = 105;
                mask[32] = -122;
                mask[33] = -22;
                mask[34] = -124;
                mask[35] = 89;
                mask[36] = -108;
                mask[37] = -38;
                mask[38] = 79;
                mask[39] = 10;
                mask[40] = -16;
                mask[41] = -123;
                mask[42] = 58;
                mask[43] = 79;
                mask[44] = 111;
                mask[45] = -5;
                mask[46] = -79;
                mask[47] = 62;
                mask[48] = 6;
                mask[49] = 121;
                // Message and mask are combined before the result is decoded as UTF-8.
                KeyStoreHolder.unmask(message, mask);
                String result = new String(message, StandardCharsets.UTF_8).intern();
                throw new KeySpecWrapperException(result, e);
            }
            // The cast assumes a secret key entry; any other entry type raises ClassCastException,
            // which the outer catch rethrows.
            SecretKey mainKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            initKey(mainKey);
            KeyInfo keyInfo = getKeyInfo(mainKey);
            int purposes = keyInfo.getPurposes();
            // KeyInfo reports bits while settings hold bytes, so a 256-bit key gives 256 / 8 = 32.
            int keySizeInBytes = keyInfo.getKeySize() / 8;
            String algorithm = mainKey.getAlgorithm();
            if (purposes != settings.purposes
                    || keySizeInBytes != settings.keySize
                    || !settings.algorithm.equals(algorithm)) {
                // A mismatch in any one of purposes, size or algorithm gives the same code, -7779,
                // with no cause.
                throw new KeySpecWrapperException(-7779, null);
            }
            return KeyInfoChecker.isHardwareBacked(keyInfo);
        } catch (Throwable t) {
            // This also catches the KeySpecWrapperException thrown above and rethrows it
            // unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased at runtime, so t is thrown as it is, checked or not, without a
     * throws clause; the RuntimeException return type lets callers write throw sneakyThrow(t) so
     * the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }
}
