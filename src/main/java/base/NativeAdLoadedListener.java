/*
 * Holds the most recent native ad for its activity; an ad that arrives while the activity is
 * finishing is dropped, and the previous value stays.
 */
package base;

import android.app.Activity;

import com.google.android.gms.internal.ads.v40;

/**
 * Keeps the latest native ad, unless its screen is already closing.
 */
public final class NativeAdLoadedListener implements v40.Listener {
    public final Activity activity;
    public Object nativeAd;

    public NativeAdLoadedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(Object nativeAd) {
        if (!activity.isFinishing()) {
            this.nativeAd = nativeAd;
        }
    }
}
