/*
 * Opens a private SharedPreferences file by name on the application context, for subclasses to
 * read through prefs.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public Context context;
    public SharedPreferences prefs;

    public PrefsStore(Context appContext, String prefsName) {
        context = appContext.getApplicationContext();
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
