/*
 * Builds the weak-password check. Chained setters fill the user id, the encrypted password and its
 * key, and WeakPasswordCheckResult is the shape of the reply's data.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Asks whether the user's password is weak: the password the user signed in with, encrypted with
 * the key EncryptApi gave (both null when the user signed in another way, and then only a forced
 * reset is reported).
 */
public class CheckWeakPassApi implements IRequestApi {
    private String userUid;
    private String password;
    /**
     * Must be the key EncryptApi returned for this same password, so EncryptApi is called before
     * this request is built.
     */
    private String encryptKey;

    @NonNull
    @Override
    public String getApi() {
        return "/user/password/weakCheck";
    }

    public CheckWeakPassApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public CheckWeakPassApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public CheckWeakPassApi setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    /** Whether the password is weak and why (PASSWORD_EQ_ACCOUNT, or another type), and whether it must be changed. */
    public static class WeakPasswordCheckResult {
        private boolean weakPassword;
        private String type;
        /**
         * Read separately from weakPassword, since a reset can be forced when no password was
         * checked.
         */
        private boolean forcedPasswordReset;

        public boolean isWeakPassword() {
            return weakPassword;
        }

        public String getType() {
            // Compared as a plain string, for example against "PASSWORD_EQ_ACCOUNT".
            return type;
        }

        public boolean isForcedPasswordReset() {
            return forcedPasswordReset;
        }
    }
}
