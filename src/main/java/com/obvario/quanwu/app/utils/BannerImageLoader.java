/*
 * Loads banner images with Glide at the screen width and 320 pixels high, without animation, and
 * skips loading when the context is null or its activity is already destroyed.
 */
package com.obvario.quanwu.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.obvario.quanwu.app.GlideApp;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The context is cast to Activity, so callers must pass an activity.
        if (context != null && !((Activity) context).isDestroyed()) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int windowWidth = wm.getDefaultDisplay().getWidth();
            GlideApp.with(context).load(path).override(windowWidth, 320).dontAnimate().into(imageView);
        }
    }
}
