package com.draladex.photoframes;

import j0.c_2;

/**
 * Initialization callback passed to MobileAds. a() is empty, so completion is not recorded here.
 */
public final class InitListener implements c_2 {
    @Override
    public void a() {
    }
}
