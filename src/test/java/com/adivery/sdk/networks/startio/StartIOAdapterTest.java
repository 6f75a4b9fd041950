/*
 * Drives StartIOAdapter against the ad SDK's static appId and returnAds fields. setup reads app_id
 * from a JSON object, and the load paths report back through one F callback that appends a label
 * for each event to events. resetStartApp runs before every test because those static fields
 * outlive any single adapter. The tests cover initialisation with present, missing and empty ids,
 * a full-page load before and after init, a rewarded load, and the placement key format.
 */
package com.adivery.sdk.networks.startio;

import static org.junit.Assert.*;

import android.content.Context;
import com.adivery.sdk.A;
import com.adivery.sdk.F;
import com.startapp.sdk.adsbase.StartAppSDK;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartIOAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StartIOAdapter adapter = new StartIOAdapter();
    private final List<String> events = new ArrayList<>();
    private A loaded;

    /**
     * Failure reasons are kept after a prefix, so list order is event order. onAdLoaded also keeps
     * the ad for the calls that follow.
     */
    private final F callback = new F() {
        public void onAdLoaded(A ad) { loaded = ad; events.add("loaded"); }
        public void onAdLoadFailed(String reason) { events.add("failed: " + reason); }
        public void onAdShown() { events.add("shown"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdShowFailed(String reason) { events.add("showFailed: " + reason); }
        public void onAdRewarded() { events.add("rewarded"); }
    };

    @Before
    public void resetStartApp() throws Exception {
        // These static fields persist between tests in one JVM, so each test starts with no app id
        // and returnAds true.
        StartAppSDK.appId = null;
        StartAppSDK.returnAds = true;
    }

    private void setup(String params) throws Exception {
        adapter.setup(context, new JSONObject(params));
    }

    @Test
    public void initWithAppIdOnly() throws Exception {
        // A non-empty app_id is handed to the SDK, and initialising also turns returnAds off.
        setup("{\"app_id\":\"123\"}");
        assertEquals("123", StartAppSDK.appId);
        assertFalse(StartAppSDK.returnAds);
        resetStartApp();
        // Neither a missing nor an empty app_id initialises anything. Each one logs a single
        // failure line, which gives the count of two.
        setup("{}");
        setup("{\"app_id\":\"\"}");
        assertNull(StartAppSDK.appId);
        assertTrue(StartAppSDK.returnAds);
        assertEquals(2, ShadowLog.getLogsForTag("Adivery").stream().filter(l -> l.msg.startsWith("StartIO init failed")).count());
    }

    @Test
    public void fullPageLoadsShowsAndFails() throws Exception {
        setup("{}");
        // Before any successful init, the load fails at once with the SDK's not-initialized
        // reason.
        adapter.a().b(context, new JSONObject(), callback, 5000L);
        assertEquals(List.of("failed: StartIO: failed to load ad: StartAppSDK is not initialized"), events);
        events.clear();
        setup("{\"app_id\":\"123\"}");
        adapter.a().b(context, new JSONObject(), callback, 5000L);
        assertTrue(loaded.b());
        assertEquals("StartIO", loaded.a());
        loaded.a(null);
        assertFalse(loaded.b());
        loaded.a(null);
        assertEquals(List.of("loaded", "shown", "closed", "showFailed: StartIO: ad not displayed: Ad is not ready"), events);
        // Building the nested listener directly exercises the click path, whose label lands after
        // the four earlier events.
        new StartIOAdapter$a$a$a$a(callback).adClicked(null);
        assertEquals("clicked", events.get(4));
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        setup("{\"app_id\":\"123\"}");
        adapter.c().b(context, new JSONObject(), callback, 5000L);
        assertTrue(loaded.b());
        loaded.a(null);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void placementKeyAndUnsupportedRequestType() {
        assertEquals("startIO:home", adapter.a("home", null));
        assertNull(adapter.a(context, null, "banner", "home", null, 1).get());
    }
}
