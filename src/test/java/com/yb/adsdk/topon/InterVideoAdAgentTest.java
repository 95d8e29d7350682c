/*
 * Drives InterVideoAdAgent against ATInterstitial and StandInAdServer, then reads back the
 * statuses the agent logged. AdAgent.setAdStatusChange logs each one as "<class> <status>
 * <message>" under LogUtil.TAG. Each test starts a host the way the Unity player does, sets what
 * StandInAdServer fills, loads, idles the main looper so the posted answer runs, then shows and
 * taps. startHost and reports are static so NativeAdAgentTest can reuse them.
 */
package com.yb.adsdk.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.StandInAdServer;
import com.unity3d.player.UnityPlayer;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterVideoAdAgentTest {
    private Activity activity;
    private AdUnitProp prop;

    @Before
    public void setUp() {
        activity = startHost();
        prop = new AdUnitProp();
        prop.adType = EnumUtil.AdType.InterVideo;
        prop.adKey = "inter-1";
    }

    @Test
    public void loadsShowsAndClosesAnInterstitial() {
        // Firm id 15 maps to "csj", and the source and eCPM land on the ad unit at show time.
        StandInAdServer.networkFirmId = 15;
        StandInAdServer.adsourceId = "source-15";
        StandInAdServer.ecpm = 40;
        InterVideoAdAgent agent = start();

        agent.loadAd();
        // The second call comes while the first is still pending; the expected reports hold only
        // one onLoadAdStart.
        agent.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agent.isReady());

        agent.showAd();
        assertEquals("csj", prop.adPlatform);
        assertEquals("source-15", prop.adsourceId);
        assertEquals(40, prop.adECPM, 0);
        // The show is counted once in the lifetime MVP count.
        assertEquals(1, InitManager.getLifeMvpAdShowCount());

        // A tap on the overlay body, the close control's parent, reports onClickAd before the
        // close control is tapped.
        View close = closeControl();
        ((View) close.getParent()).performClick();
        close.performClick();
        // The close tap removed the overlay, so no close control is left.
        assertTrue(closeControls().isEmpty());
        // The overlay's show fires its show, video start and video end callbacks together, so
        // onShowComplete comes before any tap.
        assertEquals(Arrays.asList("onLoadAdStart", "onLoadAdFinished", "onShowAd", "onShowComplete",
                "onClickAd", "onCloseAd"), reports());
    }

    @Test
    public void anEmptyPlacementFailsToLoadAndShowingNothingFails() {
        // An empty placement makes the load fail, and the show then finds no ad.
        prop.adKey = "";
        InterVideoAdAgent agent = start();

        agent.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agent.isReady());
        agent.showAd();

        assertEquals(Arrays.asList("onLoadAdStart", "onLoadAdError", "onShowAdError"), reports());
        // Nothing was shown, so the MVP count stays 0.
        assertEquals(0, InitManager.getLifeMvpAdShowCount());
    }

    @Test
    public void networkFirmIdsMapToNetworkNames() {
        assertEquals("gdt", ToponEnum.GetReYunNetWorkEnum(8));
        assertEquals("csj", ToponEnum.GetReYunNetWorkEnum(15));
        assertEquals("baidu", ToponEnum.GetReYunNetWorkEnum(22));
        assertEquals("kuaishou", ToponEnum.GetReYunNetWorkEnum(28));
        assertEquals("sigmob", ToponEnum.GetReYunNetWorkEnum(29));
        assertEquals("mintegral", ToponEnum.GetReYunNetWorkEnum(6));
        // 35 has no case, so it falls to "other".
        assertEquals("other", ToponEnum.GetReYunNetWorkEnum(35));
    }

    private InterVideoAdAgent start() {
        InterVideoAdAgent agent = new InterVideoAdAgent();
        agent.init(activity, prop);
        return agent;
    }

    private ArrayList<View> closeControls() {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private View closeControl() {
        List<View> found = closeControls();
        // Exactly one control is required, so a leftover overlay would fail here.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Does what the Unity host does before it starts an agent, with logging on. */
    static Activity startHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // LogUtil writes only for a debuggable app, and reports() parses those logs.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        InitManager.init(activity);
        return activity;
    }

    /** The statuses this agent reported, in order. */
    static List<String> reports(String agent) {
        List<String> statuses = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil.TAG)) {
            // Matching the class name plus a space keeps one agent's lines apart from another's.
            if (item.msg.startsWith(agent + " ")) {
                // Token 1 is the status, e.g. "InterVideoAdAgent onShowAd " gives "onShowAd".
                statuses.add(item.msg.split(" ")[1]);
            }
        }
        return statuses;
    }

    private List<String> reports() {
        return reports("InterVideoAdAgent");
    }
}
