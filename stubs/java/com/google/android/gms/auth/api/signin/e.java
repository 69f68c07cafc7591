package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/** Stand-in for Google Sign-In's result (not served); op() is the signed-in account. */
public class e {
    private final Status status;
    private final c account;

    public e(Status status, c account) {
        this.status = status;
        this.account = account;
    }

    public boolean isSuccess() {
        return status.isSuccess() && account != null;
    }

    public c op() {
        return account;
    }
}
