/*
 * Both methods are static and never look at the file: isEncrypted never opens the path, and
 * decrypt fails before reading anything.
 */
package unnamed;

import java.io.IOException;

/**
 * Downloaded files stored encrypted. The stand-in server keeps files as they were uploaded and
 * nothing in this code encrypts one, so no encrypted-file format is known here: no file counts as
 * encrypted, and decrypt has nothing it can undo.
 */
public final class FileCryptoUtils {
    private FileCryptoUtils() {
    }

    public static boolean isEncrypted(String path) {
        return false;
    }

    /** The path of the decrypted copy. */
    public static String decrypt(String path) throws IOException {
        throw new IOException("unknown encrypted-file format: " + path);
    }
}
