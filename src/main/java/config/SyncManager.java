/*
 * Holds static network and sync state shared by all screens; isOnline asks the
 * ConnectivityManager.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the one running sync of the cross-promoted apps list.
 */
public final class SyncManager {
    /** The running sync, or null; SyncThread clears it when it ends. */
    public static SyncThread syncThread;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is present but not
        // connected counts as offline too.
        return network != null && network.isConnected();
    }
}
