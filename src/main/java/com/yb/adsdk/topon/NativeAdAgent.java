/*
 * Shows a TopOn native ad in a full-screen overlay on the Unity player activity, with its own
 * close button. The first loadAd(LayoutParams) lazily builds the close view, the ATNativeAdView
 * container, the NativeAdRenderer and the ATNative loader. Every load then sets the requested
 * width to the screen width, issues a request and attaches the hidden container to the activity
 * once. showAd takes the cached NativeAd, hooks impression, click and close-button listeners,
 * renders into the container, puts the close view on top and makes it visible. Both showAd and
 * loadAd() need an earlier loadAd(LayoutParams), since mATNative and mLayoutParams start null.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class NativeAdAgent extends AdAgent {

    /**
     * Created once, on the first load with params, and reused for every later request.
     */
    private ATNative mATNative;
    /**
     * Remembered from the last loadAd(LayoutParams) so that loadAd() can reload with it; no view
     * here applies it.
     */
    FrameLayout.LayoutParams mLayoutParams;
    /**
     * Full-screen container added to the activity content once; it is hidden while loading and
     * shown by showAd.
     */
    ATNativeAdView anyThinkNativeAdView;
    NativeAdRenderer anyThinkRender;
    /**
     * Built once and handed to the renderer; showAd moves it back on top of the container each
     * time.
     */
    ImageView mCloseView;

    private void initCloseView(){
        // Close button placed in the top right corner of the ad view

        if (mCloseView == null){
            mCloseView = new ImageView(SDKBridge.getUnityPlayerActivity());
            mCloseView.setImageResource(R.drawable.ad_close);
            // At a density of 3.0, the 5 dp padding becomes 15 px and the 30 dp size becomes 90
            // px.
            int padding = dip2px(5);
            mCloseView.setPadding(padding,padding,padding,padding);
            int rightMargin = dip2px(2);// Distance from the right-hand side of the screen
            int topMargin = dip2px(10);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dip2px(30), dip2px(30));
            params.topMargin =topMargin;
            params.rightMargin =rightMargin;
            // With these margins the button sits 10 dp below the top and 2 dp from the right edge
            // of its FrameLayout parent.
            params.gravity = Gravity.TOP|Gravity.RIGHT;
            mCloseView.setLayoutParams(params);
        }
    }



    @Override
    public void init(Activity activity) {
    }

    @Override
    public boolean isReady() {
        return isCached();
    }

    @Override
    public void loadAd() {
        // Without params from an earlier call nothing is loaded and only an error is logged.
        if (mLayoutParams != null){
            loadAd(mLayoutParams);
        }else{
            Log.e(TAG,"\u8bf7\u8bbe\u7f6eLayoutParams");
        }
    }

    @Override
    public void loadAd(FrameLayout.LayoutParams layoutParams) {
        // Returns while a load is in flight, so params passed in that case are dropped, not
        // stored.
        if (isLoading()) return;

        mLayoutParams = layoutParams;

        if (mATNative == null) {
            // initCloseView must run before setCloseView so the renderer receives a non-null view.
            initCloseView();

            anyThinkNativeAdView = new ATNativeAdView(SDKBridge.getUnityPlayerActivity());
            anyThinkRender = new NativeAdRenderer(SDKBridge.getUnityPlayerActivity());
            anyThinkRender.setCloseView(mCloseView);

            mATNative = new ATNative(SDKBridge.getUnityPlayerActivity(), mAdUnitProp.adKey, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    LogUtil.showToast(mContext,"load success...");
                    LogUtil.d("load success...");

                    setAdStatusChange(AdStatus.onLoadAdFinished);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
                }

            });

        }

        //Start loading
        setAdStatusChange(AdStatus.onLoadAdStart);

        Map<String, Object> localMap = new HashMap<>();
        // Requests the screen width in pixels with height 0; on a 1080 px wide screen that is 1080
        // by 0.
        localMap.put("key_width", SDKBridge.getUnityPlayerActivity().getResources().getDisplayMetrics().widthPixels);// Actual size width
        localMap.put("key_height", 0);// Height 0
        mATNative.setLocalExtra(localMap);
        mATNative.makeAdRequest();

        // Kept hidden until showAd renders an ad into it.
        anyThinkNativeAdView.setVisibility(View.GONE);

        // The parent check stops repeated loads from adding the same view again, which Android
        // rejects because a view can have only one parent.
        if (anyThinkNativeAdView.getParent() == null){
            SDKBridge.getUnityPlayerActivity().addContentView(anyThinkNativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    @Override
    public void showAd() {
        final NativeAd nativeAd = mATNative.getNativeAd();

        // With no cached ad, it returns before any listener or view is changed.
        if (nativeAd == null) {
            Log.e(TAG, "nativeAd is null!!!");
            return;
        }

        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                // An impression records network, source and eCPM but raises no status; showAd
                // itself raises onShowAd.
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                mAdUnitProp.adECPM = entity.getEcpm();

                log("native ad onAdImpressed:\n" + entity.toString());
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                // A click reports onClickAd and then calls closeAd, which clears the container and
                // also reports onCloseAd.
                setAdStatusChange(AdStatus.onClickAd);
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();

                log("native ad onAdClicked:\n" + entity.toString());

                closeAd();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                log("native ad onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                log("native ad onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                log("native ad onAdVideoProgress:" + progress);
            }
        });

        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();

                Log.d(TAG, "\u70b9\u51fb\u5173\u95ed\u6309\u94ae");
                // Detaches the SDK's view from its parent only if it is still attached.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                setAdStatusChange(AdStatus.onCloseAd);

            }
        });
        try {
            // Render failures are only printed; the method still shows the container and reports
            // onShowAd.
            nativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Re-attach the close button on top of the rendered ad
        if (mCloseView.getParent() != null && mCloseView != null) {
            ((ViewGroup) mCloseView.getParent()).removeView(mCloseView);
        }
        // The close view was first detached from any earlier parent, so this add cannot fail;
        // adding it after rendering keeps it above the ad content.
        anyThinkNativeAdView.addView(mCloseView);

        anyThinkNativeAdView.setVisibility(View.VISIBLE);
        // prepare runs only after the container is rendered and visible.
        nativeAd.prepare(anyThinkNativeAdView, new FrameLayout.LayoutParams(0, 0));

        setAdStatusChange(AdStatus.onShowAd);
    }

    @Override
    public void closeAd() {
        if (anyThinkNativeAdView != null){
            // Removes the rendered ad and the close button, but the container stays attached to
            // the activity.
            anyThinkNativeAdView.removeAllViews();
        }
        setAdStatusChange(AdStatus.onCloseAd);
    }

    /**
     * Debug output under TAG appears only when LogUtil's log switch is on.
     */
    private void log(String _msg){
        if (LogUtil.isLogEnable())
            Log.d(TAG, _msg);
    }

    /**
     * Rounds half up and then truncates: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
     * becomes 26 px.
     */
    public int dip2px(float dipValue) {
        float scale = getUnityActivity().getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5F);
    }
}
