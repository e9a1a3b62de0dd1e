// Stand-in for JPush (JiGuang) SDK, written for this project; no real push service behind it.
package cn.jpush.android.api;

import android.content.Context;
import java.util.Collections;

public class JPushInterface {
    /** Last alias set, readable by tests. */
    public static String lastAlias;

    /** Records the alias and reports success (code 0) to the callback at once. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        lastAlias = alias;
        if (callback != null) callback.gotResult(0, alias, Collections.<String>emptySet());
    }
}
