/*
 * Sends no parameters, only the path, so every request it makes is identical.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for the user roles' names and whether each is shown (a list of RoleConfigEntity). */
public class GetRoleConfigApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "/role/config/list";
    }
}
