/*
 * Shows a search box above a tabbed pager of category pages fetched from the server. initUI sets
 * the layout and binds the ButterKnife fields, which initData then uses to show the back button,
 * wire keyboard and button search to VipSearchResultActivity, and start getVipKind. On success
 * getVipKind prepends a local tab with id "0", creates one VphFragment per category, and builds a
 * pager adapter plus a navigator whose titles pair an icon with text and scale the icon while
 * paging. tabTitles and fragments stay index-aligned, and both the title views and the pager rely
 * on that.
 */
package com.obvario.quanwu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.MyOderViewPagerAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.fragments.VphFragment;
import com.obvario.quanwu.app.widget.AutoClearEditText;
import com.obvario.quanwu.app.widget.indicator.MagicIndicator;
import com.obvario.quanwu.app.widget.indicator.ViewPagerHelper;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.VIPKindBean;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class VIPActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.magic_indicator)
    MagicIndicator tabBar;
    @BindView(R.id.tv_title)
    AutoClearEditText tv_title;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * One entry per tab in the same order as fragments; getCount and getTitleView read it by
     * position.
     */
    private List<VIPKindBean> tabTitles = new ArrayList<>();
    /**
     * Tab selected once the list loads; nothing here assigns it, so it stays 0 and the prepended
     * tab opens first.
     */
    private int index = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> banners = new ArrayList<>();



    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pdd);
        // Binding must happen before any use of the bound fields, such as those in initData.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);

        getVipKind();

        // The keyboard search action opens VipSearchResultActivity, as the search button below does.
        tv_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only a non-blank keyword is sent, trimmed; otherwise a toast asks for input and
                // nothing opens.
                if(!TextUtils.isEmpty(tv_title.getText().toString().trim())){
                    Intent intent = new Intent(VIPActivity.this, VipSearchResultActivity.class);
                    intent.putExtra("keyword", tv_title.getText().toString().trim());
                    startActivity(intent);
                }else {
                    showToast("请输入搜索内容");
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search opens.
                return false;
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(tv_title.getText().toString().trim())){
                    Intent intent = new Intent(VIPActivity.this, VipSearchResultActivity.class);
                    intent.putExtra("keyword", tv_title.getText().toString().trim());
                    startActivity(intent);
                }else {
                    showToast("请输入搜索内容");
                }
            }
        });
    }

    private void getVipKind() {
        // Posts with empty parameters; the handler shows the loading dialog in onStart and closes
        // it in onFinish, which runs after success or failure alike.
        HttpUtils.post("https://api.shop.example/app.php?c=Vip&a=getTopCatList", new RequestParams(), new onOKJsonHttpResponseHandler<VIPKindBean>(new TypeToken<Response<VIPKindBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                // The failure toast shows the raw response body text.
                showToast(responseString);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<VIPKindBean> response) {
                // A response flagged unsuccessful shows its message instead of building any tabs.
                if (response.isSuccess()) {
                    List<VIPKindBean> data = response.getData().getList();
                    // A local category with vip_id "0" and a fixed name is inserted ahead of the
                    // server's list, so position 0 never comes from the server and getTitleView
                    // gives it a bundled icon.
                    VIPKindBean kindBean = new VIPKindBean();
                    kindBean.setVip_id("0");
                    kindBean.setName("精选");
                    data.add(0,kindBean);
                    // tabTitles and fragments are appended to, not replaced. getVipKind is called
                    // once from initData, so each list is filled once.
                    tabTitles.addAll(data);
                    for (int i = 0; i < data.size(); i++) {
                        // Each page gets its category id as "pid", its name, and an empty "sort".
                        VphFragment vphFragment = new VphFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", data.get(i).getVip_id());
                        bundle.putString("name", data.get(i).getName());
                        bundle.putString("sort", "");
                        vphFragment.setArguments(bundle);
                        fragments.add(vphFragment);
                    }
                    // Every page is kept alive offscreen so no fragment is torn down while
                    // switching tabs; with 5 server categories plus the local one the limit is 6.
                    viewpager.setOffscreenPageLimit(fragments.size());
                    viewpager.setAdapter(new MyOderViewPagerAdapter(getSupportFragmentManager(), fragments));
                    CommonNavigator commonNavigator = new CommonNavigator(getComeActivity());
                    commonNavigator.setSkimOver(true);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            // The count comes from tabTitles, which matches fragments one to one.
                            return tabTitles.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(VIPActivity.this);
                            commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                            final ImageView ico = commonPagerTitleView.findViewById(R.id.title_img);
                            // Position 0 is the local tab without a server icon, so it uses a
                            // bundled image; the others are loaded by Glide from the icon path
                            // appended to the server host, with no crossfade.
                            if(index==0){
                                ico.setImageResource(R.mipmap.jingxuan);
                            }else {
                                GlideApp.with(VIPActivity.this)
                                        .load("https://api.shop.example" + tabTitles.get(index).getIcon())
                                        .dontAnimate()
                                        .into(ico);
                            }
                            final TextView textView = commonPagerTitleView.findViewById(R.id.title_text);
                            textView.setText(tabTitles.get(index).getName());
                            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                                @Override
                                public void onSelected(int index, int totalCount) {
                                    // Selected title text turns gold, and onDeselected sets it
                                    // back to col_333.
                                    textView.setTextColor(getResources().getColor(R.color.gold));
                                }

                                @Override
                                public void onDeselected(int index, int totalCount) {
                                    textView.setTextColor(getResources().getColor(R.color.col_333));
                                }

                                @Override
                                public void onLeave(int index, int totalCount, float leavePercent,
                                                    boolean leftToRight) {
                                    // The leaving icon shrinks from 1.3 at leavePercent 0 to about
                                    // 0.8 at 1, while onEnter runs the reverse for the incoming
                                    // tab; halfway, both sit near 1.05.
                                    ico.setScaleX(1.3f + -0.49999994f * leavePercent);
                                    ico.setScaleY(1.3f + -0.49999994f * leavePercent);
                                }

                                @Override
                                public void onEnter(int index, int totalCount, float enterPercent,
                                                    boolean leftToRight) {
                                    ico.setScaleX(0.8f + 0.49999994f * enterPercent);
                                    ico.setScaleY(0.8f + 0.49999994f * enterPercent);
                                }
                            });

                            commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Uses the final position captured for this title view, not
                                    // the field of the same name.
                                    viewpager.setCurrentItem(index);
                                }
                            });
                            return commonPagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setColors(getResources().getColor(R.color.gold));
                            return indicator;
                        }
                    });
                    tabBar.setNavigator(commonNavigator);
                    // Links pager scrolling and selection to the navigator, so swipes move the
                    // indicator just as clicks do.
                    ViewPagerHelper.bind(tabBar, viewpager);
                    // Opens on the tab at index, which is the prepended one.
                    viewpager.setCurrentItem(index);

                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
