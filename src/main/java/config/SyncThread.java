/*
 * Runs one blocking HTTP GET on its own thread and reads the whole body into memory. It saves the
 * body through ResponseStore, then stamps prev_sync_time in the same preferences file.
 */
package config;

import android.content.Context;
import android.util.Log;

import com.trendx.appsgear.ganeshphotoframes.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the cross-promoted apps list from the cross_apps_url setting, stores it and records
 * the time of the sync. A failed download keeps the old list and the old time.
 */
public final class SyncThread extends Thread {
    public final Context context;

    public SyncThread(Context context) {
        // Keeps the application context, so the thread holds no screen while it runs.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.cross_apps_url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // An error status makes getInputStream throw, so a failed response body is never
            // stored.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                ResponseStore.write(context, body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
            context.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).edit()
                    .putLong("prev_sync_time", System.currentTimeMillis()).apply();
        } catch (IOException e) {
            Log.w("SyncThread", "Sync failed", e);
        } finally {
            // Cleared in finally, even on an unchecked exception, so SyncManager.syncThread is
            // null whenever no sync is running.
            SyncManager.syncThread = null;
        }
    }
}
