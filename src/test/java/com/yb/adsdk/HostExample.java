/*
 * Runs the SDK the way the Unity host would, under Robolectric. It makes an activity, publishes it
 * as UnityPlayer.currentActivity, turns logging on and initializes InitManager before any agent
 * exists. It then sets what StandInAdServer will fill and takes an interstitial through load, show
 * and a tap on its "close" text view. A native ad then goes through load, show and close, and the
 * run prints the lifetime LTV those shows added. Loads answer on the main looper, so each load is
 * followed by idling the looper before the show.
 */
package com.yb.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.StandInAdServer;
import com.unity3d.player.UnityPlayer;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.topon.InterVideoAdAgent;
import com.yb.adsdk.topon.NativeAdAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/**
 * Plays the Unity host: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // LogUtil writes only for a debuggable app, so this flag is what makes the status reports
        // appear in the output.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        InitManager.init(activity);
        // Firm id 15 maps to "csj" through ToponEnum, and every ad served in this run carries eCPM
        // 35.
        StandInAdServer.networkFirmId = 15;
        StandInAdServer.adsourceId = "example-source";
        StandInAdServer.ecpm = 35;

        InterVideoAdAgent inter = new InterVideoAdAgent();
        inter.init(activity, prop(EnumUtil.AdType.InterVideo, "example-interstitial"));
        inter.loadAd();
        // Without idling, the posted load answer would not have run yet, and show would find no
        // ad.
        shadowOf(Looper.getMainLooper()).idle();
        inter.showAd();
        ArrayList<View> close = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_TEXT);
        // Only the interstitial's overlay is on screen, so the first view with the text "close" is
        // its close control.
        close.get(0).performClick();

        NativeAdAgent nativeAd = new NativeAdAgent();
        nativeAd.init(activity, prop(EnumUtil.AdType.Native, "example-native"));
        // The native agent requests an ad only when given layout params; the plain loadAd()
        // requests nothing, as NativeAdAgentTest checks.
        nativeAd.loadAd(new FrameLayout.LayoutParams(600, 400));
        shadowOf(Looper.getMainLooper()).idle();
        nativeAd.showAd();
        nativeAd.closeAd();

        // The tests show each shown ad adding eCPM/1000 to LTV, so two shows at 35 give about
        // 0.035 + 0.035 = 0.07.
        System.out.println("LTV: " + InitManager.getLifeLTV());
    }

    /**
     * Only type and placement are set; the agent fills platform, ad source and eCPM when the ad is
     * shown.
     */
    private static AdUnitProp prop(EnumUtil.AdType type, String placementId) {
        AdUnitProp prop = new AdUnitProp();
        prop.adType = type;
        prop.adKey = placementId;
        return prop;
    }
}
