package app.prefs.crypto;

/**
 * Supplies the second four key bytes, appended by CipherBase.
 */
public interface KeyMaterial2 {

    public static final byte[] KEY_PART =
            new byte[] {0, 0, 0, 0};

}
