// Stand-in for the TopOn SDK's native renderer contract: the app builds the view of a native ad.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createAdView(NativeAd ad);
}
