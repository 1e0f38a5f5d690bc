/*
 * Provides one shared FilterPrefs over the preferences file named by PREFS_NAME, created under
 * double-checked locking. It reads the filter on/off flag and a percent value from that file.
 */
package app.prefs2;

import android.content.Context;

public class FilterPrefs extends PrefsStore {
    public final static String PREFS_NAME = "b";
    public volatile static FilterPrefs instance;

    public FilterPrefs(Context appContext, String prefsName) {
        super(appContext, prefsName);
    }

    public static FilterPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (FilterPrefs.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed in later calls are
                    // ignored.
                    instance = new FilterPrefs(context, PREFS_NAME);
                }
            }
        }
        return instance;
    }

    public boolean isFilterOn(){
        // Defaults to true when the key has never been written.
        return prefs.getBoolean("keyIsFilterOn", true);
    }

    /**
     * Returns 15 when keyPercent is absent.
     */
    public int getPercent(){ return prefs.getInt("keyPercent", 15); }

}
