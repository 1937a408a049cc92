/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance; each call
 * takes a Context to open that file.
 */
package web2application.a158711571470154.com.myapplication;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private static final String PREFS_NAME = "web2application_prefs";
    private static SharedPref instance;

    public static SharedPref shared() {
        if (instance == null) {
            instance = new SharedPref();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getStringForKey(Context context, String key) {
        // Returns null when the key was never saved.
        return prefs(context).getString(key, null);
    }

    public void saveStringWithKey(Context context, String value, String key) {
        // apply writes to disk in the background, but reads see the value at once. Saving null
        // removes the key, so a later read returns null again.
        prefs(context).edit().putString(key, value).apply();
    }

    public boolean getBoolForKey(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
