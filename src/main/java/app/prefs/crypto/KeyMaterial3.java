package app.prefs.crypto;

/**
 * Supplies the third four key bytes, appended by CipherBase.
 */
public interface KeyMaterial3 {

    public static final byte[] KEY_PART =
            new byte[] {0, 0, 0, 0};

}
