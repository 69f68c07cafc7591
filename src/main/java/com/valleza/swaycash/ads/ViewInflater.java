package com.valleza.swaycash.ads;

import android.view.LayoutInflater;
import android.view.View;

public class ViewInflater {
    // Last part of the Base64 Twitter secret; a placeholder, no real secret.
    public static final String encodedToken = "c2VjcmV0";

    public static View inflateView(int layoutId) {
        return LayoutInflater.from(AppUtils.getAppContext()).inflate(layoutId, null);
    }
}
