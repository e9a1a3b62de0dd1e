// Stand-in for MobTech MobLink SDK, written for this project; no real service behind it.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {
    /** No link service: no scene is ever restored from the intent. */
    public static void updateNewIntent(Intent intent, Activity activity) {
    }
}
