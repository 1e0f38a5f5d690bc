/*
 * Plain, unencrypted preferences stored in the file named "a", holding the key name for the first
 * launch date.
 */
package app.launch;

import android.content.Context;

import app.prefs.PrefsBase;

public class FirstLaunchPrefs extends PrefsBase {

    public static final String PREFS_NAME = "a";

    public String firstLaunchDateKey = "keyFirstLaunchDate";

    public static FirstLaunchPrefs instance;

    public FirstLaunchPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

}
