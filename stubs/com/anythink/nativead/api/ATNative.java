// Stand-in for the TopOn SDK's native loader: a request fills one NativeAd from StandInAdServer.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdServer;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The stand-in's ads take any size, so the extras are not kept. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        StandInAdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onNativeAdLoadFail(new AdError("placement id is empty"));
                    return;
                }
                nativeAd = new NativeAd(StandInAdServer.fill(), StandInAdServer.title, StandInAdServer.description);
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The filled ad, once; null until the next fill. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
