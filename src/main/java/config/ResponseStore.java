/*
 * Stores the cross-apps JSON as one string in private shared preferences; read returns null until
 * the first write.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last downloaded cross-promoted apps list.
 */
public final class ResponseStore {
    public static final String KEY = "cross_apps_response";

    public static String read(Context context) {
        return preferences(context).getString(KEY, null);
    }

    public static void write(Context context, String response) {
        // apply writes to disk in the background, but read sees the new value at once.
        preferences(context).edit().putString(KEY, response).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
    }
}
