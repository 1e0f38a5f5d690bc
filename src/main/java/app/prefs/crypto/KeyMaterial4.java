package app.prefs.crypto;

/**
 * Supplies the last four key bytes, appended by CipherBase.
 */
public interface KeyMaterial4 {

    public static final byte[] KEY_PART =
            new byte[] {0, 0, 0, 0};

}
