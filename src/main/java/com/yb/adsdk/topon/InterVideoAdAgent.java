/*
 * Wraps one TopOn interstitial placement as an AdAgent. init creates the ATInterstitial for the
 * unit's ad key and registers a listener. loadAd starts a request, isReady asks the SDK whether an
 * ad is cached, and showAd displays it on the Unity player activity. Each SDK callback becomes an
 * AdStatus through setAdStatusChange; the click, show, close and video callbacks first copy the
 * serving network, the ad source and, where given, the eCPM into the shared mAdUnitProp. init must
 * run before any other method, because they all dereference mInterstitialAd.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.LogUtil;

public class InterVideoAdAgent extends AdAgent {
    ATInterstitial mInterstitialAd;

    @Override
    public void init(Activity activity) {
        // Built from mContext and mAdUnitProp.adKey inherited from AdAgent; the activity parameter
        // is not used.
        mInterstitialAd = new ATInterstitial(mContext, mAdUnitProp.adKey);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                log(TAG,"onInterstitialAdLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                log(TAG, "onInterstitialAdLoadFail:\n" + adError.printStackTrace());

                // The text returned by the error's printStackTrace is passed on as the detail
                // string of the load-error status.
                setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                log(TAG, "onInterstitialAdClicked:\n" + entity.toString());

                // Network and source are rewritten on each event, so the click status carries the
                // values of the ad that was clicked.
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();

                setAdStatusChange(AdStatus.onClickAd);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                log(TAG,"onInterstitialAdShow:\n" + entity.toString());

                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                // eCPM is recorded on show and close but not on click.
                mAdUnitProp.adECPM = entity.getEcpm();

                setAdStatusChange(AdStatus.onShowAd);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                log(TAG,"onInterstitialAdClose:\n" + entity.toString());
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                mAdUnitProp.adECPM = entity.getEcpm();

                setAdStatusChange(AdStatus.onCloseAd);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                // Video start only refreshes ad info and logs; it raises no status change.
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();

                log(TAG,"onInterstitialAdVideoStart:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                log(TAG,"onInterstitialAdVideoEnd:\n" + entity.toString());

                // Video end maps to onShowComplete, which is separate from the onCloseAd raised
                // when the ad closes.
                setAdStatusChange(AdStatus.onShowComplete);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                log(TAG,"onInterstitialAdVideoError:\n" + adError.printStackTrace());

                setAdStatusChange(AdStatus.onShowAdError,adError.printStackTrace());
            }
        });
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd.isAdReady();
    }

    @Override
    public void loadAd() {
        // Returns early while a load is in flight, so neither a second request nor a second
        // onLoadAdStart is issued.
        if (isLoading())return;

        setAdStatusChange(AdStatus.onLoadAdStart);

        mInterstitialAd.load();
    }

    @Override
    public void showAd() {
        // Shown on the Unity player activity from SDKBridge, not on the activity passed to init.
        mInterstitialAd.show(SDKBridge.getUnityPlayerActivity());
    }

    /**
     * Debug output appears only when LogUtil's log switch is on.
     */
    private void log(String _tag,String _msg){
        if (LogUtil.isLogEnable())
            Log.d(_tag,_msg);
    }

    /**
     * A short toast appears only when LogUtil's toast switch is on.
     */
    private void makeText(String _msg){
        if (LogUtil.isToastEnable()){
            Toast.makeText(mContext,_msg,Toast.LENGTH_SHORT).show();
        }
    }
}
