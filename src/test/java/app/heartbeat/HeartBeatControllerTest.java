/*
 * Checks HeartBeatController against the SharedPreferences file it writes. A day is recorded once
 * per user agent and a running count is kept. Reporting encodes past days and then removes them.
 * At thirty stored days, the oldest one is dropped. Nothing is recorded without consumers or while
 * the user is locked.
 */
package app.heartbeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;
import app.plugin.UserAgentProvider;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatControllerTest {
    private final String today = HeartBeatStorage.formatDate(System.currentTimeMillis());
    /**
     * The file name is "HeartBeatStorage" plus "k", the same key given to the controller, so the
     * test reads exactly what the controller writes.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("HeartBeatStoragek", Context.MODE_PRIVATE);

    private static HeartBeatController controller(String agent, Set consumers) {
        return new HeartBeatController(RuntimeEnvironment.getApplication(), "k", consumers,
                () -> (UserAgentProvider) () -> agent, Runnable::run);
    }

    private static HeartBeatController controller(String agent) {
        return controller(agent, Collections.singleton("consumer"));
    }

    private static Set<String> days(String... d) {
        return new HashSet<>(java.util.Arrays.asList(d));
    }

    @Test
    public void recordsTodayOnceThenReportsEarlierDaysAndCleansUp() throws Exception {
        // Seeds two past days under "ua0" with a count of 2.
        prefs.edit().putStringSet("ua0", days("2020-01-01", "2020-01-02")).putLong("fire-count", 2).commit();
        HeartBeatController c = controller("ua1");
        c.registerHeartBeat();
        // The second registration on the same day adds nothing: "ua1" holds just today, and the
        // count rises from 2 to 3 once.
        c.registerHeartBeat();
        assertEquals(days(today), prefs.getStringSet("ua1", null));
        assertEquals(3, prefs.getLong("fire-count", 0));

        String result = (String) c.getHeartBeatResult().await(5000);
        // The result is URL-safe base64 with no padding or line breaks, wrapping gzip-compressed
        // JSON.
        assertFalse(result.contains("=") || result.contains("+") || result.contains("/") || result.contains("\n"));
        byte[] json = new GZIPInputStream(new ByteArrayInputStream(Base64.getUrlDecoder().decode(result))).readAllBytes();
        // Only past days are reported; today's entry under "ua1" is left out.
        assertEquals("{\"heartbeats\":[{\"agent\":\"ua0\",\"dates\":[\"2020-01-01\",\"2020-01-02\"]}],\"version\":\"2\"}",
                new String(json, "UTF-8"));
        // After reporting, "ua0" is deleted and the count falls from 3 to 1, matching the one day
        // still stored.
        assertFalse(prefs.contains("ua0"));
        assertEquals(days(today), prefs.getStringSet("ua1", null));
        assertEquals(1, prefs.getLong("fire-count", 0));
    }

    @Test
    public void sameDayMovesToOtherAgentAndOldestDayGoesAtThirty() throws Exception {
        controller("ua1").registerHeartBeat();
        // The same day registered under "ua2" moves today from "ua1" to "ua2". "ua1" is removed
        // and the count stays at 1.
        controller("ua2").registerHeartBeat();
        assertFalse(prefs.contains("ua1"));
        assertEquals(days(today), prefs.getStringSet("ua2", null));
        assertEquals(1, prefs.getLong("fire-count", 0));

        // A count of 29 plus the new day reaches 30, so the earliest date, 2020-01-01, is dropped
        // and the count returns to 29.
        prefs.edit().clear().putStringSet("ua0", days("2020-01-01", "2020-01-05")).putLong("fire-count", 29).commit();
        controller("ua1").registerHeartBeat();
        assertEquals(days("2020-01-05"), prefs.getStringSet("ua0", null));
        assertEquals(days(today), prefs.getStringSet("ua1", null));
        assertEquals(29, prefs.getLong("fire-count", 0));
    }

    @Test
    public void noConsumersOrLockedUserRecordsNothing() throws Exception {
        // An empty consumer set stores nothing at all, not even a count.
        controller("ua1", Collections.emptySet()).registerHeartBeat();
        assertTrue(prefs.getAll().isEmpty());
        // With the user locked, registration writes nothing, and the result completes with an
        // empty string.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UserManager.class)).setUserUnlocked(false);
        HeartBeatController c = controller("ua1");
        c.registerHeartBeat();
        assertTrue(prefs.getAll().isEmpty());
        assertEquals("", c.getHeartBeatResult().await(0));
    }
}
