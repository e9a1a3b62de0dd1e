// Stand-in for MobTech MobLink SDK, written for this project; no real service behind it.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    private final String path;
    private final HashMap<String, Object> params;

    public Scene(String path, HashMap<String, Object> params) {
        this.path = path;
        this.params = params == null ? new HashMap<String, Object>() : params;
    }

    public String getPath() { return path; }

    public HashMap<String, Object> getParams() { return params; }
}
