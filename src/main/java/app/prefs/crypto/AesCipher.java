/*
 * Converts strings to Base64 AES cipher text and back, using the key that CipherBase assembles;
 * INSTANCE is the shared object EncryptedPrefs calls. Each call builds a fresh Cipher. Both
 * methods return null on empty input or on any failure, reporting the failure to Crashlytics
 * instead of throwing.
 */
package app.prefs.crypto;

import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher extends CipherBase {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final AesCipher INSTANCE = new AesCipher();

    public AesCipher() {
        super();
    }

    public String decrypt(final String encValue) {
        String orgValue = null;
        byte[] keyBytes = keyBuffer.bytes;
        // Null or empty input skips decryption and returns null.
        if (!(encValue == null || encValue.length() == 0)) {
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                // DEFAULT decoding accepts both wrapped and unwrapped Base64, so text produced by
                // encrypt below decodes here.
                byte[] encBytes = Base64.decode(encValue.getBytes(UTF8), Base64.DEFAULT);
                byte[] orgBytes = cipher.doFinal(encBytes);
                orgValue = new String(orgBytes, UTF8);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        return orgValue;
    }

    public String encrypt(final String orgValue) {
        byte[] keyBytes = keyBuffer.bytes;
        String encValue = null;
        if (!(orgValue == null || orgValue.length() == 0)) {
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                byte[] orgBytes = orgValue.getBytes(UTF8);
                byte[] encBytes = cipher.doFinal(orgBytes);
                // NO_WRAP keeps the output on one line with no trailing newline. Because the
                // Base64 alphabet is ASCII, the default charset used next gives the same text.
                byte[] data = Base64.encode(encBytes, Base64.NO_WRAP);
                encValue = new String(data);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        return encValue;
    }

}
