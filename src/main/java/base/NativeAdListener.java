/*
 * Handles only a failed native ad load, by writing one info log line.
 */
package base;

import android.util.Log;

import d0.c_2;

/**
 * The native ad loader's listener: a failed load is only logged.
 */
public final class NativeAdListener extends c_2 {
    @Override
    public void onAdFailedToLoad() {
        Log.i("NativeAdListener", "No native ad");
    }
}
