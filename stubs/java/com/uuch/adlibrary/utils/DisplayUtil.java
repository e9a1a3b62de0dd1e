// Stand-in for the uuch AdDialog library (DisplayUtil), written for this project.
package com.uuch.adlibrary.utils;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
