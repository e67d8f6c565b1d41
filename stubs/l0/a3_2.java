/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

import d0.e_2;

/** Runs the loads of a native ad loader; with no ad in its source, it tells its listener so. */
public final class a3_2 {
    public final b3_2 source;
    public s3 adListener;

    public a3_2(b3_2 source) {
        this.source = source;
    }

    public void load(e_2 request) {
        if (!source.hasAd() && adListener != null) {
            adListener.listener.onAdFailedToLoad();
        }
    }
}
