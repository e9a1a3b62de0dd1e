// Stand-in for youth Banner 1.4 (Banner), written for this project.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of images filled by the ImageLoader, with a row of dots, turning pages by itself
 * every delay while attached and not touched. Style 1 shows the dots, 0 hides them; gravity 5, 6
 * and 7 put them left, centre and right.
 */
public class Banner extends FrameLayout {
    private ViewPager mPager;
    private final LinearLayout mDots;
    private final List<View> mPages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mBannerListener;
    private ViewPager.OnPageChangeListener mPageListener;
    private boolean mAutoPlay = true;
    private int mDelay = 2000;
    private final Runnable mNext = () -> {
        // Wraps from the last page straight back to page 0, so the pager scrolls back across every
        // page. The library's Banner instead keeps scrolling forward through extra padding pages.
        if (mPages.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
        schedule();
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        int pad = dp(8);
        mDots.setPadding(pad, pad, pad, pad);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorGravity(6);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setBannerStyle(int style) {
        // Only style 1, the dots, shows anything in this stub. The library's styles 2 to 5 show a
        // page number or a title, but here any value other than 1 hides the row.
        mDots.setVisibility(style == 1 ? VISIBLE : GONE);
    }

    public void setIndicatorGravity(int gravity) {
        mDots.setGravity(gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
    }

    public void isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedule();
    }

    public void setDelayTime(int delay) {
        mDelay = delay;
        schedule();
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mPageListener != null) mPager.removeOnPageChangeListener(mPageListener);
        mPageListener = listener;
        mPager.addOnPageChangeListener(listener);
    }

    /** Replaces the pages with one per image path, shows the first and restarts auto-play. */
    public void update(List<?> imageUrls) {
        mPages.clear();
        mDots.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView page = mImageLoader != null ? mImageLoader.createImageView(context) : new ImageView(context);
            final int position = i;
            page.setOnClickListener(v -> {
                if (mBannerListener != null) mBannerListener.OnBannerClick(position);
            });
            if (mImageLoader != null) mImageLoader.displayImage(context, imageUrls.get(i), page);
            mPages.add(page);
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mDots.addView(dot, lp);
        }
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        markDot(0);
        schedule();
    }

    private void markDot(int selected) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? 0xFFFFFFFF : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(d);
        }
    }

    private void schedule() {
        removeCallbacks(mNext);
        if (mAutoPlay && mPages.size() > 1) postDelayed(mNext, mDelay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mNext);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) schedule();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
