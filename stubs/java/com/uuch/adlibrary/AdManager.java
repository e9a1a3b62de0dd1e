// Stand-in for the uuch AdDialog library (AdManager), written for this project.
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adverts' images as swipeable pages in a dimmed full-window dialog with a close button
 * under them. The list is read when the dialog is shown, so adverts may be added after creation.
 */
public class AdManager {
    private final Activity mActivity;
    private final List<AdInfo> mAdInfos;
    private OnImageClickListener mImageListener;
    private View.OnClickListener mCloseListener;
    private boolean mOverScreen;
    private ViewPager.PageTransformer mTransformer;
    private Dialog mDialog;

    public AdManager(Activity activity, List<AdInfo> adInfos) {
        mActivity = activity;
        mAdInfos = adInfos;
    }

    public AdManager setOnImageClickListener(OnImageClickListener listener) {
        mImageListener = listener;
        return this;
    }

    public AdManager setOnCloseClickListener(View.OnClickListener listener) {
        mCloseListener = listener;
        return this;
    }

    /** Whether the dialog also covers the status bar. */
    public AdManager setOverScreen(boolean overScreen) {
        mOverScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer transformer) {
        mTransformer = transformer;
        return this;
    }

    /** Shows the dialog. Every animation type shows it the same way, without an entry animation. */
    public void showAdDialog(int animType) {
        final List<View> pages = new ArrayList<>();
        for (final AdInfo info : mAdInfos) {
            ImageView image = new ImageView(mActivity);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(mActivity).load(info.getActivityImg()).into(image);
            image.setOnClickListener(v -> {
                if (mImageListener != null) mImageListener.onImageClick(v, info);
            });
            pages.add(image);
        }
        ViewPager pager = new ViewPager(mActivity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mTransformer != null) pager.setPageTransformer(false, mTransformer);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0x99000000);
        int width = mActivity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        root.addView(pager, new LinearLayout.LayoutParams(width, width * 4 / 3));
        TextView close = new TextView(mActivity);
        close.setText("\u00D7");
        close.setTextSize(32);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> {
            dismissAdDialog();
            if (mCloseListener != null) mCloseListener.onClick(v);
        });
        root.addView(close, new LinearLayout.LayoutParams(width / 4, width / 4));

        dismissAdDialog();
        mDialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(root);
        if (mOverScreen && mDialog.getWindow() != null) {
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mDialog.show();
    }

    public void dismissAdDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }
}
