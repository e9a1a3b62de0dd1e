/*
 * Shared helpers for list and form screens. showList sets a single-list layout. post wraps
 * HttpUtils.post with a typed reply handler: it closes the loading dialog, toasts the server's
 * message when asked or when refused, and passes the data on only on success. loadList, deleteRow
 * and submit are all built on post; they differ in their parameters, in whether the message is
 * shown, and in what the data triggers. Subclasses call showList from initUI and start requests
 * from initData.
 */
package com.obvario.quanwu.app.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.Response;

import java.lang.reflect.Type;
import java.util.List;
import java.util.function.Consumer;

import cz.msebera.android.httpclient.Header;

/**
 * A screen of the Mine tab's menu: a list under the title bar, or a form sent to the server.
 */
public abstract class MenuActivity extends BaseActivity {

    /** Shows the layout activity_channel_list with adapter on its list. */
    protected void showList(RecyclerView.Adapter<?> adapter) {
        // This replaces any earlier content view, so a subclass calls it instead of its own
        // setContentView.
        setContentView(R.layout.activity_channel_list);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    /** Posts params to url; the data of an accepted reply goes to done, the server's message is shown if tell or refused. */
    protected <T> void post(String url, RequestParams params, TypeToken<Response<T>> type, boolean tell, Consumer<T> done) {
        HttpUtils.post(url, params, new onOKJsonHttpResponseHandler<T>(type) {
            @Override
            public void onSuccess(int statusCode, Response<T> response) {
                // Called on every reply, also for callers such as loadList and deleteRow that
                // never opened a dialog.
                closeLoadingDialog();
                // With tell true the message shows on success as well; with false only a refusal
                // shows it. A refusal never reaches done.
                if (tell || !response.isSuccess()) {
                    showToast(response.getMsg());
                }
                if (response.isSuccess()) {
                    done.accept(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                closeLoadingDialog();
                showToast("网络请求失败");
            }
        });
    }

    /** Fills rows with the "list" of the reply from url, read as type, and shows them. */
    protected <T> void loadList(String url, List<T> rows, RecyclerView.Adapter<?> adapter, Type type) {
        post(url, new RequestParams(), new TypeToken<Response<JsonObject>>() {
        }, false, data -> {
            rows.clear();
            // data is read as a JsonObject first so that only its "list" member is converted; type
            // supplies the element class, which the erased T cannot.
            rows.addAll(new Gson().<List<T>>fromJson(data.get("list"), type));
            adapter.notifyDataSetChanged();
        });
    }

    /** Asks url to delete the row at position, and drops it from the list once the server has. */
    protected void deleteRow(String url, List<?> rows, RecyclerView.Adapter<?> adapter, int position) {
        RequestParams params = new RequestParams();
        // The server is told only the row's index, so rows must be in the server's order for the
        // right row to be deleted.
        params.put("position", position);
        post(url, params, new TypeToken<Response<Object>>() {
        }, true, data -> {
            // Removes the index captured when the request was made, and only after the server
            // reports success.
            rows.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    /** Sends a form and closes the screen once the server accepts it. */
    protected void submit(String url, RequestParams params) {
        // post's handlers close this dialog on success and on failure alike.
        showLoadingDialog("提交中...");
        post(url, params, new TypeToken<Response<Object>>() {
        }, true, data -> finish());
    }
}
