// Stand-in for JPush (JiGuang) SDK, written for this project; no real push service behind it.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
