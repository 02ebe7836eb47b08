/*
 * Sends no parameters, only the path, so every request it makes is identical.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for the discovery entries (web pages) the user's home screen offers. */
public class DiscoveryGetListApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "/discovery/list";
    }
}
