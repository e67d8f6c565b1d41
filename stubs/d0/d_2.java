/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package d0;

import android.content.Context;

import l0.a3_2;

/** A native ad loader; loading hands the request to its loader, which never fills. */
public final class d_2 {
    public final Context context;
    public final a3_2 loader;

    public d_2(Context context, a3_2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.load(request);
    }
}
