/*
 * Pager adapter that turns each BannerBean into a centre-cropped ImageView loaded by Glide. It
 * creates a view when the pager needs a page and removes it when the pager drops that page.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.BannerBean;

import java.util.List;

/**
 * The splash ads, one full-screen image a page.
 */
public class AdsAdatper extends PagerAdapter {
    private final Context context;
    /**
     * The caller's list is stored as given, not copied, so later changes to it reach the pager
     * only after notifyDataSetChanged.
     */
    private final List<BannerBean> images;

    public AdsAdatper(Context context, List<BannerBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its own view, because instantiateItem returns the ImageView it
        // added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(context).load(images.get(position).getImg()).placeholder(R.drawable.placeholder).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
