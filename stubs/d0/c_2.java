/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package d0;

/** Told how an ad load ends. */
public abstract class c_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }
}
