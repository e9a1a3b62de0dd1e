/*
 * Binds image URL strings to grid cells in one of two modes chosen at construction. With type 0,
 * each image loads straight into the cell's icon. With any other type, a Bitmap is loaded and the
 * ImageView is resized to the picture's aspect ratio through fitImageViewToBitmap. Strings not
 * starting with "http" have quote and backslash characters removed and get a fixed image host
 * prefix. The static sizing helper needs only a context for the screen size, so it can be called
 * from elsewhere.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.utils.BitmapUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GridVIewAdapter extends  CommonAdapter<String> {

    private int type = 0;

    public GridVIewAdapter(Context context, int layoutId, List<String> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }


    @Override
    protected void convert(final ViewHolder viewHolder, String s, int i) {
        // Only relative paths are cleaned of quote and backslash characters before the host prefix
        // is added. Full URLs are used untouched.
        if (!s.startsWith("http")) {
            s = s.replace("\"", "").replace("\\", "");
            if (type  == 0) {
                GlideApp.with(mContext).
                        load( "https://img.example" + s).
                        dontAnimate().
                        into((ImageView) viewHolder.getView(R.id.service_icon));
            }else {
                // The image is loaded as a Bitmap so its size is known before the view's layout
                // params are set; the target is the view, so a new load replaces a pending one.
                GlideApp.with(mContext).asBitmap().
                        load("https://img.example" + s).
                        into(new BitmapImageViewTarget(viewHolder.getView(R.id.service_icon)) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                fitImageViewToBitmap(mContext, viewHolder.getView(R.id.service_icon), resource);

                            }
                        });
            }
        }else {
            if (type  == 0) {
                GlideApp.with(mContext).
                        load( s).
                        dontAnimate().
                        into((ImageView) viewHolder.getView(R.id.service_icon));
            }else {
                GlideApp.with(mContext).asBitmap().
                        load(s).
                        into(new BitmapImageViewTarget(viewHolder.getView(R.id.service_icon)) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                fitImageViewToBitmap(mContext, viewHolder.getView(R.id.service_icon), resource);

                            }
                        });
            }
        }


    }



    /**
     * Sizes iv to the bitmap's aspect ratio. Wide or square images take three fifths of the screen
     * width, and tall ones take a third of the screen height.
     */
    public static void fitImageViewToBitmap(Context context, ImageView iv, Bitmap bitmap) {
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        if (bitmap == null) return;

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float ratio = width / height;
        float wideImageWidth = (BitmapUtils.getScreenWith(context)) * 3 / 5;
        float tallImageHeight = (BitmapUtils.getScreenHeight(context)) * 1 / 3;

        // On a 1080x1920 screen, a 400x200 bitmap (ratio 2) becomes 648x324, and a 200x400 bitmap
        // (ratio 0.5) becomes 320x640.
        if (width >= height) {
            params.width = (int) (wideImageWidth);
            params.height = (int) (wideImageWidth / ratio);
        } else {
            params.width = (int) (tallImageHeight * ratio);
            params.height = (int) (tallImageHeight);
        }
        // FIT_XY stretches the bitmap to the computed box, whose ratio matches the bitmap, so the
        // image is neither cropped nor letterboxed.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setAdjustViewBounds(true);
        iv.setLayoutParams(params);
        iv.setImageBitmap(bitmap);
    }
}
