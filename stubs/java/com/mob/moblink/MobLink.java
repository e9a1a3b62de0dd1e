// Stand-in for MobTech MobLink SDK, written for this project; no real service behind it.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class MobLink {
    /**
     * Hands the link the activity was opened with (the intent's data) to a SceneRestorable
     * activity as a Scene: the link's path without its leading "/", and its query parameters.
     */
    public static void updateNewIntent(Intent intent, Activity activity) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null || !link.isHierarchical() || link.getPath() == null || !(activity instanceof SceneRestorable)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        for (String name : link.getQueryParameterNames()) {
            params.put(name, link.getQueryParameter(name));
        }
        ((SceneRestorable) activity).onReturnSceneData(new Scene(link.getPath().replaceFirst("^/", ""), params));
    }
}
