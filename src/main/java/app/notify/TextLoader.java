/*
 * Decrypts stored strings with AesCipher through a Reader that getReader creates lazily. loadText
 * serializes decryption on the static LOCK. It yields an empty string for blank input, for a null
 * result or for any exception, and reports exceptions to Crashlytics.
 */
package app.notify;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.HttpUtils;
import app.prefs.crypto.AesCipher;

public class TextLoader {

    public static TextLoader instance;
    public static Reader reader;
    public static final Object LOCK = new Object();

    /**
     * @apiNote TextLoader 인스턴스 reader 리턴
     */
    public static Reader getReader(){
        if (instance == null) instance = new TextLoader();
        if (reader == null) reader = instance.new Reader();
        return reader;
    }

    public class Reader{
        private Reader(){}
        /**
         * @return 암호화된 문자열(encrypted) 복호화(decrypt) 후 리턴, 공백뿐이거나 실패하면 빈 문자열
         */
        public String loadText(String encrypted){
            synchronized (LOCK){
                // Spaces are stripped only for this emptiness check; decryption below receives the
                // untouched string.
                if (!HttpUtils.isNotEmpty(encrypted.replaceAll(" ", ""))) return "";
                try {
                    String text = AesCipher.INSTANCE.decrypt(encrypted);
                    return text==null?"":text;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    return "";
                }
            }
        }
    }
}
