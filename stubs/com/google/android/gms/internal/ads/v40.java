/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package com.google.android.gms.internal.ads;

/** Carries the listener that a loaded native ad goes to. */
public final class v40 {
    public interface Listener {
        void onNativeAdLoaded(Object nativeAd);
    }

    public final Listener listener;

    public v40(Listener listener) {
        this.listener = listener;
    }
}
