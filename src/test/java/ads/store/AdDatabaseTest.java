/*
 * Exercises AdDatabase in a Robolectric application context by saving JSON for an ad
 * configuration, promoted app entries and named placements, then checking what comes back as
 * objects. setUp builds a new AdDatabase before each test. The tests expect a second config save
 * to replace the single row, app entries to be keyed by id, trimmed and capped at twelve, and
 * placements to be replaced by name. The config helper sets every flag to one boolean, so a single
 * assertion can sample several flags.
 */
package ads.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDatabaseTest {

    private AdDatabase adDatabase;

    @Before
    public void setUp() {
        adDatabase = new AdDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Puts all 21 flag keys to the same value and fixes the id strings and failed_request at 4;
     * only auto_time varies, so a later save can be told apart from an earlier one.
     */
    private static JSONObject config(boolean on, int autoTime) throws Exception {
        JSONObject json = new JSONObject();
        for (String key : new String[]{"active_admob", "active_fb", "active_startapp",
                "is_admob_banner", "is_admob_inter", "is_admob_mrect", "is_admob_native", "is_admob_rewarded",
                "is_fb_banner", "is_fb_inter", "is_fb_mrect", "is_fb_native", "is_fb_hr_native",
                "return_ads", "auto_inter", "splash_ads", "is_startapp_banner", "is_startapp_inter",
                "is_startapp_mrect", "is_startapp_native", "is_online_frames_available"}) {
            json.put(key, on);
        }
        json.put("admob_app_id", "ca-app-pub-1");
        json.put("startapp_pub_id", "pub-2");
        json.put("startapp_app_id", "app-3");
        json.put("tiny_url", "https://tiny.example/x");
        json.put("auto_time", autoTime);
        json.put("failed_request", 4);
        return json;
    }

    @Test
    public void adConfigIsSavedReadBackAndReplaced() throws Exception {
        // Before anything is saved the lookup yields null rather than an empty config.
        assertNull(adDatabase.getAdConfig());

        adDatabase.saveAdConfig(config(true, 30), "2026-12-01");
        AdConfig adConfig = adDatabase.getAdConfig();
        assertTrue(adConfig.isActiveAdmob() && adConfig.isActiveFb() && adConfig.isActiveStartapp());
        assertTrue(adConfig.getAdmobBanner() && adConfig.isFbInter() && adConfig.isStartappBanner());
        // Some values are read through public fields and some through getters; both must reflect
        // the saved JSON.
        assertTrue(adConfig.admobNative && adConfig.fbHrNative && adConfig.getOnlineFramesAvailable());
        assertEquals("ca-app-pub-1", adConfig.admobAppId);
        assertEquals("pub-2", adConfig.startappPubId);
        assertEquals("app-3", adConfig.getStartappAppId());
        assertEquals("https://tiny.example/x", adConfig.getTinyUrl());
        assertEquals(Integer.valueOf(30), adConfig.getAutoTime());
        assertEquals(Integer.valueOf(4), adConfig.getFailedRequest());
        // The second argument to saveAdConfig is stored with the config and returned by
        // getMyUpdateTime.
        assertEquals("2026-12-01", adConfig.getMyUpdateTime());

        // All flags false and auto_time 60: every check below must see the new values, and the
        // adv_master table must still hold exactly one row, so the save replaces the row instead
        // of adding one.
        adDatabase.saveAdConfig(config(false, 60), "2026-12-02");
        adConfig = adDatabase.getAdConfig();
        assertFalse(adConfig.isActiveAdmob() || adConfig.isSplashAds() || adConfig.getOnlineFramesAvailable());
        assertEquals(Integer.valueOf(60), adConfig.getAutoTime());
        assertEquals("2026-12-02", adConfig.getMyUpdateTime());
        assertEquals(1, DatabaseUtils.queryNumEntries(adDatabase.getReadableDatabase(), "adv_master"));
    }

    @Test
    public void adConfigLackingAKeyKeepsWhatWasReadBeforeIt() throws Exception {
        JSONObject json = config(true, 30);
        // Only this key is removed; is_admob_inter and every other key stay present and true.
        json.remove("is_admob_banner");

        adDatabase.saveAdConfig(json, "2026-12-01");

        AdConfig adConfig = adDatabase.getAdConfig();
        assertTrue(adConfig.isActiveStartapp());
        assertEquals("ca-app-pub-1", adConfig.admobAppId);
        // is_admob_inter is present and true in the JSON yet expected false, so the test relies on
        // the read stopping at the missing key rather than skipping it. Values read earlier, such
        // as active_startapp and admob_app_id, survive.
        assertFalse(adConfig.getAdmobBanner() || adConfig.isAdmobInter());
        // The update time passed in is expected to be lost as well when a key is missing.
        assertNull(adConfig.getMyUpdateTime());
    }

    @Test
    public void appEntriesAreTrimmedCappedAtTwelveAndUpdated() throws Exception {
        // With no entries saved the result is null, not an empty list.
        assertNull(adDatabase.getAppEntries());

        for (int i = 1; i <= 13; i++) {
            adDatabase.saveAppEntry(new JSONObject().put("app_image", " img" + i + ".png ")
                    .put("app_url", "market://" + i).put("app_name", "App " + i), i);
        }
        adDatabase.saveAppEntry(new JSONObject().put("app_image", "new.png")
                .put("app_url", "market://new").put("app_name", "New"), 1);

        ArrayList<AppEntry> appEntries = adDatabase.getAppEntries();
        // Thirteen distinct ids are saved, and the repeat of id 1 adds no row, so the size of 12
        // shows the cap.
        assertEquals(12, appEntries.size());
        AppEntry first = appEntries.get(0);
        assertEquals(Integer.valueOf(1), first.appsId);
        // The repeat save for id 1 replaced all three fields, and id 1 stays first in the list.
        assertEquals("new.png", first.getAppImage());
        assertEquals("market://new", first.getAppUrl());
        assertEquals("New", first.appName);
        // " img2.png " comes back without its spaces, so the image name is stored or read trimmed.
        assertEquals("img2.png", appEntries.get(1).getAppImage());
    }

    @Test
    public void placementIsSavedUpdatedLookedUpByNameAndSkippedWhenIncomplete() throws Exception {
        // "home" is saved twice, with id-1 and then id-3, and "exit" once in between; the later
        // "home" save must win.
        adDatabase.savePlacement(new JSONObject().put("placement_name", "home").put("placement_id", "id-1"));
        adDatabase.savePlacement(new JSONObject().put("placement_name", "exit").put("placement_id", "id-2"));
        adDatabase.savePlacement(new JSONObject().put("placement_name", "home").put("placement_id", "id-3"));

        assertEquals("id-3", adDatabase.getPlacement("home").getPlacementId());
        assertEquals("home", adDatabase.getPlacement("home").placementName);
        assertEquals("id-2", adDatabase.getPlacement("exit").getPlacementId());
        // An unknown name gives null.
        assertNull(adDatabase.getPlacement("unknown"));

        // One JSON lacks placement_name and the other lacks placement_id; the lookup of "menu"
        // shows that the second was not stored.
        adDatabase.savePlacement(new JSONObject().put("placement_id", "id-4"));
        adDatabase.savePlacement(new JSONObject().put("placement_name", "menu"));
        assertNull(adDatabase.getPlacement("menu"));
    }
}
