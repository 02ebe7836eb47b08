// Stand-in for com.doo.lat (the app's native encryption module, not part of this code): ep encrypts a
// text with AES under the module's built-in key, as Base64, so that the server can decrypt it.
package com.doo.lat;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class LatM {
    /** The key both sides hold: the first 16 bytes of the SHA-256 of this seed (the stand-in server has the same). */
    public static final String SEED = "lat-stand-in";
    private static final LatM INSTANCE = new LatM();

    private LatM() {
    }

    public static LatM getInstance() {
        return INSTANCE;
    }

    public String ep(Context context, String text) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(SEED.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
