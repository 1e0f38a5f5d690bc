package app.prefs.crypto;

/**
 * Supplies the first four key bytes, appended by CipherBase.
 */
public interface KeyMaterial1 {

    public static final byte[] KEY_PART =
            new byte[] {0, 0, 0, 0};

}
