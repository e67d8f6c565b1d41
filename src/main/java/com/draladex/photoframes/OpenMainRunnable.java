/*
 * Picks the splash's next step by checking interstitialAd first; showInterstitialAd does nothing
 * when the field is null, so without the else branch the splash would never move on.
 */
package com.draladex.photoframes;

/**
 * The splash's last step once ads are initialized: a loaded interstitial shows first and its
 * closing opens MainActivity through refreshView; without one, MainActivity opens at once.
 */
public final class OpenMainRunnable implements Runnable {
    public final SplashScreen.LoadTask loadTask;

    public OpenMainRunnable(SplashScreen.LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        SplashScreen activity = loadTask.outerActivity();
        if (activity.interstitialAd != null) {
            activity.showInterstitialAd();
        } else {
            activity.openMainActivity();
        }
    }
}
