// Stand-in for the TopOn ad service, which is not rebuilt: the one place that says what the next
// fill holds. The example and the tests set these fields; the defaults are plain.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public class StandInAdServer {
    public static int networkFirmId = 0;
    public static String adsourceId = "0";
    public static double ecpm = 0;
    public static String title = "Stand-in ad";
    public static String description = "An ad served by the TopOn stand-in";

    /** The ad info of a new fill. */
    public static ATAdInfo fill() {
        return new ATAdInfo(networkFirmId, adsourceId, ecpm);
    }

    /** Runs a load's answer later on the main thread, as a network load would. */
    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
