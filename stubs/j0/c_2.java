/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package j0;

/** Told when the SDK's initialization is complete. */
public interface c_2 {
    void a();
}
