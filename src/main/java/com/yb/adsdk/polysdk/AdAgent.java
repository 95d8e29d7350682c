/*
 * Base of each ad agent. The two-argument init stores the context and ad unit, then hands off to
 * the subclass's init(Activity). Subclasses load and show ads and report each step through
 * setAdStatusChange. That method logs the step, keeps it as the current status and, on onShowAd,
 * passes the ad unit to InitManager.refreshMonoStatus. isLoading and isCached read only that kept
 * status.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * One ad unit served by an ad SDK. The host starts it with init(activity, adUnitProp).
 */
public abstract class AdAgent {
    /**
     * getSimpleName of the concrete subclass, so every status log starts with that class's name,
     * as in "InterVideoAdAgent onShowAd ".
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected AdUnitProp mAdUnitProp;
    /**
     * Null until the first status report, so before any load both isLoading and isCached are
     * false.
     */
    private AdStatus mAdStatus;

    public enum AdStatus {
        onLoadAdStart,
        onLoadAdFinished,
        onLoadAdError,
        onShowAd,
        onShowAdError,
        onClickAd,
        onCloseAd,
        onShowComplete
    }

    //宿主传入Activity与广告位后初始化
    public void init(Activity activity, AdUnitProp adUnitProp) {
        mContext = activity;
        mAdUnitProp = adUnitProp;
        // The fields are set first so the subclass's init can already read mAdUnitProp and
        // mContext.
        init(activity);
    }

    public abstract void init(Activity activity);

    public abstract boolean isReady();

    public abstract void loadAd();

    public abstract void showAd();

    /**
     * The layout params are dropped here; an agent that places a view overrides this to use them.
     */
    public void loadAd(FrameLayout.LayoutParams layoutParams) {
        loadAd();
    }

    //插屏广告自行关闭
    public void closeAd() {
    }

    public void setAdStatusChange(AdStatus status) {
        setAdStatusChange(status, "");
    }

    public void setAdStatusChange(AdStatus status, String message) {
        mAdStatus = status;
        LogUtil.d(TAG + " " + status + " " + message);
        // Only a show passes the unit, with its type and eCPM, on to InitManager; load and click
        // reports do not.
        if (status == AdStatus.onShowAd) {
            InitManager.refreshMonoStatus(mAdUnitProp);
        }
    }

    public boolean isLoading() {
        return mAdStatus == AdStatus.onLoadAdStart;
    }

    public boolean isCached() {
        return mAdStatus == AdStatus.onLoadAdFinished;
    }

    public Activity getUnityActivity() {
        return SDKBridge.getUnityPlayerActivity();
    }
}
