// Stand-in for MobTech MobLink SDK, written for this project; no real service behind it.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
