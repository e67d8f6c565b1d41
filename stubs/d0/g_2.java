/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package d0;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view. Its load never fills: the listener hears that it failed. */
public class g_2 extends FrameLayout {
    public f_2 adSize;
    public String adUnitId;
    public c_2 adListener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void b(e_2 request) {
        // Fails within the call; the SDK's banner loads asynchronously.
        if (adListener != null) {
            adListener.onAdFailedToLoad();
        }
    }
}
