/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

import d0.c_2;

/** Carries an ad listener to the loader. */
public final class s3 {
    public final c_2 listener;

    public s3(c_2 listener) {
        this.listener = listener;
    }
}
