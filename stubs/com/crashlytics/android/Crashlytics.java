// Stand-in for the Crashlytics SDK, which no registry here serves: it writes the exception to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        // This stub only logs here. The real SDK records the exception as a non-fatal report.
        Log.e("Crashlytics", "logException", throwable);
    }
}
