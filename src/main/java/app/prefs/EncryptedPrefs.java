/*
 * Keeps string values in SharedPreferences as Base64 cipher text from the shared AesCipher, while
 * the inherited boolean methods stay plain. Both string methods run the cipher inside the
 * LazyHolder.LOCK monitor. Reads turn empty or undecryptable values into "" rather than throwing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.notify.LazyHolder;

import app.ads.HttpUtils;

import app.prefs.crypto.AesCipher;

public class EncryptedPrefs extends PrefsBase {

    public EncryptedPrefs(Context context, String prefsName) {
        super(context, prefsName);
    }

    public String getSecureString(String key, String defValue) {
        String encValue = prefs.getString(key, defValue);
        // A stored value equal to defValue is returned as is, without decrypting, so defValue must
        // be non-null. For example, a missing key read with default "" returns "" at once.
        if (!defValue.equals(encValue)) {
            synchronized (LazyHolder.LOCK) {
                if (HttpUtils.isNotEmpty(encValue)) {
                    try {
                        encValue = AesCipher.INSTANCE.decrypt(encValue);
                        // AesCipher signals its own failures by returning null, and that null
                        // becomes "" here.
                        if (encValue == null) {
                            encValue = "";
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                        encValue = "";
                    }
                } else {
                    encValue = "";
                }
            }
        }
        return encValue;
    }

    public void putSecureString(String key, String orgValue) {
        String encValue;
        synchronized (LazyHolder.LOCK) {
            if (HttpUtils.isNotEmpty(orgValue)) {
                try {
                    // AesCipher catches its own errors and returns null. A null passed to
                    // putString removes the key instead of storing a value.
                    encValue = AesCipher.INSTANCE.encrypt(orgValue);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    encValue = "";
                }
            } else {
                encValue = "";
            }
        }
        // The write happens outside the lock. apply changes the in-memory value at once and saves
        // to disk in the background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, encValue);
        editor.apply();
    }

}
