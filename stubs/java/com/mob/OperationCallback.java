// Stand-in for MobTech MobSDK, written for this project; no real service behind it.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
