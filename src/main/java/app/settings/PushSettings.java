/*
 * Encrypted preferences that name keys for push checks, first start, rating, pro version, topic
 * subscription and messaging state, with one lazily created shared instance. Only the key names
 * live here. Reads and writes go through the inherited plain boolean methods or the encrypted
 * string methods.
 */
package app.settings;

import android.content.Context;

import app.prefs.EncryptedPrefs;

public class PushSettings extends EncryptedPrefs {

    public static final String PREFS_NAME = "a";

    public String pushCheckKey = "keyPushCheck";
    public String firstStartKey = "KEY_IsFirstStart";
    public String rateBeforeKey = "KEY_IsRateBefore_1";
    public String proVerBeforeKey = "KEY_IsProVerBefore";
    public String topicSubscribedKey = "KEY_IsFcmTopicReg";
    public String fcmOnKey = "KEY_IsFcmOn_180716";

    public static PushSettings instance;

    public static PushSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PushSettings(context, PREFS_NAME);
        }
        return instance;
    }

    public PushSettings(Context context, String prefsName) {
        super(context, prefsName);
    }

}
