// Stand-in for the anzewei ParallaxBackLayout library (ParallaxHelper), written for this project.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;

public class ParallaxHelper {
    /**
     * Turns swipe-to-close off for the activity. This stand-in never adds the swipe-back layout to
     * any activity, so it is already off and there is nothing to undo.
     */
    public static void disableParallaxBack(Activity activity) {
    }
}
