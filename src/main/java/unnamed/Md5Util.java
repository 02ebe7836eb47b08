/*
 * Hex-encodes an MD5 digest. Each byte becomes exactly two lowercase digits, giving 32 characters
 * for MD5's 16 bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lowercase hex digits. */
public final class Md5Util {
    private Md5Util() {
    }

    /** The MD5 of the text's UTF-8 bytes. */
    public static String md5(String text) {
        try {
            // String.valueOf makes a null text hash as the four letters "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, so -1 prints as "ff" rather than a negative
                // number.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
