package com.facebook.login;

/** Stand-in for the Facebook SDK's LoginManager under its plain name (not served). */
public class LoginManager extends ab {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }
}
