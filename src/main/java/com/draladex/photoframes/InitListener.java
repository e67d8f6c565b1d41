package com.draladex.photoframes;

import j0.c_2;

/**
 * Initialization callback passed to MobileAds. a() records the completion for SplashScreen.
 */
public final class InitListener implements c_2 {
    @Override
    public void a() {
        SupportApplication.adsInitialized = true;
    }
}
