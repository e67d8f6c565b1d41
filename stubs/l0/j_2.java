/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

import android.content.Context;

import com.google.android.gms.internal.ads.w10;

/** Creates the builder of a native ad loader for one ad unit. */
public final class j_2 extends o_2 {
    public final String adUnitId;

    public j_2(n_2 clientApi, Context context, String adUnitId, w10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    @Override
    public Object d(Context context, boolean remote) {
        return new g0_2();
    }
}
