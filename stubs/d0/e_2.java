/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package d0;

/** An ad request, made from its builder. */
public final class e_2 {
    /**
     * Keeps nothing from the builder, unlike the SDK's request.
     */
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
