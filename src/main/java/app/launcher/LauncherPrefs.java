/*
 * Encrypted preferences for the launcher activity path, label and icon resource keys, reached
 * through one lazily created shared instance. The other preference classes also use the file name
 * "a", so all their keys share one file and must stay distinct.
 */
package app.launcher;

import android.content.Context;

import app.prefs.EncryptedPrefs;

public class LauncherPrefs extends EncryptedPrefs {

    public static final String PREFS_NAME = "a";

    public String launcherActPathKey = "KEY_launcherActPath";

    public String launcherLabelKey = "KEY_launcherLabel";

    public String iconDrawableIdKey = "KEY_IC_LAUNCHER_DRAWABLE_ID";
    public String iconDrawableStringIdKey  = "KEY_IC_LAUNCHER_DRAWABLE_STRING_ID";

    public static LauncherPrefs instance;

    public static LauncherPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherPrefs(context, PREFS_NAME);
        }
        return instance;
    }

    public LauncherPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    public String getLauncherActPath() {
        // Returns "" when the key is unset or its value cannot be decrypted.
        return getSecureString(launcherActPathKey, "");
    }

}
