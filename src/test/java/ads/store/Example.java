/*
 * Runs each part of the library once and prints what it gets, with no assertions. It decrypts a
 * fixed hex code, saves an ad config, two app entries and a placement and reads them back, lists
 * the webp names in a temporary folder, mirrors a three-pixel bitmap, and reports connectivity.
 * The database and the network check share one Robolectric application context, and the native
 * graphics mode gives the bitmap real pixel data.
 */
package ads.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// A short use of the library as an app would make it; run with: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        AesDecryptor aesDecryptor = new AesDecryptor("fedcba9876543210", "0123456789abcdef");
        // The code is 64 hex characters, 32 bytes or two AES blocks, and uses the same IV and key
        // as AesDecryptorTest.
        byte[] plain = aesDecryptor.decrypt("c9afe20d60928b6e34b0f592a945ef578dacd50e44adbec23182c9c450beb8e5");
        System.out.println("decrypted: " + new String(plain));

        AdDatabase adDatabase = new AdDatabase(context);
        // org.json's lenient parser accepts the unquoted keys and single-quoted strings. Every key
        // that AdDatabaseTest's helper sets is present here, so the whole config is read.
        adDatabase.saveAdConfig(new JSONObject("{active_admob:true, active_fb:false, active_startapp:true,"
                + " admob_app_id:'ca-app-pub-1', is_admob_banner:true, is_admob_inter:true, is_admob_mrect:false,"
                + " is_admob_native:true, is_admob_rewarded:false, is_fb_banner:false, is_fb_inter:false,"
                + " is_fb_mrect:false, is_fb_native:false, is_fb_hr_native:false, startapp_pub_id:'pub-2',"
                + " startapp_app_id:'app-3', return_ads:true, auto_inter:true, splash_ads:false,"
                + " is_startapp_banner:true, is_startapp_inter:false, is_startapp_mrect:false,"
                + " is_startapp_native:false, tiny_url:'https://tiny.example/x', auto_time:30,"
                + " failed_request:3, is_online_frames_available:true}"), "2026-12-11");
        // The spaces around the image name let the printout below show the trimming.
        adDatabase.saveAppEntry(new JSONObject("{app_image:' one.png ', app_url:'market://one', app_name:'One'}"), 1);
        adDatabase.saveAppEntry(new JSONObject("{app_image:'two.png', app_url:'market://two', app_name:'Two'}"), 2);
        adDatabase.savePlacement(new JSONObject("{placement_name:'home', placement_id:'home-42'}"));

        AdConfig adConfig = adDatabase.getAdConfig();
        System.out.println("ad config: admob " + adConfig.isActiveAdmob() + ", admob banner " + adConfig.getAdmobBanner()
                + ", fb " + adConfig.isActiveFb() + ", startapp app id " + adConfig.getStartappAppId()
                + ", auto time " + adConfig.getAutoTime() + ", failed request " + adConfig.getFailedRequest()
                + ", updated " + adConfig.getMyUpdateTime());
        // Two entries were saved just above, so getAppEntries returns a list here rather than
        // null.
        for (AppEntry appEntry : adDatabase.getAppEntries()) {
            System.out.println("app: '" + appEntry.getAppImage() + "' " + appEntry.getAppUrl());
        }
        System.out.println("placement home: " + adDatabase.getPlacement("home").getPlacementId());

        File frames = Files.createTempDirectory("frames").toFile();
        // The names are created out of order, and cover.png is not webp, so the printout shows
        // both the sorting and the filtering.
        for (String name : new String[]{"frame_2.webp", "frame_1.webp", "cover.png"}) {
            new File(frames, name).createNewFile();
        }
        ImageUtils imageUtils = new ImageUtils();
        System.out.println("webp frames: " + Arrays.toString(imageUtils.listWebpFiles(frames.getPath())));

        // A single row of red, green and blue, 3 pixels wide and 1 high.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE}, 3, 1, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[3];
        // getPixels reads the mirrored row with offset 0, stride 3, from x 0 and y 0, 3 wide and 1
        // high, which should give blue, green, red, printed as ARGB hex such as ff0000ff for blue.
        imageUtils.mirrorHorizontally(bitmap).getPixels(pixels, 0, 3, 0, 0, 3, 1);
        System.out.println("mirrored pixels: " + Arrays.toString(new String[]{Integer.toHexString(pixels[0]),
                Integer.toHexString(pixels[1]), Integer.toHexString(pixels[2])}));

        // The printed value is whatever Robolectric's connectivity service reports by default in
        // this run.
        System.out.println("connected: " + new NetworkChecker(context).isConnected());
    }
}
