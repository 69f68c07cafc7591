// Stand-in for an obfuscated page transformer library (not served).
package com.a.a.a;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Stand-in for an obfuscated page transformer library (not served): fades pages as they slide. */
public class b implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
