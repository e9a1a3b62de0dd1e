/*
 * Wraps the PhotoUtils gallery save so callers get a boolean instead of a checked exception.
 */
package com.obvario.quanwu.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.obvario.quanwu.app.utils.PhotoUtils;

import java.io.IOException;

/**
 * Saves images to the gallery through PhotoUtils.
 */
public class ImgUtils {
    /** Returns false when the image could not be written. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        try {
            return PhotoUtils.INSTANCE.saveBitmap2Gallery2(context, bitmap);
        } catch (IOException e) {
            // Only IOException is caught; anything else PhotoUtils throws still reaches the
            // caller.
            e.printStackTrace();
            return false;
        }
    }
}
