/* Stand-in for the ads SDK, which no registry serves: lets the app's ad code run; it never delivers an ad. */
package l0;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.v40;

/** Builds a native ad loader from its listeners. */
public final class g0_2 {
    public v40 loadedListener;
    public s3 adListener;

    public void Y1(v40 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void f4(s3 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public a3_2 b() throws RemoteException {
        a3_2 loader = new a3_2(new b3_2());
        loader.adListener = adListener;
        return loader;
    }
}
