/*
 * Caches the ad configuration, a list of app entries and named placement ids in a local SQLite
 * database through Android's SQLiteOpenHelper. Each save method turns a JSON object into
 * ContentValues and upserts one row: it tries an UPDATE on the row's key and falls back to INSERT
 * when no row matched. Each read method runs a query and maps the rows onto AdConfig, AppEntry or
 * PlacementEntry, returning null when nothing matches. Each public method opens the database with
 * getWritableDatabase and closes it on every normal return.
 */
package ads.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDatabase extends SQLiteOpenHelper {

    /**
     * Opens the file custom_ad_v5.db at schema version 5. Raising that number makes the helper
     * call onUpgrade on the next open, which discards all cached rows.
     */
    public AdDatabase(Context context) {
        super(context, "custom_ad_v5.db", null, 5);
    }

    /**
     * Upserts the single config row. ads_id is always 1, so at most one row is kept, and
     * updateTime goes into my_update_time alongside the values read from json.
     */
    public void saveAdConfig(JSONObject json, String updateTime) {

        // The first open after install or after a version change runs onCreate or onUpgrade before
        // returning.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // Every key is required: getBoolean, getString or getInt throws JSONException on a missing
        // or unconvertible key. That exception is logged to Crashlytics, and the write below still
        // runs with the values put before that key.
        try {

            contentValues.put("ads_id", 1);
            contentValues.put("active_admob", json.getBoolean("active_admob"));
            contentValues.put("active_fb", json.getBoolean("active_fb"));
            contentValues.put("active_startapp", json.getBoolean("active_startapp"));
            contentValues.put("admob_app_id", json.getString("admob_app_id"));
            contentValues.put("is_admob_banner", json.getBoolean("is_admob_banner"));
            contentValues.put("is_admob_inter", json.getBoolean("is_admob_inter"));
            contentValues.put("is_admob_mrect", json.getBoolean("is_admob_mrect"));
            contentValues.put("is_admob_native", json.getBoolean("is_admob_native"));
            contentValues.put("is_admob_rewarded", json.getBoolean("is_admob_rewarded"));

            contentValues.put("is_fb_banner", json.getBoolean("is_fb_banner"));
            contentValues.put("is_fb_inter", json.getBoolean("is_fb_inter"));
            contentValues.put("is_fb_mrect", json.getBoolean("is_fb_mrect"));
            contentValues.put("is_fb_native", json.getBoolean("is_fb_native"));
            contentValues.put("is_fb_hr_native", json.getBoolean("is_fb_hr_native"));

            contentValues.put("startapp_pub_id", json.getString("startapp_pub_id"));
            contentValues.put("startapp_app_id", json.getString("startapp_app_id"));
            contentValues.put("return_ads", json.getBoolean("return_ads"));
            contentValues.put("auto_inter", json.getBoolean("auto_inter"));
            contentValues.put("splash_ads", json.getBoolean("splash_ads"));
            contentValues.put("is_startapp_banner", json.getBoolean("is_startapp_banner"));
            contentValues.put("is_startapp_inter", json.getBoolean("is_startapp_inter"));
            contentValues.put("is_startapp_mrect", json.getBoolean("is_startapp_mrect"));
            contentValues.put("is_startapp_native", json.getBoolean("is_startapp_native"));
            contentValues.put("tiny_url", json.getString("tiny_url"));
            contentValues.put("auto_time", json.getInt("auto_time"));
            contentValues.put("failed_request", json.getInt("failed_request"));
            contentValues.put("my_update_time", updateTime);
            contentValues.put("is_online_frames_available", json.getBoolean("is_online_frames_available"));

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Update the single config row, insert it when it does not exist yet
        if (database.update("adv_master", contentValues, "ads_id=?", new String[]{String.valueOf(1)}) == 0) {
            database.insert("adv_master", null, contentValues);
        }

        if (database != null) {
            database.close();
        }

    }

    /**
     * Returns at most 12 rows, in the order SQLite yields them. When app_master is empty it
     * returns null rather than an empty list, so callers must check for null.
     */
    public ArrayList<AppEntry> getAppEntries() {
        String selectQuery = "SELECT  * FROM app_master LIMIT 12 ;";
        ArrayList<AppEntry> appEntries = new ArrayList<AppEntry>();
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
                return null;
            }
            do {
                AppEntry appEntry = new AppEntry();

                // Reads by position, relying on onCreate's column order apps_id, app_image,
                // app_url, app_name. parseInt throws NumberFormatException if apps_id holds NULL
                // or non-numeric text.
                appEntry.setAppsId(Integer.parseInt(cursor.getString(0)));
                appEntry.setAppImage(cursor.getString(1));
                // Strips surrounding whitespace, so " img.webp " becomes "img.webp"; a NULL column
                // stays null.
                if (appEntry.getAppImage() != null) {
                    appEntry.setAppImage(appEntry.getAppImage().trim());
                }
                appEntry.setAppUrl(cursor.getString(2));
                appEntry.setAppName(cursor.getString(3));

                appEntries.add(appEntry);

            } while (cursor.moveToNext());
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return appEntries;
    }

    /**
     * Creates all three tables with IF NOT EXISTS, so onUpgrade can reuse this after its drops.
     * None of the tables has a primary key. One row per ads_id, apps_id or placement_name holds
     * only because the save methods update first and insert only when no row matched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // ads_id must stay first because getAdConfig reads it at position 0. getAdConfig reads
        // every other column by name, so their order here can differ from the JSON key order, as
        // with is_admob_native near the end.
        String createTable = "CREATE TABLE IF NOT EXISTS adv_master( " +
                " ads_id INTEGER , " +
                " active_admob BOOLEAN, " +
                " active_fb BOOLEAN, " +
                " active_startapp BOOLEAN, " +
                " admob_app_id TEXT, " +
                " is_admob_banner BOOLEAN , " +
                "is_admob_inter BOOLEAN, " +
                "is_admob_mrect BOOLEAN , " +
                "is_admob_rewarded BOOLEAN , " +
                "is_fb_banner BOOLEAN, " +
                "is_fb_inter BOOLEAN, " +
                "is_fb_mrect BOOLEAN, " +
                "is_fb_native BOOLEAN, " +
                "is_fb_hr_native BOOLEAN, " +
                "startapp_pub_id TEXT, " +
                "startapp_app_id TEXT, " +
                "return_ads BOOLEAN, " +
                "auto_inter BOOLEAN, " +
                "splash_ads BOOLEAN, " +
                "is_startapp_banner BOOLEAN, " +
                "is_startapp_inter BOOLEAN, " +
                "is_startapp_mrect BOOLEAN, " +
                "is_startapp_native BOOLEAN, " +
                "tiny_url TEXT, " +
                "auto_time INTEGER, " +
                "failed_request INTEGER, " +
                "my_update_time TEXT, " +
                "is_admob_native BOOLEAN " +
                " ,is_online_frames_available BOOLEAN " +
                "  )";

        db.execSQL(createTable);

        // getAppEntries reads these four columns at indexes 0 to 3, so adding a column before
        // app_name would shift its reads.
        createTable = "CREATE TABLE IF NOT EXISTS app_master( " +
                " apps_id INTEGER , " +
                " app_image TEXT, " +
                " app_url TEXT, " +
                " app_name TEXT " +
                " )";

        db.execSQL(createTable);

        // getPlacement reads placement_name at index 0 and placement_id at index 1.
        createTable = "CREATE TABLE IF NOT EXISTS placement_master( " +
                " placement_name TEXT , " +
                " placement_id TEXT " +
                "  )";

        db.execSQL(createTable);

    }

    /**
     * Runs for any upward version change, whatever oldVersion is. It loses all stored config, apps
     * and placements until the save methods are called again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS adv_master");
        db.execSQL("DROP TABLE IF EXISTS app_master");
        db.execSQL("DROP TABLE IF EXISTS placement_master");

        // Create tables again
        onCreate(db);
    }

    /**
     * Upserts the app_master row keyed by appsId, which comes from the caller rather than from the
     * JSON. The UPDATE rewrites every row with that id, and INSERT runs only when no row had it.
     */
    public void saveAppEntry(JSONObject json, int appsId) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // A missing app_image, app_url or app_name is logged, and the write still runs with
        // apps_id and any keys put before the failure.
        try {

            contentValues.put("apps_id", appsId);
            contentValues.put("app_image", json.getString("app_image"));
            contentValues.put("app_url", json.getString("app_url"));
            contentValues.put("app_name", json.getString("app_name"));

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        if (database.update("app_master", contentValues, "apps_id=?", new String[]{String.valueOf(appsId)}) == 0) {
            database.insert("app_master", null, contentValues);
        }

        if (database != null) {
            database.close();
        }

    }

    /**
     * Upserts the placement_master row whose placement_name equals the JSON's placement_name, so
     * saving the same name twice replaces its placement_id instead of adding a second row.
     */
    public void savePlacement(JSONObject json) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        String placementName = "";

        try {

            placementName = json.getString("placement_name");
            contentValues.put("placement_name", placementName);
            contentValues.put("placement_id", json.getString("placement_id"));


        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Closes here because the early return skips the close at the end. Nothing is written,
            // so no row is stored under the empty default name.
            database.close();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        if (database.update("placement_master", contentValues, "placement_name=?", new String[]{String.valueOf(placementName)}) == 0) {
            database.insert("placement_master", null, contentValues);
        }

        if (database != null) {
            database.close();
        }

    }

    /**
     * Returns null when adv_master is empty, as before the first saveAdConfig or right after
     * onUpgrade. Otherwise it returns a new AdConfig filled from the first row; LIMIT 1 makes the
     * loop run once.
     */
    public AdConfig getAdConfig() {
        String selectQuery = "SELECT  * FROM adv_master LIMIT 1 ;";
        AdConfig adConfig = new AdConfig();
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
                return null;
            }
            do {
                // ads_id is read at position 0 and parsed from text. Each BOOLEAN column holds the
                // 1 or 0 that ContentValues stored, so "> 0" turns 1 into true and 0 into false.
                adConfig.setAdsId(Integer.parseInt(cursor.getString(0)));
                adConfig.setActiveAdmob(((cursor.getInt(cursor.getColumnIndex("active_admob"))) > 0));
                adConfig.setActiveFb(((cursor.getInt(cursor.getColumnIndex("active_fb")))) > 0);
                adConfig.setActiveStartapp(((cursor.getInt(cursor.getColumnIndex("active_startapp"))) > 0));

                adConfig.setAdmobAppId(cursor.getString(cursor.getColumnIndex("admob_app_id")));

                adConfig.setAdmobBanner(((cursor.getInt(cursor.getColumnIndex("is_admob_banner"))) > 0));
                adConfig.setAdmobInter(((cursor.getInt(cursor.getColumnIndex("is_admob_inter"))) > 0));
                adConfig.setAdmobMrect(((cursor.getInt(cursor.getColumnIndex("is_admob_mrect"))) > 0));
                adConfig.setAdmobRewarded(((cursor.getInt(cursor.getColumnIndex("is_admob_rewarded"))) > 0));

                adConfig.setFbBanner(((cursor.getInt(cursor.getColumnIndex("is_fb_banner"))) > 0));
                adConfig.setFbInter(((cursor.getInt(cursor.getColumnIndex("is_fb_inter"))) > 0));
                adConfig.setFbMrect(((cursor.getInt(cursor.getColumnIndex("is_fb_mrect"))) > 0));
                adConfig.setFbNative(((cursor.getInt(cursor.getColumnIndex("is_fb_native"))) > 0));
                adConfig.setFbHrNative(((cursor.getInt(cursor.getColumnIndex("is_fb_hr_native"))) > 0));

                adConfig.setStartappPubId(cursor.getString(cursor.getColumnIndex("startapp_pub_id")));
                adConfig.setStartappAppId(cursor.getString(cursor.getColumnIndex("startapp_app_id")));

                adConfig.setReturnAds((cursor.getInt(cursor.getColumnIndex("return_ads")) > 0));
                adConfig.setAutoInter(((cursor.getInt(cursor.getColumnIndex("auto_inter")) > 0)));
                adConfig.setSplashAds((cursor.getInt(cursor.getColumnIndex("splash_ads")) > 0));
                adConfig.setStartappBanner(((cursor.getInt(cursor.getColumnIndex("is_startapp_banner"))) > 0));
                adConfig.setStartappInter(((cursor.getInt(cursor.getColumnIndex("is_startapp_inter"))) > 0));
                adConfig.setStartappMrect(((cursor.getInt(cursor.getColumnIndex("is_startapp_mrect"))) > 0));
                adConfig.setStartappNative(((cursor.getInt(cursor.getColumnIndex("is_startapp_native"))) > 0));

                adConfig.setTinyUrl(cursor.getString(cursor.getColumnIndex("tiny_url")));
                // The int results are autoboxed, so autoTime and failedRequest are never null
                // after this read.
                adConfig.setAutoTime(cursor.getInt(cursor.getColumnIndex("auto_time")));
                adConfig.setFailedRequest(cursor.getInt(cursor.getColumnIndex("failed_request")));
                adConfig.setMyUpdateTime(cursor.getString(cursor.getColumnIndex("my_update_time")));

                adConfig.setAdmobNative(((cursor.getInt(cursor.getColumnIndex("is_admob_native"))) > 0));

                adConfig.setOnlineFramesAvailable(((cursor.getInt(cursor.getColumnIndex("is_online_frames_available"))) > 0));


            } while (cursor.moveToNext());
            if (db != null) {
                db.close();
            }
        }

        return adConfig;
    }

    /**
     * Looks up the exact name through a bound ? argument, and String.valueOf turns a null name
     * into the text "null". Returns null when no row matches. If several rows share the name, the
     * loop leaves the last row's values in the one entry.
     */
    public PlacementEntry getPlacement(String placementName) {
        String selectQuery = "SELECT  * FROM placement_master WHERE placement_name = ? ;";
        PlacementEntry placementEntry = new PlacementEntry();
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(placementName)});
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
                return null;
            }
            do {

                placementEntry.setPlacementName(cursor.getString(0));
                placementEntry.setPlacementId(cursor.getString(1));
            } while (cursor.moveToNext());
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return placementEntry;
    }

}
