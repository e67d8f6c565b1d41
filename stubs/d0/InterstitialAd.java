/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package d0;

import android.app.Activity;
import android.content.Context;

/** A full-screen ad. The stand-in has none to give: every load fails. */
public class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad();
    }

    public static void load(Context context, e_2 request, LoadCallback callback) {
        // Fails within the call; the SDK's load reports asynchronously.
        callback.onAdFailedToLoad();
    }

    /** Shows the ad; onClosed runs once the user closes it. */
    public void show(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
