/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

/** The source a loader takes ads from: the stand-in's has no ads. */
public final class b3_2 {
    public boolean hasAd() {
        return false;
    }
}
