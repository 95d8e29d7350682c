// Stand-in for the TopOn SDK's interstitial: a load fills one ad from StandInAdServer, and a show
// lays a full-screen stand-in ad over the activity until its "close" control is tapped.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAdServer;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo ad;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        // The answer comes only from StandInAdServer's static fields, posted to the main looper;
        // no network request is made, unlike the TopOn SDK's load.
        StandInAdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onInterstitialAdLoadFail(new AdError("placement id is empty"));
                    return;
                }
                ad = StandInAdServer.fill();
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ad != null;
    }

    public void show(Activity activity) {
        if (ad == null) {
            listener.onInterstitialAdVideoError(new AdError("no ad is loaded"));
            return;
        }
        final ATAdInfo shown = ad;
        ad = null;

        final FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialAdClicked(shown);
            }
        });
        TextView close = new TextView(activity);
        close.setText("close");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) adView.getParent()).removeView(adView);
                listener.onInterstitialAdClose(shown);
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        activity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        listener.onInterstitialAdShow(shown);
        // In this stub, video start and video end fire together right at show; the TopOn SDK
        // reports them as playback runs.
        listener.onInterstitialAdVideoStart(shown);
        listener.onInterstitialAdVideoEnd(shown);
    }
}
