package com.dornetra.base.http.model;

/** A signed-in session: the user's uid and the token the server issued. */
public class LoginModel {
    private String userUID;
    private String token;

    public String getUserUID() {
        return userUID;
    }

    public String getToken() {
        return token;
    }
}
