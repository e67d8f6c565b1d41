/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package com.google.android.gms.ads;

import android.content.Context;

import d0.o_2;

import j0.c_2;

public final class MobileAds {
    public static o_2 requestConfiguration;

    /** Initializes the SDK; initialization completes at once and is reported to the listener. */
    public static void a(Context context, c_2 listener) {
        // The SDK instead reports completion later, asynchronously.
        listener.a();
    }

    public static void b(o_2 configuration) {
        requestConfiguration = configuration;
    }
}
