// Stand-in for the TopOn SDK's native ad: the renderer builds its view, prepare reports the
// impression and makes it tappable, and the close view reaches the dislike listener.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final String title;
    private final String descriptionText;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;

    NativeAd(ATAdInfo adInfo, String title, String descriptionText) {
        this.adInfo = adInfo;
        this.title = title;
        this.descriptionText = descriptionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        view.removeAllViews();
        view.addView(renderer.createAdView(this));
    }

    public void prepare(final ATNativeAdView view, FrameLayout.LayoutParams layoutParams) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onAdClicked(view, adInfo);
            }
        });
        eventListener.onAdImpressed(view, adInfo);
    }

    /** Called by the renderer's close view. */
    public void onCloseButtonClick() {
        dislikeListener.onAdCloseButtonClick(adView, adInfo);
    }
}
