/*
 * Fills the guide ViewPager with one page per entry of activity.splashImages. Each page is
 * inflated from item_guide and Glide loads the image resource at that index into it. The last page
 * also gets the login buttons bound through activity.bindLoginButtons. Each page view is added to
 * the container on creation, removed on destroy, and serves as its own page key.
 */
package com.valleza.swaycash.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.ViewInflater;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public int getCount() {
        return activity.splashImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ViewInflater.inflateView(R.layout.item_guide);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);
        Glide.with(activity).load(Integer.valueOf(activity.splashImages[position])).into(imageView);
        // the last page carries the login buttons
        if(position == activity.splashImages.length - 1) {
            activity.bindLoginButtons(view);
        }
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            container.removeView(view);
        }
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
