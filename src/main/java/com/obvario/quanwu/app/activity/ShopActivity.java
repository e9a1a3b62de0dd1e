/*
 * Builds a tab row of top-level goods categories from one request. Whenever a tab is checked, it
 * requests that category's sub-categories and shows them in a grid. The checked-change listener is
 * set before the tabs exist, so checking the tab named by the "index" extra while the tabs are
 * created also starts the first sub-category load. The adapter and the tabs share the subs list,
 * which is refilled in place.
 */
package com.obvario.quanwu.app.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopGridAdapter;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.ShopTabsBean;
import com.obvario.quanwu.model.bean.ShopTabsChildBean;
import com.obvario.quanwu.model.bean.SubListByParentChildBean;
import com.obvario.quanwu.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods categories as tabs, tab "index" chosen, and the sub-categories of the chosen one; the
 * sub-category named by the extra "name" is highlighted. The title is the extra "title".
 */
public class ShopActivity extends ChannelActivity {
    /**
     * This list is shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<SubListByParentChildBean> subs = new ArrayList<>();
    private ShopGridAdapter adapter;
    private RadioGroup rgTabs;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_shop);
    }

    @Override
    protected void initData() {
        initTitleBar(getIntent().getStringExtra("title"));
        // ShopGridAdapter highlights the sub-category whose name is saved under "search_name".
        SPUtils.save("search_name", getIntent().getStringExtra("name"));
        adapter = new ShopGridAdapter(this, R.layout.item_shop_grid, subs);
        ((GridView) findViewById(R.id.gv_sub)).setAdapter(adapter);
        rgTabs = findViewById(R.id.rg_tabs);
        // The tag set in getTopCatList holds the category id. It is cast to String here, so the id
        // must be a String.
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> getSubList((String) group.findViewById(checkedId).getTag()));
        // Defaults to the first tab. An index past the last tab checks no tab, so no
        // sub-categories load.
        getTopCatList(getIntent().getIntExtra("index", 0));
    }

    private void getTopCatList(int index) {
        load("https://api.mallhost.example/app.php?c=TaobaoCat&a=getTopCatList", new RequestParams(), new TypeToken<Response<ShopTabsBean>>() {
        }, data -> {
            List<ShopTabsChildBean> tabs = data.getList();
            for (int i = 0; i < tabs.size(); i++) {
                RadioButton tab = new RadioButton(this);
                // Generated ids let rgTabs.check and the listener's findViewById(checkedId) find
                // each tab.
                tab.setId(View.generateViewId());
                tab.setButtonDrawable(null);
                tab.setPadding(30, 0, 30, 0);
                tab.setTextColor(getResources().getColorStateList(R.color.ch_tab_text));
                tab.setText(tabs.get(i).getName());
                tab.setTag(tabs.get(i).getId());
                rgTabs.addView(tab);
                if (i == index) {
                    // Checking the tab inside the loop fires the listener as soon as that tab is
                    // added, which starts the sub-category request.
                    rgTabs.check(tab.getId());
                }
            }
        });
    }

    private void getSubList(String pid) {
        RequestParams params = new RequestParams();
        params.put("pid", pid);
        load("https://api.mallhost.example/app.php?c=TaobaoCat&a=getSubListByParent", params, new TypeToken<Response<List<SubListByParentChildBean>>>() {
        }, data -> {
            // The list is replaced, not appended to, so switching tabs shows only the new
            // category's children.
            subs.clear();
            subs.addAll(data);
            adapter.notifyDataSetChanged();
        });
    }
}
