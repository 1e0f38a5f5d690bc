/*
 * Grows one byte array by appending arrays to its end.
 */
package app.prefs.crypto;

public class ByteAccumulator {

    public byte[] bytes;

    /**
     * @return Total size of accumulated byte arrays.
     */
    public int append(byte[] data) {
        if (bytes == null) {
            // The first append keeps the caller's array itself, not a copy. Each later append
            // allocates a new array; for example, two 4-byte arrays give 8.
            bytes = data;
        }
        else {
            byte[] concat = new byte[bytes.length + data.length];
            System.arraycopy(bytes, 0, concat, 0, bytes.length);
            System.arraycopy(data, 0, concat, bytes.length, data.length);
            bytes = concat;
        }
        return bytes.length;
    }

}
