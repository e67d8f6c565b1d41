/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

import android.content.Context;

/** Creates an ad loader builder. */
public abstract class o_2 {
    public abstract Object d(Context context, boolean remote);
}
