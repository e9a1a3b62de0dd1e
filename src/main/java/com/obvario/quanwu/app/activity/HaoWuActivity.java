/*
 * Fills the inherited goods list with up to 20 hot goods for the saved agent_id and shows them in
 * GoodsListActivity's rows. initData sets the title and calls super.initData, which creates the
 * adapter, before it starts the request, because the reply handler calls
 * adapter.notifyDataSetChanged. Before Gson builds each bean, the fields of every reply item are
 * copied into the names TaobaoGuesChildtBean reads.
 */
package com.obvario.quanwu.app.activity;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.obvario.quanwu.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The hot goods of the home tab's "好物" section in full; a tap opens the goods.
 */
public class HaoWuActivity extends GoodsListActivity {
    @Override
    protected void initData() {
        initTitleBar("好物推荐");
        super.initData();
        getHotGoodsList();
    }

    /** The same request as the home tab's section (UWuFragment.getHotGoodsList). */
    private void getHotGoodsList() {
        RequestParams rp = new RequestParams();
        rp.put("per", 20);
        // An agent_id that was never saved is sent as an empty string.
        rp.put("agent_id", SPUtils.get("agent_id", ""));
        HttpUtils.post1("https://api.mallhost.example/app.php?c=Tbk&a=getHotGoodsList", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // Any nonzero code is a refusal: its msg is toasted and the list stays as it
                    // was.
                    if (obj.getInt("code") != 0) {
                        showToast(obj.optString("msg"));
                        return;
                    }
                    // data arrives as a string that holds JSON, so it is parsed a second time to
                    // reach list.
                    JSONArray list = new JSONObject(obj.getString("data")).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        // The hot list names the goods goods_id and goods_name and gives its rate in
                        // percent; the rows read num_iid, title and the rate in 1/100 percent.
                        JSONObject item = list.getJSONObject(i);
                        item.put("num_iid", item.getString("goods_id"));
                        item.put("title", item.getString("goods_name"));
                        // Example: a reply rate of 5 is stored as the string "500.0".
                        item.put("commission_rate", String.valueOf(item.getDouble("commission_rate") * 100));
                        goods.add(new Gson().fromJson(item.toString(), TaobaoGuestBean.TaobaoGuesChildtBean.class));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A malformed reply or item stops the loop there; goods added before it stay
                    // in the list, but the adapter is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("网络异常");
            }
        });
    }
}
