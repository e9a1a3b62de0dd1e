/*
 * Shows the image paths from the "paths" extra in a ViewPager, one image per page, with the
 * "title" extra in the title bar. The pager opens at the "position" extra. The adapter is built
 * inline over that list. It creates a new ImageView for each page, loads it with Glide, and
 * removes the view again when the pager discards the page.
 */
package com.obvario.quanwu.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

import java.util.ArrayList;

/**
 * The pictures of extra "paths" one per page, opened at extra "position", under extra "title".
 */
public class TaskBigImgActivity extends BaseActivity {
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_task_big_img);
    }

    @Override
    protected void initData() {
        initTitleBar(getIntent().getStringExtra("title"));
        // Required: if the extra is missing, getCount throws when the pager first asks for the
        // page count.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("paths");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is the ImageView itself, returned by instantiateItem, so comparing
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(TaskBigImgActivity.this);
                GlideApp.with(TaskBigImgActivity.this).load(paths.get(position))
                        .placeholder(R.drawable.no_banner)
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after setAdapter, because the pager needs its pages before it can move to an item.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
