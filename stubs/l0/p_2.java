/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

/** Holds the shared client API. */
public final class p_2 {
    public static final p_2 f = new p_2();
    public final n_2 b = new n_2();
}
