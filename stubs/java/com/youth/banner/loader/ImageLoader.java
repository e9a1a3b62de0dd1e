// Stand-in for youth Banner 1.4 (ImageLoader), written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Supplies the banner's page views and loads each image path into one. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
