/*
 * Checks AdBootstrap over a ConfigHolder of a key and candidate names. check is true and logs once
 * under "AdBootstrap" only when a candidate matches the key, ignoring case. run throws on an empty
 * candidate array and leaves results empty.
 */
package app.keystore;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdBootstrapTest {
    /**
     * AdSession is shared by both tests and built over an AdCounter of 3.
     */
    private final AdSession session = new AdSession(new AdCounter(3));

    private static long reports() {
        return ShadowLog.getLogsForTag("AdBootstrap").size();
    }

    @Test
    public void checkReportsOnlyAMatchingCandidate() {
        // Neither "x", null nor "keys" equals "key" ignoring case, so check is false and nothing
        // is logged.
        assertFalse(new AdBootstrap(new ConfigHolder("key", new String[] {"x", null, "keys"}), session).check());
        assertEquals(0, reports());
        // "KEY" matches ignoring case, so check returns true and logs once.
        assertTrue(new AdBootstrap(new ConfigHolder("key", new String[] {"x", "KEY"}), session).check());
        assertEquals(1, reports());
        // The logged message ends with the matched key.
        assertTrue(ShadowLog.getLogsForTag("AdBootstrap").get(0).msg.endsWith(" key"));
    }

    @Test
    public void runStopsAtEmptiedData() {
        AdBootstrap bootstrap = new AdBootstrap(new ConfigHolder("key", new String[0]), session);
        // With no candidates, run throws ArrayIndexOutOfBoundsException before adding anything to
        // results.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> bootstrap.run(RuntimeEnvironment.getApplication()));
        assertTrue(bootstrap.results.isEmpty());
    }
}
