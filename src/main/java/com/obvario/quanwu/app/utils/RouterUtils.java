/*
 * Turns a tapped HomeGridBean into an Intent for the matching screen, chosen only by bean.type
 * compared as a string, and starts it from the given context.
 */
package com.obvario.quanwu.app.utils;

import android.content.Context;
import android.content.Intent;

import com.obvario.quanwu.app.activity.PinPaiActivity;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.SearchResultActivity;
import com.obvario.quanwu.app.activity.WebViewActivity;
import com.obvario.quanwu.model.bean.HomeGridBean;

/**
 * Opens the screen a banner or grid entry points at, by HomeGridBean.type:
 * 1 URL (href), 2 search keyword, 3 brand list, 4 goods list, 5 goods detail (type_value is the
 * keyword for 2 and 4, the item id for 5). Other types do nothing.
 */
public class RouterUtils {

    public RouterUtils() {
    }

    public void routerChange(Context context, HomeGridBean bean) {
        // A null bean or null type opens nothing.
        if (bean == null || bean.type == null) {
            return;
        }
        Intent intent;
        switch (bean.type) {
            case "1":
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", bean.title);
                intent.putExtra("url", bean.href);
                break;
            case "2":
            // Types 2 and 4 reach the same screen with the same extra, so nothing in the Intent
            // tells them apart.
            case "4":
                intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("keyword", bean.type_value);
                break;
            case "3":
                // Type 3 passes no extras, so the brand screen opens the same whatever type_value
                // holds.
                intent = new Intent(context, PinPaiActivity.class);
                break;
            case "5":
                intent = new Intent(context, PromotionDetailsActivity.class);
                intent.putExtra("num_iid", bean.type_value);
                break;
            // The default returns before startActivity, so startActivity only runs with an
            // assigned intent.
            default:
                return;
        }
        context.startActivity(intent);
    }
}
