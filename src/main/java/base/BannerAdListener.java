/*
 * Shows or hides the screen's ad container as the banner load succeeds or fails; GONE on failure
 * also frees the space the container took in the layout.
 */
package base;

import android.view.View;

import d0.c_2;

/**
 * The banner's container stays hidden until an ad is loaded into it.
 */
public final class BannerAdListener extends c_2 {
    public final BaseActivity activity;

    public BannerAdListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad() {
        activity.adContainer.setVisibility(View.GONE);
    }
}
