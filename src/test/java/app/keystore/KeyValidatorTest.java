/*
 * Checks how KeyValidator.isKeyValid reacts to three kinds of alias, using a real KeyStore backed
 * by the in-memory Spi below. validate builds and loads a fresh store for each call and runs the
 * validator with AES, 32 and the encrypt-or-decrypt purpose mask. It hands back whatever exception
 * escapes instead of rethrowing it, so the test can assert on its type and cause. An alias the
 * store lacks, an alias it holds but cannot read, and a readable alias each end in a different
 * way.
 */
package app.keystore;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.OutputStream;
import android.security.keystore.KeyProperties;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyValidatorTest {
    /** Like the platform key store: entry "a" is a secret key readable without a password, "b" is unreadable. */
    static final class Spi extends KeyStoreSpi {
        /**
         * The password parameter is ignored, so a readable entry needs no protection. Only "b"
         * fails to load, with the UnrecoverableEntryException the test later finds as the cause.
         */
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) throws UnrecoverableEntryException {
            if (alias.equals("b")) throw new UnrecoverableEntryException("locked");
            return new KeyStore.SecretKeyEntry(new SecretKeySpec(new byte[32], "AES"));
        }
        /**
         * Only "a" and "b" exist, so any other alias, such as "x", counts as absent.
         */
        public boolean engineContainsAlias(String alias) { return alias.equals("a") || alias.equals("b"); }
        public void engineLoad(InputStream in, char[] password) {}
        public Key engineGetKey(String alias, char[] password) { return null; }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {}
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {}
        public void engineSetCertificateEntry(String alias, Certificate cert) {}
        public void engineDeleteEntry(String alias) {}
        public Enumeration<String> engineAliases() { return Collections.emptyEnumeration(); }
        public int engineSize() { return 2; }
        public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream out, char[] password) {}
    }

    private static Throwable validate(String alias) throws Exception {
        // The anonymous subclass is needed to reach KeyStore's protected constructor. load(null)
        // is still required because KeyStore refuses entry access until it has been loaded.
        KeyStore ks = new KeyStore(new Spi(), null, "AndroidKeyStore") {};
        ks.load(null);
        try {
            // isKeyValid's return value is discarded. Outcomes are told apart only by what is
            // thrown, and null means the call returned normally.
            new KeyValidator(new KeyStoreSettings(alias, "AES", 32, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT), ks).isKeyValid();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Test
    public void missingOrUnreadableKeyFailsAndExistingKeyStopsAtEmptiedMask() throws Exception {
        // An absent alias fails with no cause. "b" exists but cannot be read, so its failure
        // carries the store's exception.
        Throwable missing = validate("x");
        assertTrue(missing instanceof KeySpecWrapperException);
        assertNull(missing.getCause());
        Throwable unreadable = validate("b");
        assertTrue(unreadable instanceof KeySpecWrapperException);
        assertTrue(unreadable.getCause() instanceof UnrecoverableEntryException);
        // the hidden cipher name's mask is empty
        assertTrue(validate("a") instanceof ArrayIndexOutOfBoundsException);
    }
}
