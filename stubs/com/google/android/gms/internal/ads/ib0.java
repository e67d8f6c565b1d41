/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public final class ib0 {
    public static final String TAG = "Ads";

    public static void f(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void h(int priority) {
        Log.println(priority, TAG, "Could not build the ad loader");
    }
}
