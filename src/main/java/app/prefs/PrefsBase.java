/*
 * Opens a private SharedPreferences file by name, exposes it to subclasses, and adds boolean read
 * and write helpers.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsBase {

    public SharedPreferences prefs;

    public PrefsBase(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory value immediately and writes it to disk asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
