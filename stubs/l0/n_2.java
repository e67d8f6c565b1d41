/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

/** The client API that ad loader builders are made through. */
public final class n_2 {
}
