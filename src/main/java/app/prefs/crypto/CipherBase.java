/*
 * Builds a 16-byte cipher key at construction by appending four 4-byte arrays in order; changing
 * that order changes the key.
 */
package app.prefs.crypto;

public abstract class CipherBase {

    public final ByteAccumulator keyBuffer = new ByteAccumulator();

    public CipherBase() {
        keyBuffer.append(KeyMaterial1.KEY_PART);
        keyBuffer.append(KeyMaterial2.KEY_PART);
        keyBuffer.append(KeyMaterial3.KEY_PART);
        keyBuffer.append(KeyMaterial4.KEY_PART);
    }

}
