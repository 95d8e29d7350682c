/*
 * Drives NativeAdAgent with the same host setup and status log as InterVideoAdAgentTest, and
 * inspects the ATNativeAdView the agent adds to the activity's content view. The expected
 * behaviour runs as follows. A load with layout params adds the view hidden. A show makes it
 * visible with the ad's title and an ImageView close button as its last child. A tap empties the
 * view and a close tap detaches it. A later load reattaches the same view. Loads answer on the
 * main looper, so load() idles it each time.
 */
package com.yb.adsdk.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.StandInAdServer;
import com.anythink.nativead.api.ATNativeAdView;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.EnumUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdAgentTest {
    private Activity activity;
    private AdUnitProp prop;
    private NativeAdAgent agent;

    @Before
    public void setUp() {
        activity = InterVideoAdAgentTest.startHost();
        prop = new AdUnitProp();
        prop.adType = EnumUtil.AdType.Native;
        prop.adKey = "native-1";
        // One agent per test, already given the host activity and ad unit.
        agent = new NativeAdAgent();
        agent.init(activity, prop);
    }

    @Test
    public void loadsShowsAndClosesANativeAdOnATap() {
        StandInAdServer.networkFirmId = 8;
        StandInAdServer.adsourceId = "source-8";
        // Firm id 8 is "gdt"; on show, eCPM 12 adds 12/1000 = 0.012 to the LTV.
        StandInAdServer.ecpm = 12;

        load(new FrameLayout.LayoutParams(600, 400));
        ATNativeAdView adView = adView();
        // Loaded but not yet shown, the view is added as GONE.
        assertEquals(View.GONE, adView.getVisibility());

        agent.showAd();
        assertEquals(View.VISIBLE, adView.getVisibility());
        // The last child is the close button, an ImageView.
        assertTrue(adView.getChildAt(adView.getChildCount() - 1) instanceof ImageView);
        ArrayList<View> titles = new ArrayList<>();
        // The title StandInAdServer fills appears exactly once inside the ad view.
        adView.findViewsWithText(titles, StandInAdServer.title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        assertEquals("gdt", prop.adPlatform);
        assertEquals("source-8", prop.adsourceId);
        assertEquals(12, prop.adECPM, 0);
        assertEquals(0.012, InitManager.getLifeLTV(), 1e-6);

        // A tap on the ad view reports a click and then a close, leaving the view with no
        // children.
        adView.performClick();
        assertEquals(0, adView.getChildCount());
        assertEquals(Arrays.asList("onLoadAdStart", "onLoadAdFinished", "onShowAd", "onClickAd", "onCloseAd"),
                reports());
    }

    @Test
    public void theCloseButtonTakesTheViewOffAndTheNextLoadPutsItBack() {
        load(new FrameLayout.LayoutParams(600, 400));
        agent.showAd();
        ATNativeAdView adView = adView();

        // The close button takes the view off its parent instead of emptying it.
        adView.getChildAt(adView.getChildCount() - 1).performClick();
        assertNull(adView.getParent());

        // The earlier loadAd(params) lets a plain loadAd load again here, unlike the case without
        // params.
        agent.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The same view object is put back, not a new one.
        assertEquals(adView, adView());
        // closeAd on a loaded ad that was never shown still reports onCloseAd.
        agent.closeAd();
        assertEquals(Arrays.asList("onLoadAdStart", "onLoadAdFinished", "onShowAd", "onCloseAd",
                "onLoadAdStart", "onLoadAdFinished", "onCloseAd"), reports());
    }

    @Test
    public void loadWithoutLayoutParamsRequestsNothing() {
        agent.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(adViews().isEmpty());
        assertTrue(reports().isEmpty());
        // With no layout params the agent writes one line under its own tag and reports no status.
        assertEquals(1, ShadowLog.getLogsForTag("NativeAdAgent").size());
    }

    @Test
    public void showWithNoAdReportsNothing() {
        // An empty placement makes the load fail, so a view is added but no ad is held.
        prop.adKey = "";
        load(new FrameLayout.LayoutParams(600, 400));
        agent.showAd();

        assertEquals(View.GONE, adView().getVisibility());
        assertEquals(Arrays.asList("onLoadAdStart", "onLoadAdError"), reports());
        // The show with no ad logs this line and reports no status.
        assertEquals("nativeAd is null!!!", ShadowLog.getLogsForTag("NativeAdAgent").get(0).msg);
    }

    private void load(FrameLayout.LayoutParams params) {
        agent.loadAd(params);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ATNativeAdView> adViews() {
        List<ATNativeAdView> found = new ArrayList<>();
        // Only direct children of android.R.id.content are searched, which is where the agent's
        // view is expected.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ATNativeAdView) {
                found.add((ATNativeAdView) content.getChildAt(i));
            }
        }
        return found;
    }

    private ATNativeAdView adView() {
        List<ATNativeAdView> found = adViews();
        assertEquals(1, found.size());
        return found.get(0);
    }

    private List<String> reports() {
        return InterVideoAdAgentTest.reports("NativeAdAgent");
    }
}
