/*
 * Volley error listener for login that shows the localized login error with a " (c:002)" suffix as
 * a toast; the error itself is not examined.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleza.swaycash.R;

final class LoginErrorListener implements ErrorListener {
    LoginErrorListener() {
    }

    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast(AppUtils.getString(R.string.login_error) + " (c:002)");
    }
}
