/*
 * Builds one tab label and one OrderListFragment per entry of titles, passing the tab index as the
 * fragment's "type" argument, and pages between the fragments with a ViewPager. A tap on a label
 * only moves the pager, and the page-change listener then calls select, so both ways of switching
 * tabs run the same path. select stores the index in the static CURRENT_ORDER_TYPE, recolours the
 * labels and asks the chosen fragment to redraw its rows. Each fragment posts its type once, when
 * its view is created, and fills its list from the reply.
 */
package com.obvario.quanwu.app.ume;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.FxAdapter;
import com.obvario.quanwu.app.adapter.MyOderViewPagerAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.FxBean;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.utils.T;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The user's orders in one tab per status (all, paid, settled, invalid).
 */
public class MyOrderActivity extends BaseActivity {

    /** The order type of the tab shown. */
    public static int CURRENT_ORDER_TYPE = 0;

    /**
     * The index of each title is the order type sent for that tab, so reordering this array
     * changes which orders each tab requests.
     */
    private final String[] titles = {"全部", "已付款", "已结算", "已失效"};
    /**
     * fragments and tabs are filled in the same loop, so index i in either list belongs to
     * titles[i].
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private ViewPager vpOrder;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_order);
        vpOrder = findViewById(R.id.vp_order);
    }

    @Override
    protected void initData() {
        initTitleBar("我的订单");
        LinearLayout llTabs = findViewById(R.id.ll_tabs);
        for (int i = 0; i < titles.length; i++) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            // The type is the tab index: 0 for the first title, 3 for the last.
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            // The loop counter is copied into a final local because the lambda cannot capture i,
            // which changes.
            tab.setOnClickListener(v -> vpOrder.setCurrentItem(index));
            // Width 0 with weight 1 splits the row evenly, so with four titles each label takes a
            // quarter.
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        // With a limit equal to the page count, every page stays alive, so each fragment builds
        // its view, and sends its one request, when the pager first lays out, and is not rebuilt
        // on swiping back.
        vpOrder.setOffscreenPageLimit(fragments.size());
        vpOrder.setAdapter(new MyOderViewPagerAdapter(getSupportFragmentManager(), fragments));
        vpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The listener is added after the adapter and the pager does not report its starting page,
        // so page 0 is selected here by hand; refresh is a no-op until that fragment's view
        // exists.
        select(0);
    }

    /** Makes position the current order type and redraws its rows, which read that type. */
    private void select(int position) {
        CURRENT_ORDER_TYPE = position;
        for (int i = 0; i < tabs.size(); i++) {
            // Every label is recoloured on each call, so only the selected one ends up red and
            // selecting the same position twice changes nothing.
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.main_red : R.color.col_333));
        }
        ((OrderListFragment) fragments.get(position)).refresh();
    }

    /** One tab: the orders of the type in its "type" argument. */
    public static class OrderListFragment extends Fragment {
        /**
         * This is the list handed to the adapter, so it is changed in place and never replaced;
         * the adapter shows new rows only after notifyDataSetChanged.
         */
        private final List<FxBean> orders = new ArrayList<>();
        private FxAdapter adapter;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView rvList = new RecyclerView(inflater.getContext());
            rvList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            adapter = new FxAdapter(inflater.getContext(), R.layout.item_order_fx, orders);
            rvList.setAdapter(adapter);
            RequestParams params = new RequestParams();
            // The type comes from the arguments set in MyOrderActivity.initData.
            params.put("type", getArguments().getInt("type"));
            // The request is sent each time the view is created and only then; refresh does not
            // send it again.
            HttpUtils.post("https://api.shop.example/app.php?c=UserOrder&a=getOrderList", params, new onOKJsonHttpResponseHandler<FxBean>(new TypeToken<Response<FxBean>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, Response<FxBean> response) {
                    // On success the old rows are replaced by the reply's list; otherwise the
                    // server's message is shown and the current rows stay.
                    if (response.isSuccess()) {
                        orders.clear();
                        orders.addAll(response.getData().list);
                        adapter.notifyDataSetChanged();
                    } else {
                        T.showShort(rvList.getContext(), response.getMsg());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Every transport failure shows the same fixed text, whatever the status code.
                    T.showShort(rvList.getContext(), "网络请求失败");
                }
            });
            return rvList;
        }

        /**
         * Redraws the current rows without a new request; before onCreateView has run the adapter
         * is null and the call does nothing.
         */
        void refresh() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
