/*
 * Sends no parameters. A new key is fetched for each password sent, since each key serves once.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for a fresh one-time key to send the password with; the reply's data is the key. */
public class EncryptApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "/user/encryptKey";
    }
}
