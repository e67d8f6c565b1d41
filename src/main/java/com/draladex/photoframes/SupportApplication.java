/*
 * Sets up MultiDex when the base context is attached. At process start, registers InitListener
 * with MobileAds and passes MobileAds.b a request configuration built from two device identifiers.
 */
package com.draladex.photoframes;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;

import d0.o_2;

import java.util.Arrays;
import java.util.List;

public class SupportApplication extends Application {
    /**
     * SplashScreen reads this flag to choose its route to MainActivity; InitListener sets it once the
     * ads initialization completes.
     */
    public static boolean adsInitialized = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.a(this, new com.draladex.photoframes.InitListener());
        List<String> testDeviceIds = Arrays.asList("EE9AAAE395EAE6823492E493AFE14AA3", "D3DF5442600C074E59A8B9E02C7179ED");
        o_2.a_2 builder = new o_2.a_2();
        builder.b(testDeviceIds);
        o_2 requestConfiguration = builder.a();
        MobileAds.b(requestConfiguration);
    }
}
