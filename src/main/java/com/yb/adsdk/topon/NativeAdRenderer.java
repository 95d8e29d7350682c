/*
 * Builds the native ad's view for the TopOn SDK as a vertical LinearLayout, with a fresh layout
 * made on each createAdView call. setCloseView must come before createAdView for the close view to
 * be wired.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

/**
 * Builds the native ad's view: its title over its description. A tap on the close view reaches
 * the ad's dislike listener.
 */
public class NativeAdRenderer implements ATNativeAdRenderer {
    private final Activity mActivity;
    /**
     * Stays null until setCloseView is called. Each createAdView rebinds its click listener, so
     * only the newest ad is closed by a tap.
     */
    private View mCloseView;

    public NativeAdRenderer(Activity activity) {
        mActivity = activity;
    }

    public void setCloseView(View closeView) {
        mCloseView = closeView;
    }

    @Override
    public View createAdView(final NativeAd ad) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mActivity);
        title.setText(ad.getTitle());
        layout.addView(title);
        TextView description = new TextView(mActivity);
        description.setText(ad.getDescriptionText());
        layout.addView(description);

        // Without a close view the layout is still returned, with no close path attached.
        if (mCloseView != null) {
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.onCloseButtonClick();
                }
            });
        }
        return layout;
    }
}
