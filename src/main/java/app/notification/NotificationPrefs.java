/*
 * Encrypted preferences for notification channel id keys. One shared instance is created on the
 * first getInstance call, and later calls ignore their context argument.
 */
package app.notification;

import android.content.Context;

import app.prefs.EncryptedPrefs;

public class NotificationPrefs extends EncryptedPrefs {

    public static final String PREFS_NAME = "a";

    public String channelId1Key = "KEY_CHANNEL_ID_1";
    public String channelId2Key = "KEY_CHANNEL_ID_2";

    public static NotificationPrefs instance;

    public static NotificationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationPrefs(context, PREFS_NAME);
        }
        return instance;
    }

    public NotificationPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    public String getChannelId1() {
        // An unset key returns "" directly, and a stored value that fails to decrypt also becomes
        // "".
        return getSecureString(channelId1Key, "");
    }

}
