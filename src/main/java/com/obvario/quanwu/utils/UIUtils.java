package com.obvario.quanwu.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * View helpers.
 */
public class UIUtils {
    /** The view's text, trimmed. */
    public static String getTextEditValue(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Adds 0.5 before truncating, which rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of the activity's window in pixels. */
    public static int getScreenMeasuredHeight(Activity activity) {
        // Taken from the display metrics, the same source BitmapUtils.getScreenHeight uses.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
