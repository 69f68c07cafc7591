/*
 * Builds one full-screen image page per ad in the lock screen activity's list, loading each image
 * with Glide and showing the activity's background resource until it arrives. The count reads the
 * activity's ad field on every call, so it changes with that field.
 */
package com.valleza.swaycash.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.a_2;
import com.bumptech.glide.Glide;
import com.valleza.swaycash.bean.AD;

public class LockScreenPagerAdapter extends PagerAdapter {//锁屏广告切换页面的适配器
    private Context mContext;
    private ImageView pageImage;
    final LockScreenActivity activity;

    public LockScreenPagerAdapter(LockScreenActivity activity, Context context) {
        this.activity = activity;
        this.mContext = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        // No pages until an ad has been loaded.
        return activity.ad != null ?activity.ad.ads.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AD.AdsEntity adEntity = activity.ad.ads.get(position);
        pageImage = new ImageView(mContext);
        pageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(adEntity.limg).placeholder(activity.backgroundRes).into(pageImage);
        a_2.O("instantiateItem position :" + position);
        // No selection event fires for the starting page, so while the pager sits on page 0 its
        // resources are applied here; the page listener covers later pages.
        if (position == 0 && activity.adPager.getCurrentItem() == 0) {
            activity.applyAdResource(adEntity);
        }
        if (pageImage.getParent() != null) {
            container.removeView(pageImage);
        }
        container.addView(pageImage);
        return pageImage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageImage = null;
    }
}
