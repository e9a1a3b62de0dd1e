/*
 * Builds and runs a shopping home screen inside a RecyclerView whose one header view holds the
 * carousels, icon grids, time-slot deals, countdown and earnings ticker, with a paged goods list
 * below it. onCreateView binds views, init wires the header and starts most network loads, and
 * lazyload then shows the nav tabs, icon grid and banner from JSON cached in SPUtils, which the
 * matching network replies overwrite and re-cache. Data lists are final fields refilled in place
 * and followed by notifyDataSetChanged, so each adapter keeps reading the same list object. Two
 * main-thread Handlers drive the slot countdown and the ticker, while a java.util.Timer and a
 * touch listener registered with MainActivity slide a floating image aside during scrolls.
 * onDestroyView stops the handlers and the timer, and onDestroy clears the static instance.
 */
package com.obvario.quanwu.app.uwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kd.charge.entrance.KdCharge;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.ZoomOutTranformer;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BaoYouActivity;
import com.obvario.quanwu.app.activity.CommissionPhbActivity;
import com.obvario.quanwu.app.activity.DailyBonusActivity;
import com.obvario.quanwu.app.activity.DouquanActivity;
import com.obvario.quanwu.app.activity.HaoWuActivity;
import com.obvario.quanwu.app.activity.JdActivity;
import com.obvario.quanwu.app.activity.JsWebViewActivity;
import com.obvario.quanwu.app.activity.MessageActivity;
import com.obvario.quanwu.app.activity.NewClassActivity;
import com.obvario.quanwu.app.activity.PHBActivity;
import com.obvario.quanwu.app.activity.PddActivity;
import com.obvario.quanwu.app.activity.PinPaiActivity;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.QdActivity;
import com.obvario.quanwu.app.activity.SearchActivity;
import com.obvario.quanwu.app.activity.ShopActivity;
import com.obvario.quanwu.app.activity.ShopMallActivity;
import com.obvario.quanwu.app.activity.TaoBaoActivity;
import com.obvario.quanwu.app.activity.TuanYouActivity;
import com.obvario.quanwu.app.activity.VIPActivity;
import com.obvario.quanwu.app.activity.WebViewActivity;
import com.obvario.quanwu.app.activity.WebViewActivity3;
import com.obvario.quanwu.app.activity.ZeroBuyActivity;
import com.obvario.quanwu.app.adapter.HomeFastBuyAdapter;
import com.obvario.quanwu.app.adapter.HomeIconAdapter;
import com.obvario.quanwu.app.adapter.TodayHighlightsAdapter;
import com.obvario.quanwu.app.adapter.TodayHighlightsChildAdapter;
import com.obvario.quanwu.app.base.BaseLazyFragment;
import com.obvario.quanwu.app.base.TouchDispatcherActivity;
import com.obvario.quanwu.app.common.CommonUtils;
import com.obvario.quanwu.app.utils.RouterUtils;
import com.obvario.quanwu.app.widget.indicator.MagicIndicator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.indicators.UWuPagerIndicator;
import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.GoodsModel;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.BannerBean;
import com.obvario.quanwu.model.bean.GetBannerResponse;
import com.obvario.quanwu.model.bean.GoodsMoney;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.model.bean.HaoDanKuResponse;
import com.obvario.quanwu.model.bean.HomeGridBean;
import com.obvario.quanwu.model.bean.MessageCenterBean;
import com.obvario.quanwu.model.bean.PddClient;
import com.obvario.quanwu.model.bean.QuanWuGridBean;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.SetBean;
import com.obvario.quanwu.model.bean.ShopTabsBean;
import com.obvario.quanwu.model.bean.ShopTabsChildBean;
import com.obvario.quanwu.model.bean.TodayHighlightsBean2;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.UIHandler;
import com.obvario.quanwu.utils.UIUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click target for the six image tiles of the header, registered with setOnClickListener(this) in
 * init; the time tiles and the more link also get this, but each then receives a lambda that
 * replaces it.
 */
public class UWuFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance: setTimer sets it true, stopTimer sets it false,
     * and the countdown Handler reschedules its next tick only while it is true.
     */
    private static boolean timerOn = true;
    /**
     * Holds the instance handed out by getInstance; onDestroy clears it only when it still points
     * at the instance being destroyed.
     */
    public static UWuFragment fragment;
    /**
     * Tab strip inside the header view; refreshNav gives it a navigator with a white indicator,
     * while tabBar2 is the matching strip in the bound top bar.
     */
    MagicIndicator tabBar;
    CheckBox imgMore;

    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Ad carousel in the header, paged from adImages by getHomeADimg and hidden there when that
     * list is empty.
     */
    private MZBannerView homeAd;
    private GridView gridView;
    private GridView gridView_hw;
    /**
     * Labels of the three time-slot tiles. init sets their text from the hour of the day, e.g. at
     * 13:40 they read 10:00, 12:00 and 15:00, and the tile listeners recolour them to mark the
     * chosen one.
     */
    private TextView tv_time_j, tv_time_q, tv_time_s;
    /**
     * Captions under the slot labels; the chosen tile's caption gets the dark rounded background
     * and white text, the other two get no background.
     */
    private TextView tv_time_j_t, tv_time_q_t, tv_time_s_t;
    private View tv_time1, tv_time2, tv_time3;
    private View haowu;
    /**
     * Nav titles read live by both navigator adapters in refreshNav; refreshNav fills it with a
     * leading entry plus the server list, builds the navigators, then removes that leading entry.
     */
    private final List<ShopTabsChildBean> tabTitles = new ArrayList<>();
    private TodayHighlightsAdapter highlightsAdapter;
    /**
     * Paging cursor for getTbkListRequst. The value "1" marks the first page, which makes the
     * reply handler clear the collected goods; every successful reply replaces it with the
     * server's min_id.
     */
    private String min_id = "1";
    /**
     * Backing list of highlightsAdapter. After each successful non-empty page it holds exactly one
     * TodayHighlightsBean2 whose list is taobaoGuesChildtBeans, so the one section grows as pages
     * add up.
     */
    private final List<TodayHighlightsBean2> todayHighlightsBeans = new ArrayList<>();
    /**
     * Goods of the time slot in hour_type, replaced as a whole by getRecommendGoods and shown
     * through fastBuyAdapter in gridView.
     */
    private final List<HaoDanBean> fastBuyBeans = new ArrayList<>();
    /**
     * Goods from getHotGoodsList, shown through haowuAdapter in gridView_hw.
     */
    private final List<HaoDanBean> todayHighlightsBeans_hw = new ArrayList<>();
    private HomeFastBuyAdapter fastBuyAdapter;
    /**
     * Chooses the title passed to getTbkListRequst by the startup, refresh and load-more code: 0
     * sends a fixed section title, 1 an empty one. It is only assigned here.
     */
    private int Home_Search = 0;
    private Banner banner;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.tv_right2)
    ImageView message;
    @BindView(R.id.tabBar2)
    MagicIndicator tabBar2;
    private int indexNum = 1;
    private LinearLayoutManager linearLayoutManager;
    private int refreshStatus = 0;
    private View view;
    View ll_home_zero;
    ImageView ll_home_one, ll_home_two, ll_home_three, ll_home_four, ll_home_five, ll_home_six, ll_zero, ll_qg, ll_pdd, ll_phb, ll_jd;
    List<HomeGridBean> xinren = new ArrayList<>();
    List<HomeGridBean> sixGrid = new ArrayList<>();
    /**
     * Entries for the five images ll_zero, ll_qg, ll_pdd, ll_phb and ll_jd, filled by getBkList(3)
     * in that image order.
     */
    List<HomeGridBean> fiveGrid = new ArrayList<>();
    /**
     * Goods collected across pages by getTbkListRequst; cleared only when a first-page reply
     * arrives, so each load-more appends to it.
     */
    List<HaoDanBean> taobaoGuesChildtBeans = new ArrayList<>();
    /**
     * Ad carousel entries; their order is the carousel's page order, which the page click listener
     * in addListener uses to pick the entry.
     */
    private final List<BannerBean> adImages = new ArrayList<>();
    /**
     * Entries behind the main banner; banner.update gets their image URLs in the same order, so a
     * banner click position indexes this list.
     */
    private final List<BannerBean> images = new ArrayList<>();
    /**
     * Floating-image entries from getTjIcon; only the first one is shown and routed.
     */
    private final List<BannerBean> tjIconList = new ArrayList<>();
    private final List<MessageCenterBean.MessageCenterChildBean> announcements = new ArrayList<>();
    private RecyclerView homeGrid, tjGrid;
    /**
     * Modules shown in homeGrid: the cached or fetched is_top "N" module list, keeping only items
     * whose is_index_show is "Y".
     */
    private final List<SetBean.Item> homeItems = new ArrayList<>();
    /**
     * Same filtering for tjGrid, from the is_top "Y" module list.
     */
    private final List<SetBean.Item> tjItems = new ArrayList<>();
    private TextView txtHour, txtMinutes, txtSec;
    private View page_rg_one;
    /**
     * Router shared by the banner, the ad carousel, the floating image and the six tiles: each
     * builds or picks a HomeGridBean and hands it to routerChange.
     */
    private RouterUtils ru;
    LinearLayout bgHead;
    @BindView(R.id.bg_head2)
    ConstraintLayout bgHead2;
    private HomeIconAdapter homeIconAdapter, tjhomeIconAdapter;
    /**
     * hour_type is the slot number sent to getRecommendGoods; hour_temp keeps the slot init picked
     * for the current time, so the tiles pick neighbours of that slot rather than of the last tap.
     */
    int hour_type = 1, hour_temp = 1;
    /**
     * End of the current slot; the countdown Handler counts down to it and moves it to the next
     * slot end once it has passed.
     */
    Date endTime;
    private TodayHighlightsChildAdapter haowuAdapter;
    private RadioGroup page_rg;
    private ImageView homeBg;


    /**
     * There is a single shared instance at a time. It is created on first call and kept in a
     * static field until it is destroyed with its activity.
     */
    public static UWuFragment getInstance() {
        if (fragment == null) {
            fragment = new UWuFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: ButterKnife binds before init and addListener, which use the bound
        // RecyclerView and refresh layout; init runs before lazyload, whose refresh methods use
        // header views init finds; isVisible is set true so lazyload does not return early.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        ru = new RouterUtils();
        init();
        addListener();
        isVisible = true;
        lazyload();

        // The ticker Handler animates smTxt with this. Its first message is posted at least two
        // seconds after the getMoney reply, which itself starts from a task init posts 200 ms
        // ahead, so this assignment has run by then.
        translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rr);

        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);

        // The top bar bg_head2 is padded by the status bar height so its content starts below the
        // status bar.
        paddingStatusBar(view);

        return view;
    }

    /**
     * Reads the system "status_bar_height" dimension by name; getIdentifier returns 0 when the
     * platform has none, and then no padding is set. Example: a 72 px status bar gives the top bar
     * 72 px of top padding, with the other sides set to 0.
     */
    private void paddingStatusBar(View view) {
        //通过Resources获取状态栏高度
        int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int statusBarHeight = view.getResources().getDimensionPixelSize(resourceId);
            ConstraintLayout constraintLayout = view.findViewById(R.id.bg_head2);
            constraintLayout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    Animation translateAnimation;

    /**
     * Starts the one-second countdown loop of mHandler with message 999; onDestroyView ends it
     * through stopTimer.
     */
    private void setTimer() {
        timerOn = true;
        Message message = mHandler.obtainMessage(999); // 发送message,会在handler中收到
        mHandler.sendMessageDelayed(message, 1000); // 延时发送

    }

    /**
     * Both steps are needed: the flag keeps a tick that is being handled from rescheduling, and
     * removeMessages drops the tick still queued.
     */
    private void stopTimer() {
        timerOn = false;
        mHandler.removeMessages(999);
    }

    /**
     * Runs once per created view. It builds the adapters over the final data lists, inflates the
     * header and finds its views, fixes the current time slot, wires the two icon grids, attaches
     * the header to highlightsAdapter and starts the network loads; the first goods page,
     * countdown, slot goods, hot goods, ticker data and image blocks start from a task posted 200
     * ms later.
     */
    private void init() {
        haowuAdapter = new TodayHighlightsChildAdapter(context, R.layout.haowu_child_item, todayHighlightsBeans_hw);
        fastBuyAdapter = new HomeFastBuyAdapter(context, R.layout.fast_child_item, fastBuyBeans);
        highlightsAdapter = new TodayHighlightsAdapter(R.layout.today_highlights_item, todayHighlightsBeans);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        homeRecyclerView.setLayoutManager(linearLayoutManager);
        // 浮动按钮的逻辑
        mIvCart = view.findViewById(R.id.iv_cart);
        // Tapping the floating image routes the first tjIconList entry; its fields are copied into
        // a HomeGridBean because routerChange takes that type. With an empty list the tap does
        // nothing.
        iv_cartIcon = view.findViewById(R.id.iv_cartIcon);
        iv_cartIcon.setOnClickListener(view1 -> {
            if (tjIconList != null && tjIconList.size() > 0) {
                HomeGridBean homeGridBean = new HomeGridBean();
                homeGridBean.id = tjIconList.get(0).getId();
                homeGridBean.cat_id = tjIconList.get(0).getCat_id();
                homeGridBean.title = tjIconList.get(0).getTitle();
                homeGridBean.img = tjIconList.get(0).getImg();
                homeGridBean.href = tjIconList.get(0).getHref();
                homeGridBean.type = tjIconList.get(0).getType();
                homeGridBean.type_value = tjIconList.get(0).getType_value();
                ru.routerChange(context, homeGridBean);
            }
        });
        ViewTreeObserver observer = mIvCart.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // moveDistance is the slide that leaves half of the floating image on screen: screen
            // width minus its right edge plus half its width. Example: screen 1080 px, right edge
            // 1040, width 120 gives 1080 - 1040 + 60 = 100 px; moved 100 px right, the image spans
            // 1020 to 1140, so 60 px stay visible. The listener removes itself, so this is
            // measured once, after the first layout.
            @Override
            public void onGlobalLayout() {
                moveDistance = CommonUtils.getScreenWidth(mIvCart.getContext()) - mIvCart.getRight() + mIvCart.getWidth() / 2;
                mIvCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // 右侧滑到顶部
        view.findViewById(R.id.right_icon).setOnClickListener(view1 -> {
            // Posted to the RecyclerView's queue, so the smooth scroll starts after the click has
            // been handled.
            homeRecyclerView.post(() -> homeRecyclerView.smoothScrollToPosition(0));
        });
        //  右侧小广告关闭按钮设置点击事件
        view.findViewById(R.id.iv_cartclose).setOnClickListener(view1 -> {
            // Closing hides the whole floating view; the touch listener then stops acting, since
            // it checks for VISIBLE first.
            mIvCart.setVisibility(View.GONE);
        });
        // Inflated with no parent, so layout params are set explicitly below to make the header
        // match the list's width.
        View headView = getLayoutInflater().inflate(R.layout.home_tab_layout, null);
        tabBar = headView.findViewById(R.id.tabBar);
        banner = headView.findViewById(R.id.main_banner);
        // 使用网络图片加载
        banner.setImageLoader(new ImageLoader() {
            // Computed once per loader: 10 dp in pixels, e.g. 30 px on a screen with density 3,
            // used as the corner radius of every banner image.
            final int radius = UIUtils.dp2px(context, 10);

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner's context is cast to Activity; Glide refuses to start a load for a
                // destroyed activity, so images are skipped once the hosting activity is gone.
                if (context != null && !((Activity) context).isDestroyed()) {
                    GlideApp.with(context).load(path).apply(new RequestOptions().transform(new RoundedCorners(radius))).dontAnimate().error(R.drawable.no_banner).into(imageView);
                }
            }
        });
        homeAd = headView.findViewById(R.id.home_ad);
        homeBg = headView.findViewById(R.id.home_bg);

        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);

        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_time_j = headView.findViewById(R.id.tv_time_j);
        tv_time_q = headView.findViewById(R.id.tv_time_q);
        tv_time_s = headView.findViewById(R.id.tv_time_s);
        tv_time_j_t = headView.findViewById(R.id.tv_time_j_t);
        tv_time_q_t = headView.findViewById(R.id.tv_time_q_t);
        tv_time_s_t = headView.findViewById(R.id.tv_time_s_t);
        gridView = headView.findViewById(R.id.listView1);
        gridView_hw = headView.findViewById(R.id.listView_hw);
        TextView haowu_more = headView.findViewById(R.id.haowu_more);
        haowu = headView.findViewById(R.id.haowu);
        // The hot-goods section starts hidden; getHotGoodsList shows it once a reply has at least
        // one item.
        haowu.setVisibility(View.GONE);
        tv_time1 = headView.findViewById(R.id.tv_time1);
        tv_time2 = headView.findViewById(R.id.tv_time2);
        tv_time3 = headView.findViewById(R.id.tv_time3);
        smTxt = headView.findViewById(R.id.txt_sm_txt);
        llSMoke = headView.findViewById(R.id.page_bb);
        haowu_more.setOnClickListener(this);
        // This lambda replaces the listener set on the line above, so onClick is not reached for
        // this view.
        haowu_more.setOnClickListener(v -> openActivity(HaoWuActivity.class));
        tv_time1.setOnClickListener(this);
        // First tile: sends hour_temp - 1, the slot before the current one, then marks this tile
        // as chosen. Example: at 13:40 hour_temp is 8, so this tile requests slot 7, and the other
        // two request 8 and 9.
        tv_time1.setOnClickListener(v -> {
            hour_type = hour_temp - 1;
            getRecommendGoods();
            tv_time_j_t.setBackgroundResource(R.drawable.bg_btn_black8);
            tv_time_q_t.setBackgroundResource(0);
            tv_time_s_t.setBackgroundResource(0);
            tv_time_j_t.setTextColor(Color.parseColor("#ffffff"));
            tv_time_q_t.setTextColor(Color.parseColor("#999999"));
            tv_time_s_t.setTextColor(Color.parseColor("#999999"));
            tv_time_j.setTextColor(Color.parseColor("#333333"));
            tv_time_q.setTextColor(Color.parseColor("#999999"));
            tv_time_s.setTextColor(Color.parseColor("#999999"));
        });
        tv_time2.setOnClickListener(this);
        // Middle tile: sends the current slot, hour_temp, and marks itself as chosen.
        tv_time2.setOnClickListener(v -> {
            hour_type = hour_temp;
            getRecommendGoods();
            tv_time_j_t.setBackgroundResource(0);
            tv_time_q_t.setBackgroundResource(R.drawable.bg_btn_black8);
            tv_time_s_t.setBackgroundResource(0);
            tv_time_j_t.setTextColor(Color.parseColor("#999999"));
            tv_time_q_t.setTextColor(Color.parseColor("#ffffff"));
            tv_time_s_t.setTextColor(Color.parseColor("#999999"));
            tv_time_j.setTextColor(Color.parseColor("#999999"));
            tv_time_q.setTextColor(Color.parseColor("#333333"));
            tv_time_s.setTextColor(Color.parseColor("#999999"));

        });
        tv_time3.setOnClickListener(this);
        // Third tile: sends hour_temp + 1, the slot after the current one, and marks itself as
        // chosen.
        tv_time3.setOnClickListener(v -> {
            hour_type = hour_temp + 1;
            getRecommendGoods();
            tv_time_j_t.setBackgroundResource(0);
            tv_time_q_t.setBackgroundResource(0);
            tv_time_s_t.setBackgroundResource(R.drawable.bg_btn_black8);
            tv_time_j_t.setTextColor(Color.parseColor("#999999"));
            tv_time_q_t.setTextColor(Color.parseColor("#999999"));
            tv_time_s_t.setTextColor(Color.parseColor("#ffffff"));
            tv_time_j.setTextColor(Color.parseColor("#999999"));
            tv_time_q.setTextColor(Color.parseColor("#999999"));
            tv_time_s.setTextColor(Color.parseColor("#333333"));
        });
        gridView.setAdapter(fastBuyAdapter);
        gridView_hw.setAdapter(haowuAdapter);
        imgMore = headView.findViewById(R.id.img_more);
        txtHour = headView.findViewById(R.id.txt_hour);
        txtMinutes = headView.findViewById(R.id.txt_minutes);
        txtSec = headView.findViewById(R.id.txt_sec);

        // Picks the slot from the hour of day: before 10 is 6, before 12 is 7, before 15 is 8,
        // before 20 is 9, else 10. Each branch also sets the three tile labels and endTime to
        // today's slot end. Example: at 13:40 the slot is 8, the labels read 10:00, 12:00 and
        // 15:00, and endTime is today at 15:00:00. HOUR_OF_DAY runs 0 to 23, so the last branch
        // takes every remaining hour.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Calendar.MONTH counts from 0, hence the + 1 for the parsed text; month and day are not
        // zero-padded, which the numeric fields of SimpleDateFormat still parse.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        Log.d("dfasdf", "" + year + month + day);
        if (hour < 10) {
            hour_type = 6;
            tv_time_j.setText("24:00");
            tv_time_q.setText("00:00");
            tv_time_s.setText("10:00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " 10:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 12) {
            hour_type = 7;
            tv_time_j.setText("24:00");
            tv_time_q.setText("10:00");
            tv_time_s.setText("12:00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " 12:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 15) {
            hour_type = 8;
            tv_time_j.setText("10:00");
            tv_time_q.setText("12:00");
            tv_time_s.setText("15:00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " 15:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 20) {
            hour_type = 9;
            tv_time_j.setText("12:00");
            tv_time_q.setText("15:00");
            tv_time_s.setText("20:00");
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " 20:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (hour < 24) {
            hour_type = 10;
            tv_time_j.setText("15:00");
            tv_time_q.setText("20:00");
            tv_time_s.setText("24:00");
            // The text 24:00:00 parses because the default lenient SimpleDateFormat rolls hour 24
            // over to 00:00 of the next day.
            try {
                endTime = df_date.parse(year + "-" + month + "-" + day + " 24:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Keeps the real current slot so the tile listeners compute neighbours from it even after
        // a tap has changed hour_type.
        hour_temp = hour_type;
        // These two loads fill the ad carousel and the announcement list; getHomeADimg needs
        // homeAd, which is found above.
        getHomeADimg();
        getAD();
        ll_home_zero = headView.findViewById(R.id.ll_home_zero);
        ll_home_one = headView.findViewById(R.id.ll_home_one);
        ll_home_two = headView.findViewById(R.id.ll_home_two);
        ll_home_three = headView.findViewById(R.id.ll_home_three);
        ll_home_four = headView.findViewById(R.id.ll_home_four);
        ll_home_five = headView.findViewById(R.id.ll_home_five);
        ll_home_six = headView.findViewById(R.id.ll_home_six);
        ll_zero = headView.findViewById(R.id.ll_zero);
        ll_qg = headView.findViewById(R.id.ll_qg);
        ll_pdd = headView.findViewById(R.id.ll_pdd);
        ll_phb = headView.findViewById(R.id.ll_phb);
        ll_jd = headView.findViewById(R.id.ll_jd);
        // The six tiles go through onClick, which routes each to its sixGrid entry.
        headView.findViewById(R.id.ll_home_one).setOnClickListener(this);
        headView.findViewById(R.id.ll_home_two).setOnClickListener(this);
        headView.findViewById(R.id.ll_home_three).setOnClickListener(this);
        headView.findViewById(R.id.ll_home_four).setOnClickListener(this);
        headView.findViewById(R.id.ll_home_five).setOnClickListener(this);
        headView.findViewById(R.id.ll_home_six).setOnClickListener(this);
        bgHead = headView.findViewById(R.id.bg_head);
        homeGrid = headView.findViewById(R.id.home_grid);
        tjGrid = headView.findViewById(R.id.tj_grid);
        page_rg_one = headView.findViewById(R.id.page_rg_one);

        // One row of five icons per page, paged sideways, with the snap helper below landing
        // swipes on whole pages. The page listener checks the radio button whose id is the page
        // index, which refreshGridIcon matches by giving the buttons ids 0 to n - 1.
        final PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                1, 5, PagerGridLayoutManager.HORIZONTAL);

        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
                page_rg.check(pageIndex);
            }
        });
        // The listener reads page_rg only when a page is selected, so finding it after setting the
        // listener is enough.
        page_rg = headView.findViewById(R.id.page_rg);
        layoutManager.setChangeSelectInScrolling(true);
        homeGrid.setLayoutManager(layoutManager);
// 设置滚动辅助工具，使用方法与 PagerSnapHelper 基本相同
        PagerGridSnapHelper helper = new PagerGridSnapHelper();
        helper.attachToRecyclerView(homeGrid);
        homeIconAdapter = new HomeIconAdapter(context, R.layout.service_home_grid_item, homeItems);
        homeGrid.setAdapter(homeIconAdapter);
        // Positions index homeItems because homeIconAdapter was built on that same list.
        homeIconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                gridClick(homeItems.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // Same paging for the top modules, but page changes are ignored here, as this grid has no
        // dots of its own.
        final PagerGridLayoutManager tjLayoutManager = new PagerGridLayoutManager(
                1, 5, PagerGridLayoutManager.HORIZONTAL);

        tjLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
            }
        });
        tjLayoutManager.setChangeSelectInScrolling(true);
        tjGrid.setLayoutManager(tjLayoutManager);
// 设置滚动辅助工具，使用方法与 PagerSnapHelper 基本相同
        PagerGridSnapHelper tjSnapHelper = new PagerGridSnapHelper();
        tjSnapHelper.attachToRecyclerView(tjGrid);
        tjhomeIconAdapter = new HomeIconAdapter(context, R.layout.service_home_grid_item2, tjItems);
        tjGrid.setAdapter(tjhomeIconAdapter);
        tjhomeIconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                gridClick(tjItems.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The is_top "Y" module list fills tjGrid, and getTjIcon loads the floating image.
        getIndexIconTj();
        getTjIcon();
        // The header becomes the adapter's header view, so the goods sections scroll below it in
        // the same RecyclerView.
        highlightsAdapter.addHeaderView(headView);
        homeRecyclerView.setAdapter(highlightsAdapter);
        // 通过handler设置精选
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after init on the main looper. It resets paging exactly as onRefresh
                // does, so the first reply clears the list, then starts the countdown and the
                // slot, hot-goods, ticker and image-block loads (grid lists 2 and 3).
                indexNum = 1;
                min_id = "1";
                hasdata = true;
                switch (Home_Search) {
                    case 0:
                        refreshStatus = 1;
                        getTbkListRequst("必推精选");
                        break;
                    case 1:
                        refreshStatus = 1;
                        getTbkListRequst("");
                        break;
                }
                setTimer();
                getRecommendGoods();
                getHotGoodsList();
                getMoney();
                getBkList(2);
                getBkList(3);
            }
        }, 200);

        imgMore.setOnClickListener(v -> {
        });
        getHomeBanner();
        getHomeNav();
        getHomeGridIcon();

        SPUtils.save("nowActive", true);
    }

    /**
     * A new instance starts with false, so a recreated fragment can offer the bonus dialog again,
     * unless the hongbao preference has been set to 1 meanwhile.
     */
    private boolean bonusAsked;

    /**
     * Ignores null beans and empty lists, so a bad cache or reply leaves the banner as it was.
     * Otherwise images is replaced and the banner gets the image URLs in the same order,
     * auto-playing every 5 seconds.
     */
    private void refreshBanner(BannerBean bannerBean) {
        if (bannerBean != null && bannerBean.getList() != null && bannerBean.getList().size() > 0) {
            images.clear();
            images.addAll(bannerBean.getList());
            List<String> bannerResult = new ArrayList<>();
            for (int j = 0; j < images.size(); j++) {
                bannerResult.add(images.get(j).getImg());
                // A banner entry with id "15" opens the bonus dialog, once for this fragment (the
                // cached banner and the network reply both come here), while the "hongbao"
                // preference is not 1.
                if ("15".equals(images.get(j).getId())) {
                    if (SPUtils.get("hongbao", 0) != 1 && !bonusAsked) {
                        bonusAsked = true;
                        tankuang();
                        Log.e("UWu", "receive lucky box");
                    }
                }
            }
            banner.isAutoPlay(true);
            banner.setDelayTime(5000);
            banner.update(bannerResult);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (images.get(0).getColor() == null) {
                }
            }
        }
    }

    /**
     * Relays screen touches from MainActivity, acting only while the floating view is visible. A
     * move of more than 10 px since the previous event hides the image once per gesture; lifting
     * while it is hidden schedules FloatTask one second later; a new press within that second
     * cancels it, so a scroll made of quick flicks keeps the image aside.
     */
    private final TouchDispatcherActivity.MyTouchListener myTouchListener = new TouchDispatcherActivity.MyTouchListener() {
        @Override
        public void onTouchEvent(MotionEvent event) {
            if (mIvCart.getVisibility() == View.VISIBLE) {
                switch (event.getAction()) {
                    // upTime is only set when a new timer is created, so whenever this check
                    // passes, timer already exists.
                    case MotionEvent.ACTION_DOWN: {
                        // 距上次抬起不足1秒时，取消重新显示悬浮图片的定时器
                        if (System.currentTimeMillis() - upTime < 1000) {
                            timer.cancel();
                        }
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Distances are between successive events, not from the first press:
                        // moving from y 500 to 488 is 12 px and hides the image, while a slow drag
                        // of 5 px per event never does.
                        if (Math.abs(startY - event.getY()) > 10 && isShowFloatImage) {
                            hideFloatImage(moveDistance);
                        }
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // 记录这次up的时间,开启一个定时器,一秒后重新显示悬浮图片
                        if (!isShowFloatImage) {
                            upTime = System.currentTimeMillis();
                            // Each lift creates a new Timer and ends the one before, whose task
                            // has run. The ACTION_DOWN branch cancels the most recent one.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            timer.schedule(new FloatTask(), 1000);
                        }

                        break;
                    }
                }
            }
        }
    };

    /**
     * Estimates the list's scroll offset as if every item had the height of the first visible one:
     * position times that height, plus how far its top sits above the list. Example: position 0
     * with top -150 gives 150; position 2, 400 px tall, top -100 gives 900. It needs a visible
     * item, as findViewByPosition returns null otherwise.
     */
    public long getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();//获取第一个可见的item
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void addListener() {
        // Opens the detail screen with the goods id under num_iid and the whole bean as a
        // Serializable under bean.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            HaoDanBean taobaoGuesChildtBean = fastBuyBeans.get(i);
            if (taobaoGuesChildtBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("num_iid", taobaoGuesChildtBean.itemid);
                bundle.putSerializable("bean", taobaoGuesChildtBean);
                Intent intent = new Intent(context, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Same for the hot-goods grid, indexing todayHighlightsBeans_hw, the list haowuAdapter
        // shows.
        gridView_hw.setOnItemClickListener((adapterView, view, i, l) -> {
            HaoDanBean taobaoGuesChildtBean = todayHighlightsBeans_hw.get(i);
            if (taobaoGuesChildtBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("num_iid", taobaoGuesChildtBean.itemid);
                bundle.putSerializable("bean", taobaoGuesChildtBean);
                Intent intent = new Intent(context, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // position indexes images, which holds because banner.update received URLs built from
        // images in order.
        banner.setOnBannerListener(position -> {
            HomeGridBean homeGridBean = new HomeGridBean();
            homeGridBean.id = images.get(position).getId();
            homeGridBean.cat_id = images.get(position).getCat_id();
            homeGridBean.title = images.get(position).getTitle();
            homeGridBean.img = images.get(position).getImg();
            homeGridBean.href = images.get(position).getHref();
            homeGridBean.type = images.get(position).getType();
            homeGridBean.type_value = images.get(position).getType_value();
            ru.routerChange(context, homeGridBean);
        });
        // Same copy into a HomeGridBean for the ad carousel, indexing adImages by page.
        homeAd.setBannerPageClickListener((view, position) -> {
            HomeGridBean homeGridBean = new HomeGridBean();
            homeGridBean.id = adImages.get(position).getId();
            homeGridBean.cat_id = adImages.get(position).getCat_id();
            homeGridBean.title = adImages.get(position).getTitle();
            homeGridBean.img = adImages.get(position).getImg();
            homeGridBean.href = adImages.get(position).getHref();
            homeGridBean.type = adImages.get(position).getType();
            homeGridBean.type_value = adImages.get(position).getType_value();
            ru.routerChange(context, homeGridBean);
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (images.get(position).getColor() == null) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Load-more fetches the next page only while hasdata is true; otherwise it shows the
        // no-more-data toast and closes the footer itself, as no request will reach onFinish.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                switch (Home_Search) {
                    case 0:
                        if (hasdata) {
                            refreshStatus = 0;
                            indexNum++;
                            getTbkListRequst("必推精选");
                        } else {
                            showToast("没有更多数据了");
                            refreshLayout.finishLoadMore();
                        }
                        break;
                    case 1:
                        if (hasdata) {
                            refreshStatus = 0;
                            indexNum++;
                            getTbkListRequst("");
                        } else {
                            showToast("没有更多数据了");
                            refreshLayout.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh puts min_id back to "1", so the reply handler clears the collected goods
                // before adding page one, and re-enables load-more through hasdata.
                indexNum = 1;
                min_id = "1";
                hasdata = true;
                switch (Home_Search) {
                    case 0:
                        refreshStatus = 1;
                        getTbkListRequst("必推精选");
                        break;
                    case 1:
                        refreshStatus = 1;
                        getTbkListRequst("");
                        break;
                }
            }
        });
        // On every scroll the top bar is set VISIBLE in all three branches, and the back-to-top
        // icon shows once the estimated offset passes half the screen height. Example: on a 2000
        // px tall screen it appears after about 1000 px. At offset 0 the method returns before
        // touching the icon.
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getScollYDistance() > bgHead2.getMeasuredHeight()) {
                    bgHead2.setVisibility(View.VISIBLE);
                } else if (getScollYDistance() == 0) {
                    bgHead2.setVisibility(View.VISIBLE);
                    return;
                } else {
                    bgHead2.setVisibility(View.VISIBLE);
                }
                int height = UIUtils.getScreenMeasuredHeight(getActivity());
                if (getScollYDistance() > height / 2) {
                    rightIcon.setVisibility(View.VISIBLE);
                } else {
                    rightIcon.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Claims the bonus: the five request fields go into the form params and, with the same values,
     * into a map passed to PddClient.getSign, whose result is sent as sign. The timestamp is in
     * whole seconds, e.g. 12,345,678 ms gives "12345".
     */
    private void hongbao() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        RequestParams params = new RequestParams();
        params.put("data_type", PddClient.data_type);
        params.put("version", PddClient.version);
        params.put("timestamp", timestamp);
        params.put("token", SPUtils.get("token", ""));
        params.put("type", "hkx.UserBalanceRecord.receiveBonus");
        Map<String, String> signParams = new HashMap<String, String>();
        signParams.put("data_type", PddClient.data_type);
        signParams.put("version", PddClient.version);
        signParams.put("timestamp", timestamp);
        signParams.put("token", SPUtils.get("token", ""));
        signParams.put("type", "hkx.UserBalanceRecord.receiveBonus");
        params.put("sign", PddClient.getSign(signParams));

        // The loading dialog shown in onStart is closed in onFinish, which the handler calls after
        // success or failure.
        HttpUtils.post("https://api.mallhost.example/app.php?c=UserBalanceRecord&a=receiveBonus", params, new TextHttpResponseHandler() {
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    Intent intent = new Intent(context, QdActivity.class);
                    // A reply without "money" (an error reply) still shows its message.
                    intent.putExtra("money", obj.optString("money"));
                    // The flag is set for any parsed reply, success or error, which stops
                    // refreshBanner from offering the dialog again.
                    SPUtils.save("hongbao", 1);
                    // Code 0 gets the fixed success message; any other code shows the server's msg
                    // on the QdActivity screen.
                    if (code == 0) {
                        intent.putExtra("mess", "新年红包已存至余额~");
                    } else {
                        intent.putExtra("mess", msg);
                    }
                    // The user left before the reply: the flag is kept, no screen opens.
                    if (getActivity() == null) {
                        return;
                    }
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }

    @Override
    protected void lazyload() {
        Log.e("home init", "home init");
        if (!isVisible) {
            return;
        }

        ShopTabsBean bean = null;
        try {
            bean = new Gson().fromJson(SPUtils.get(Constants.HOME_CATE, ""), ShopTabsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshNav(bean);

        SetBean setBean = null;
        try {
            setBean = new Gson().fromJson(SPUtils.get(Constants.HOME_ICON, ""), SetBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshGridIcon(setBean);

        BannerBean bannerBean = null;
        try {
            bannerBean = new Gson().fromJson(SPUtils.get(Constants.HOME_BANNER, ""), BannerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshBanner(bannerBean);
    }

    /**
     * The server list is changed in place: a leading entry is inserted at 0 so the strip starts
     * with the pick tab. Tapping index 0 does nothing; any other index opens ShopActivity with
     * index - 1, the position in the server list. Example: the third title, index 2, sends 1.
     */
    private void refreshNav(ShopTabsBean bean) {
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            List<ShopTabsChildBean> tab = bean.getList();
            tabTitles.clear();
            tab.add(0, new ShopTabsChildBean("0", "精选", "", "0"));
            tabTitles.addAll(tab);

            // Two navigators over the same titles: tabBar in the header with a white indicator,
            // and tabBar2 in the top bar with the theme colour.
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setSkimOver(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    clipPagerTitleView.setText(tabTitles.get(index).getName());
                    clipPagerTitleView.setTextColor(Color.WHITE);
                    clipPagerTitleView.setClipColor(Color.WHITE);
                    clipPagerTitleView.setOnClickListener(v -> {
                        if (index > 0) {
                            Intent intent = new Intent(getActivity(), ShopActivity.class);
                            intent.putExtra("title", "商品");
                            intent.putExtra("index", index - 1);
                            intent.putExtra("name", "");
                            startActivity(intent);
                        }
                    });
                    return clipPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    UWuPagerIndicator indicator = new UWuPagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//指示器的模式
                    indicator.setColors(Color.WHITE);//指示器的颜色
                    return indicator;
                }
            });
            tabBar.setNavigator(commonNavigator);

            CommonNavigator commonNavigator2 = new CommonNavigator(getActivity());
            commonNavigator2.setSkimOver(true);
            commonNavigator2.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    clipPagerTitleView.setText(tabTitles.get(index).getName());
                    clipPagerTitleView.setTextColor(Color.WHITE);
                    clipPagerTitleView.setClipColor(Color.WHITE);
                    clipPagerTitleView.setOnClickListener(v -> {
                        if (index > 0) {
                            Intent intent = new Intent(getActivity(), ShopActivity.class);
                            intent.putExtra("title", "商品");
                            intent.putExtra("index", index - 1);
                            intent.putExtra("name", "");
                            startActivity(intent);
                        }
                    });
                    return clipPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {

                    UWuPagerIndicator indicator = new UWuPagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//指示器的模式
                    indicator.setColors(getResources().getColor(R.color.theme_color));//指示器的颜色
                    return indicator;
                }
            });
            tabBar2.setNavigator(commonNavigator2);
            // After both navigators are built the leading entry is removed, so tabTitles then
            // holds only the server's entries, while both adapters keep reading it live through
            // getCount and getTitleView.
            tabTitles.remove(0);
        } else {
            Log.e("Home Nav", "home nav is null");
        }
    }

    /**
     * Does nothing for a null bean or an empty module list, keeping the previous grid. Otherwise
     * it rebuilds homeItems from the visible modules and one radio button per page of five.
     */
    private void refreshGridIcon(SetBean setBean) {
        if (setBean != null && setBean.moduleList != null && setBean.moduleList.size() > 0) {
            homeItems.clear();
            page_rg.removeAllViews();
            for (int j = 0; j < setBean.moduleList.size(); j++) {
                if ("Y".equals(setBean.moduleList.get(j).is_index_show)) {
                    homeItems.add(setBean.moduleList.get(j));
                }
            }
            // This is the number of pager dots, one per page of five visible items, using integer
            // division. For example, 0 items gives 1 because (-1) / 5 is 0 in Java, 5 items gives 1,
            // and 6 items gives 2.
            int total = (homeItems.size() - 1) / 5 + 1;
            for (int i = 0; i < total; i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(context)
                        .inflate(R.layout.item_page_group, null);
                // Ids 0 to total - 1 match the page indexes that the grid's page listener passes
                // to page_rg.check.
                radioButton.setId(i);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
                page_rg.addView(radioButton);
            }
            homeIconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This stops the countdown loop, the earnings ticker and any pending float timer.
        stopTimer();
        smokeHandle.removeMessages(0);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The six-image block routes to the entries of sixGrid, filled by getBkList(2) in the
            // same order as the images; an image with no entry yet does nothing.
            case R.id.ll_home_one:
                if (sixGrid.size() > 0) ru.routerChange(context, sixGrid.get(0));
                break;
            case R.id.ll_home_two:
                if (sixGrid.size() > 1) ru.routerChange(context, sixGrid.get(1));
                break;
            case R.id.ll_home_three:
                if (sixGrid.size() > 2) ru.routerChange(context, sixGrid.get(2));
                break;
            case R.id.ll_home_four:
                if (sixGrid.size() > 3) ru.routerChange(context, sixGrid.get(3));
                break;
            case R.id.ll_home_five:
                if (sixGrid.size() > 4) ru.routerChange(context, sixGrid.get(4));
                break;
            case R.id.ll_home_six:
                if (sixGrid.size() > 5) ru.routerChange(context, sixGrid.get(5));
                break;
            case R.id.tv_title_content:
                openActivity(SearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Every resume asks UserModel whether unread messages remain, so the bell icon updates after
     * returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUnReadMessage();
    }

    private void getUnReadMessage() {
        UserModel.Ins().isRemainMessagesNotRead(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // true selects the unread variant of the icon.
                message.setImageResource(aBoolean ? R.mipmap.remind_icon_2 : R.mipmap.icon_remind);
            }
        });
    }

    @Override
    protected void ReceiverBroadCastMessage(String action, String tag, Serializable message, Intent intent) {
        super.ReceiverBroadCastMessage(action, tag, message, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compared with this so that an older instance being destroyed does not clear a newer one
        // that getInstance already returns.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * Main banner list, cat_id 1. A successful reply is saved to the cache before it is shown, so
     * the next lazyload starts from it; a failure is ignored and keeps whatever the cache showed.
     */
    private void getHomeBanner() {
        RequestParams rp = new RequestParams();
        rp.put("cat_id", 1);
        HttpUtils.post("https://api.mallhost.example/app.php?c=Banner&a=getBannerList", rp, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int code, Response<BannerBean> response) {
                if (response.isSuccess()) {
                    SPUtils.save(Constants.HOME_BANNER, new Gson().toJson(response.getData()));
                    refreshBanner(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Same cache-then-show path for the nav tabs; a failure is only logged.
     */
    private void getHomeNav() {
        RequestParams params = new RequestParams();
        HttpUtils.post("https://api.mallhost.example/app.php?c=TaobaoCat&a=getTopCatList", params, new onOKJsonHttpResponseHandler<ShopTabsBean>(new TypeToken<Response<ShopTabsBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ShopTabsBean> response) {
                if (response.isSuccess()) {
                    SPUtils.save(Constants.HOME_CATE, new Gson().toJson(response.getData()));
                    refreshNav(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("Home Nav", "get home nav result:" + throwable.getMessage() + ", response:" + responseString);
            }
        });
    }

    /**
     * Same endpoint as getIndexIconTj: is_top "N" selects the list for homeGrid, which is cached
     * and drives the page dots, while "Y" selects the tjGrid list, which is not cached.
     */
    private void getHomeGridIcon() {
        RequestParams rp = new RequestParams();
        rp.put("is_top", "N");
        HttpUtils.post("https://api.mallhost.example/app.php?c=Diy&a=getModuleTopList", rp, new onOKJsonHttpResponseHandler<SetBean>(new TypeToken<Response<SetBean>>() {
        }) {
            @Override
            public void onSuccess(int code, Response<SetBean> response) {
                if (response.isSuccess()) {
                    SPUtils.save(Constants.HOME_ICON, new Gson().toJson(response.getData()));
                    refreshGridIcon(response.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Requests the goods of slot hour_type. Success is code 1 and replaces fastBuyBeans wholly;
     * any other code shows the server message and keeps the old goods.
     */
    private synchronized void getRecommendGoods() {
        GoodsModel.Ins().getRecommendGoods(hour_type, new DefaultObserver<HaoDanKuResponse>() {
            @Override
            public void onNext(@NonNull HaoDanKuResponse response) {
                if (response.code == 1) {
                    fastBuyBeans.clear();
                    fastBuyBeans.addAll(response.data);
                    fastBuyAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    /**
     * Loads the ticker entries; success replaces smokeItems and restarts the ticker when there is
     * at least one entry, while a failure toasts the raw response text.
     */
    private void getMoney() {
        HttpUtils.post("https://api.mallhost.example/app.php?c=User&a=bobao", new RequestParams(), new onOKJsonHttpResponseHandler<GoodsMoney>(new TypeToken<Response<GoodsMoney>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<GoodsMoney> response) {
                if (response.isSuccess()) {
                    smokeItems.clear();
                    smokeItems.addAll(response.getData().list);
                    try {
                        if (smokeItems.size() > 0) {
                            // The ticker starts 2 seconds after the data arrives, once: a ticker
                            // still running from an earlier load is stopped.
                            smokeHandle.removeMessages(0);
                            smokeHandle.sendEmptyMessageDelayed(0, 2000);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }
        });
    }

    /**
     * Cleared when a page reply has no goods and set again by refresh and the startup task;
     * load-more checks it before requesting.
     */
    private boolean hasdata = true;

    /**
     * Loads up to 20 hot goods and maps them by hand into HaoDanBean. Only code 0 is handled; the
     * section stays hidden until a reply has at least one item, after which it is shown and not
     * hidden again here. A parse error anywhere stops the loop and is only printed.
     */
    private void getHotGoodsList() {
        RequestParams rp = new RequestParams();
        rp.put("per", 20);
        try {
            rp.put("agent_id", SPUtils.get("agent_id", ""));
        } catch (Exception e) {
        }

        HttpUtils.post1("https://api.mallhost.example/app.php?c=Tbk&a=getHotGoodsList", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    if (obj.getInt("code") == 0) {
                        JSONObject object = new JSONObject(obj.getString("data"));
                        JSONArray dataArray = object.getJSONArray("list");
                        DecimalFormat df = new DecimalFormat("0.00");
                        todayHighlightsBeans_hw.clear();
                        if (dataArray.length() > 0) {
                            haowu.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataArray.length(); i++) {
                                HaoDanBean data = new HaoDanBean();
                                JSONObject item = dataArray.getJSONObject(i);
                                data.itemid = item.getString("goods_id");
                                data.itempic = item.getString("pict_url");
                                data.itemtitle = item.getString("goods_name");
                                // Final price is the list price minus the coupon, formatted to two
                                // places: 39.90 - 10 gives "29.90".
                                data.itemendprice = df.format(Double.parseDouble(item.getString("zk_final_price")) - Double.parseDouble(item.getString("coupon_amount")));
                                data.itemprice = item.getString("zk_final_price");
                                // Commission is the final price times commission_rate percent:
                                // 29.90 * 20 / 100 gives "5.98".
                                data.tkmoney =
                                        df.format(Double.parseDouble(data.itemendprice) * Double.parseDouble(item.getString("commission_rate")) / 100);
                                data.couponmoney = item.getString("coupon_amount");
                                // An empty description falls back to the goods name for the short
                                // title.
                                if ("".equals(item.getString("description")))
                                    data.itemshorttitle = item.getString("goods_name");
                                else
                                    data.itemshorttitle = item.getString("description");
                                // user_type is optional; when it is missing, shoptype stays unset.
                                try {
                                    data.shoptype = item.getString("user_type");
                                } catch (Exception e) {
                                }
                                todayHighlightsBeans_hw.add(data);
                            }
                            haowuAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

        });
    }

    /**
     * Fetches one goods page after the min_id cursor. org.json's getString turns a numeric code
     * into text, so code 1 and "1" both pass. Each successful non-empty page is wrapped, with all
     * pages before it, into a single section titled by the argument.
     */
    private synchronized void getTbkListRequst(String title) {
        RequestParams rp = new RequestParams();
        rp.put("type", "1");
        rp.put("cid", "0");
        rp.put("min_id", min_id);
        rp.put("back", 50);

        HttpUtils.post("https://api.mallhost.example/app.php?c=Haodanku&a=getGoodsList", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    if ("1".equals(obj.getString("code"))) {
                        JSONArray dataArray = obj.getJSONArray("data");
                        // The first page is recognised by the cursor still being "1" before it is
                        // replaced below, and only then are the collected goods cleared.
                        if (min_id.equals("1")) {
                            taobaoGuesChildtBeans.clear();
                        }
                        min_id = obj.getString("min_id");
                        // An empty data array ends paging. After this, onLoadMore shows the
                        // no-more-data toast and stops loading until a refresh sets hasdata to
                        // true again. A first page that comes back empty has just cleared the
                        // shown list, so the adapter is told.
                        if (dataArray.length() <= 0) {
                            hasdata = false;
                            highlightsAdapter.notifyDataSetChanged();
                            return;
                        }
                        // The adapter list is rebuilt with one section whose list is the whole
                        // collection, so after three pages it holds one section with all three
                        // pages' goods.
                        todayHighlightsBeans.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            HaoDanBean taobaoGuesChildtBean = new Gson().fromJson(dataArray.getJSONObject(i).toString(), HaoDanBean.class);
                            taobaoGuesChildtBeans.add(taobaoGuesChildtBean);
                        }
                        TodayHighlightsBean2 todayHighlightsBean = new TodayHighlightsBean2();
                        todayHighlightsBean.setTitle(title);
                        todayHighlightsBean.setList(taobaoGuesChildtBeans);
                        todayHighlightsBeans.add(todayHighlightsBean);
                        highlightsAdapter.notifyDataSetChanged();
                        if (dataArray.length() <= 0) {
                            hasdata = false;
                        }
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }

            // Runs after success or failure and closes whichever of the refresh header and
            // load-more footer is active.
            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取首页的广告模块图片的接口
     */
    private void getHomeADimg() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", 3);
        HttpUtils.post("https://api.mallhost.example/app.php?c=Banner&a=getBannerList", requestParams, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Response<BannerBean> response) {
                // A successful reply replaces adImages, restarts the carousel with their image
                // URLs and saves the data under HOME_IMG; a failed code shows the server message.
                if (response.isSuccess()) {
                    adImages.clear();
                    // The ad carousel is hidden when the list is empty. Otherwise its pages follow
                    // adImages order, which the page click listener relies on.
                    adImages.addAll(response.getData().getList());
                    List<String> bannerResult = new ArrayList<>();
                    for (int j = 0; j < adImages.size(); j++) {
                        bannerResult.add(adImages.get(j).getImg());
                    }
                    if (adImages.size() <= 0) {
                        homeAd.setVisibility(View.GONE);
                    } else {
                        homeAd.setVisibility(View.VISIBLE);
                        homeAd.setPages(bannerResult, () -> new BannerViewHolder());
                        homeAd.start();
                    }
                    SPUtils.save(Constants.HOME_IMG, new Gson().toJson(response.getData()));
                } else {
                    showToast(response.getMsg());
                }
            }
        });

    }

    /**
     * Loads announcement articles into announcements; a failed code shows the server message and a
     * network failure is ignored.
     */
    private void getAD() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", Constants.official_announcement);
        HttpUtils.post("https://api.mallhost.example/app.php?c=Article&a=getArticleList", requestParams, new onOKJsonHttpResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> response) {
                if (response.isSuccess()) {
                    // An empty list leaves the previous announcements contents in place.
                    if (response.getData().getList().size() <= 0)
                        return;
                    announcements.clear();
                    announcements.addAll(response.getData().getList());
                    List<String> bannerResult = new ArrayList<>();
                    for (int j = 0; j < announcements.size(); j++) {
                        bannerResult.add(announcements.get(j).getTitle());
                    }
                    if (announcements.size() > 0) {
                        bannerResult.add(announcements.get(0).getTitle());
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Static holder, so it keeps no reference to the fragment; createView keeps the ImageView that
     * onBind then loads the page's image URL into, so createView must run first.
     */
    private static final class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.img_t, null);
            mImageView = view.findViewById(R.id.img);

            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            GlideApp.with(context).load(data).into(mImageView);
        }
    }

    /**
     * Shows a one-image dialog through AdManager; tapping the image claims the bonus with hongbao
     * and dismisses the dialog, while the close button has no extra action. refreshBanner calls it
     * when a banner entry with id "15" appears.
     */
    private void tankuang() {
        AdInfo ad;
        ad = new AdInfo();
        List<AdInfo> infos = new ArrayList<>();
        AdManager adManager = new AdManager(getActivity(), infos);
        //广告基本设置(必要)
        ad.setActivityImg("https://api.mallhost.example/Public/static/images/chunjie.png");
        ad.setUrl("");
        ad.setTitle("");
        //广告设置(必要)，将广告对象数据添加到管理类中
        infos.add(ad);
        //广告基本设置(非必要，均有默认值)
        adManager
                .setOnImageClickListener((view, adInfo) -> {
                    hongbao();
                    adManager.dismissAdDialog();
                })
                .setOnCloseClickListener(view -> {
                })
                .setOverScreen(true)
                .setPageTransformer(new ZoomOutTranformer())
                .showAdDialog(-11);
    }

    /**
     * Fills tjGrid from the is_top "Y" modules with is_index_show "Y". The dot row page_rg_one is
     * shown when the server list is non-empty, even if none of its items is visible, and is not
     * hidden here.
     */
    private void getIndexIconTj() {
        RequestParams rp = new RequestParams();
        rp.put("is_top", "Y");
        HttpUtils.post("https://api.mallhost.example/app.php?c=Diy&a=getModuleTopList", rp, new onOKJsonHttpResponseHandler<SetBean>(new TypeToken<Response<SetBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<SetBean> response) {
                if (response.isSuccess()) {
                    if (response.getData().moduleList.size() > 0) {
                        page_rg_one.setVisibility(View.VISIBLE);
                    }
                    tjItems.clear();
                    for (int i = 0; i < response.getData().moduleList.size(); i++) {
                        if ("Y".equals(response.getData().moduleList.get(i).is_index_show)) {
                            tjItems.add(response.getData().moduleList.get(i));
                        }
                    }
                    tjhomeIconAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Loads the floating image from banner list cat_id 11. When the first entry's is_show is "Y"
     * its image is loaded and the floating view shown; otherwise the view is hidden. An empty list
     * or unreadable reply throws inside the try, which hides the image view.
     */
    private void getTjIcon() {
        RequestParams rp = new RequestParams();
        rp.put("cat_id", 11);
        try {
            rp.put("agent_id", SPUtils.get("agent_id", ""));
        } catch (Exception e) {
        }

        HttpUtils.post("https://api.mallhost.example/app.php?c=Banner&a=getBannerList", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    GetBannerResponse obj = new Gson().fromJson(responseString, GetBannerResponse.class);
                    if (obj.code == 0) {
                        tjIconList.clear();
                        tjIconList.addAll(obj.data.list);
                        if ("Y".equals(tjIconList.get(0).getIs_show())) {
                            // 设置图片
                            GlideApp.with(getActivity()).load(tjIconList.get(0).getImg()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).into(iv_cartIcon);
                            mIvCart.setVisibility(View.VISIBLE);
                        } else
                            mIvCart.setVisibility(View.GONE);
                    } else {
                        showToast(obj.msg);
                    }
                } catch (Exception e) {
                    iv_cartIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Loads an image block by id; the server answers code 200 on success and anything else toasts
     * its message. Id 2 fills sixGrid and expects at least seven entries: six tiles plus a seventh
     * image used as the block background. Id 3 fills fiveGrid and expects five. A shorter list
     * throws at the first missing index, caught silently, so earlier images stay loaded. Image
     * paths are relative and joined to the server's base address.
     */
    private void getBkList(int id) {
        RequestParams rp = new RequestParams();
        rp.put("cat_id", id);
        HttpEngine.getDuoBanTop(id, new DefaultObserver<QuanWuGridBean>() {
            @Override
            public void onNext(@NonNull QuanWuGridBean response) {
                Log.e("getBkList", "获取九宫格结果：" + response.msg);
                if (response.code != 200) {
                    showToast(response.msg);
                    return;
                }
                HomeGridBean result = covertQuanWuGridToHomeGridBean(response);
                try {
                    if (id == 1) {
                        xinren.clear();
                        xinren.addAll(result.list);
                    }
                    if (id == 2) {
                        sixGrid.clear();
                        sixGrid.addAll(result.list);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(0).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.bg_sec_left).into(ll_home_one);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(1).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.bg_sec_right).into(ll_home_two);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(2).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.bg_thr_left).into(ll_home_three);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(3).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.bg_thr_right).into(ll_home_four);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(4).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.bg_fourth_left).into(ll_home_five);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(5).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).dontAnimate().placeholder(R.mipmap.bg_fourth_right).into(ll_home_six);
                        GlideApp.with(getActivity()).asBitmap().load("https://api.mallhost.example" + result.list.get(6).img).placeholder(R.mipmap.home_gg_bg).error(R.mipmap.home_gg_bg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // The background is set only on API 16 and up, where setBackground
                                // exists.
                                BitmapDrawable d = new BitmapDrawable(bitmap);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    ll_home_zero.setBackground(d);
                                }
                            }
                        });
                    }
                    if (id == 3) {
                        fiveGrid.clear();
                        fiveGrid.addAll(result.list);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(0).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().centerCrop().dontAnimate().placeholder(R.mipmap.bg_fifth_a).into(ll_zero);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(1).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().dontAnimate().placeholder(R.mipmap.bg_fifth_b).into(ll_qg);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(2).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().dontAnimate().placeholder(R.mipmap.bg_fifth_c).into(ll_pdd);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(3).img).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.mipmap.bg_fifth_d).into(ll_phb);
                        GlideApp.with(getActivity()).load("https://api.mallhost.example" + result.list.get(4).img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().dontAnimate().placeholder(R.mipmap.bg_fifth_e).into(ll_jd);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Copies each item field by field, in server order, into a new HomeGridBean list; that order
     * is what the tile indexes in onClick and the image loads in getBkList rely on.
     */
    private HomeGridBean covertQuanWuGridToHomeGridBean(QuanWuGridBean qwGrid) {
        HomeGridBean result = new HomeGridBean();
        result.list = new ArrayList<>();
        for (QuanWuGridBean.Item item : qwGrid.data) {
            HomeGridBean entry = new HomeGridBean();
            entry.agent_id = item.agent_id;
            entry.cat_id = item.cat_id;
            entry.color = item.color;
            entry.id = item.id;
            entry.title = item.title;
            entry.img = item.img;
            entry.href = item.href;
            entry.sort = item.sort;
            entry.is_show = item.is_show;
            entry.createtime = item.createtime;
            entry.type = item.type;
            entry.type_value = item.type_value;
            result.list.add(entry);
        }
        return result;
    }

    /**
     * Shared click handler of both icon grids. A missing token sends the user to login first.
     * Items with is_link "Y" open their own link in JsWebViewActivity; all others are dispatched
     * by id, and an id not listed below does nothing. Example: id "2" opens BaoYouActivity with
     * type "9", id "3" with type "2".
     */
    public void gridClick(SetBean.Item item) {
        if (TextUtils.isEmpty(SPUtils.get("token", ""))) {
            ((MainActivity) getActivity()).gotoLogin();
            return;
        }
        if ("Y".equals(item.is_link)) {
            Intent intent = new Intent(context, JsWebViewActivity.class);
            intent.putExtra("title", item.name);
            intent.putExtra("url", item.link);
            startActivity(intent);
            return;
        }
        switch (item.id) {
            case "1": {
                startActivity(new Intent(getActivity(), TaoBaoActivity.class));
                break;
            }
            case "2": {
                Intent intent = new Intent(getActivity(), BaoYouActivity.class);
                intent.putExtra("type", "9");
                startActivity(intent);
                break;
            }
            case "3": {
                Intent intent = new Intent(getActivity(), BaoYouActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            }
            case "4": {
                Intent intent = new Intent(getActivity(), BaoYouActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
            }
            case "5": {
                Intent intent = new Intent(getActivity(), BaoYouActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            }
            case "6": {
                Intent intent = new Intent(context, WebViewActivity3.class);
                intent.putExtra("title", "天猫超市");
                intent.putExtra("url", "https://chaoshi.tmall.com/?targetPage=index");
                startActivity(intent);
                break;
            }
            case "7":
                Intent intent = new Intent(getActivity(), BaoYouActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "8":
                openActivity(PHBActivity.class);
                break;
            case "9": {
                Intent baoYouType22Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType22Intent.putExtra("type", "22");
                startActivity(baoYouType22Intent);
                break;
            }
            case "10":
                openActivity(PddActivity.class);
                break;
            case "11":
                openActivity(JdActivity.class);
                break;
            case "12":
                openActivity(ShopMallActivity.class);
                break;
            case "13":
                openActivity(NewClassActivity.class);
                break;
            case "14":
                // The invite page URL ends with the stored uid.
                Intent inviteIntent = new Intent(context, WebViewActivity.class);
                inviteIntent.putExtra("title", "拉新活动");
                inviteIntent.putExtra("url", "https://api.mallhost.example/wap.php/Rookie/index/uid/" + SPUtils.get("uid", ""));
                startActivity(inviteIntent);
                break;
            case "15":
                openActivity(ZeroBuyActivity.class);
                break;
            case "16":
                hongbao();
                break;
            case "17":
                openActivity(DailyBonusActivity.class);
                break;
            case "19":
                Intent baoYouType23Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType23Intent.putExtra("type", "23");
                startActivity(baoYouType23Intent);
                break;
            case "20":
                Intent tmallGlobalIntent = new Intent(context, WebViewActivity3.class);
                tmallGlobalIntent.putExtra("title", "天猫国际");
                tmallGlobalIntent.putExtra("url", "https://pages.tmall.com/wow/jinkou/act/zhiyingchaoshi?from=zebra:offline");
                startActivity(tmallGlobalIntent);
                break;
            case "21":
                openActivity(PinPaiActivity.class);
                break;
            case "22":
                Intent lifeCouponsIntent = new Intent(context, WebViewActivity3.class);
                lifeCouponsIntent.putExtra("title", "生活券");
                lifeCouponsIntent.putExtra("url", "http://www.quanmama.com/t/couponExport/couponList.aspx?categoryid=5475");
                startActivity(lifeCouponsIntent);
                break;
            case "23":
                startActivity(new Intent(context, DailyBonusActivity.class));
                break;
            case "24":
                startActivity(new Intent(context, CommissionPhbActivity.class));
                break;
            case "25":
                Intent tmallBeautyIntent = new Intent(context, WebViewActivity3.class);
                tmallBeautyIntent.putExtra("title", "天猫美妆");
                tmallBeautyIntent.putExtra("url", "https://meizhuang.tmall.com");
                startActivity(tmallBeautyIntent);
                break;
            case "26":
                Intent fliggyIntent = new Intent(context, WebViewActivity3.class);
                fliggyIntent.putExtra("title", "飞猪旅行");
                fliggyIntent.putExtra("url", "https://h5.m.taobao.com/trip/wx-random-door/index/index.html");
                startActivity(fliggyIntent);
                break;
            case "27":
                Bundle bundle = new Bundle();
                bundle.putString("id", "0");
                openActivity(DouquanActivity.class, bundle);
                break;
            case "28":
                openActivity(VIPActivity.class);
                break;
            case "31":// 团友
                startActivity(new Intent(context, TuanYouActivity.class));
                break;
            case "32":
                // Hands the stored phone number and the platform key to KdCharge.
                Map<String, String> data = new HashMap<>(16);
                data.put("platformType", Constants.kuaidian_key);
                data.put("platformCode", SPUtils.get("phone", ""));
                KdCharge.getInstance().startService(data);
                break;
        }
    }

    /**
     * Runs on the Timer's own thread, so it hands the show animation to the UI thread.
     */
    private class FloatTask extends TimerTask {
        @Override
        public void run() {
            UIHandler.runOnUiThread(() -> showFloatImage(moveDistance));
        }
    }

    /**
     * True while the image sits in place. hideFloatImage clears it and showFloatImage sets it, so
     * a gesture hides the image once and a lift schedules the reshow only while it is hidden.
     */
    private boolean isShowFloatImage = true;

    // 隐藏悬浮图片
    private void hideFloatImage(int distance) {
        isShowFloatImage = false;
        // Slides right by distance over 300 ms while fading to half opacity, and fillAfter keeps
        // it there. This is a view animation, so the view's layout bounds do not move.
        TranslateAnimation mHideAnim = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, distance, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        mHideAnim.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(mHideAnim);
        animationSet.addAnimation(alphaAnimation);
        mIvCart.startAnimation(animationSet);
    }

    // 显示悬浮图片
    private void showFloatImage(int distance) {
        isShowFloatImage = true;
        // Reverse slide from distance back to 0 while returning to full opacity.
        TranslateAnimation mShowAnim = new TranslateAnimation(Animation.ABSOLUTE, distance, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        mShowAnim.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(mShowAnim);
        animationSet.addAnimation(alphaAnimation);

        mIvCart.startAnimation(animationSet);
    }

    /**
     * Countdown loop on the main thread: each tick shows the time left until endTime as hours,
     * minutes and seconds, then posts itself again a second later. Example: with endTime 15:00:00
     * and now 13:40:05, ms is 4,795,000, giving hour 1, minute 19 and second 55.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This loop keeps going only while the static timerOn is true: stopTimer ends it and
            // drops its pending tick, and setTimer starts it again for a new view.
            if (msg.what == 999 && timerOn) {
                long ms = (endTime.getTime() - new Date().getTime());
                if (ms <= 0) {
                    // The slot is over: as in init, the countdown runs to the end of the slot the
                    // clock is in now (10, 12, 15, 20 or 24 o'clock).
                    Calendar cal = Calendar.getInstance();
                    int now = cal.get(Calendar.HOUR_OF_DAY);
                    // Example: a tick at 20:00:01 sets hour 24, which the lenient Calendar rolls
                    // to 00:00 of the next day, so the countdown restarts at about four hours.
                    cal.set(Calendar.HOUR_OF_DAY, now < 10 ? 10 : now < 12 ? 12 : now < 15 ? 15 : now < 20 ? 20 : 24);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    endTime = cal.getTime();
                    ms = (endTime.getTime() - new Date().getTime());
                }
                // Milliseconds per second, minute, hour and day; a day is 86,400,000, which still
                // fits in an int.
                int ss = 1000;
                int mi = ss * 60;
                int hh = mi * 60;
                int dd = hh * 24;

                // 去掉整天数，只保留不足一天的部分
                long rest = ms - ms / dd * dd;
                // Hour, then minute and second, each from what the larger unit leaves: 4,795,000
                // ms is 1 hour with 1,195,000 left, 19 minutes with 55,000 left, and 55 seconds.
                long hour = rest / hh;
                long minute = (rest - hh * hour) / mi;
                long second = (rest - hh * hour - mi * minute) / ss;
                txtHour.setText("0" + hour);
                // Minutes and seconds below 10 get a leading zero, so 5 shows as "05".
                txtMinutes.setText(minute < 10 ? "0" + minute : minute + "");
                txtSec.setText(second < 10 ? "0" + second : second + "");
                Message msgNew = mHandler.obtainMessage(999);
                mHandler.sendMessageDelayed(msgNew, 1000);
            }
        }
    };

    /**
     * Search and message buttons in the top bar; both need a stored token and otherwise send the
     * user to login.
     */
    @OnClick({R.id.tv_right2, R.id.tv_title_content2})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(SPUtils.get("token", ""))) {
            ((MainActivity) getActivity()).gotoLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_title_content2:
                openActivity(SearchActivity.class);
                break;
            case R.id.tv_right2:
                openActivity(MessageActivity.class);
                break;
        }
    }

    // 最近一次抬起的时间
    private long upTime;
    /**
     * Static formatter used only by init to build endTime.
     */
    static DateFormat df_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private int moveDistance;
    // 按下后的起始坐标
    private float startY;
    // 延迟显示悬浮图片的定时器
    private Timer timer;
    View mIvCart = null;
    ImageView iv_cartIcon;
    LinearLayout llSMoke;
    TextView smTxt;

    private final List<GoodsMoney.Item> smokeItems = new ArrayList<>();
    /**
     * Index of the next ticker entry; it wraps to 0 past the end of smokeItems and is not reset
     * when the list is refilled.
     */
    private int smoke = 0;
    private boolean smokeOn = true;

    /**
     * Ticker: each message shows one entry as a masked account and amount, advances the index,
     * animates the text with translateAnimation and posts the next message three seconds later.
     * Any exception, such as an empty list, is swallowed and ends the chain because the reschedule
     * is skipped.
     */
    private final Handler smokeHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                // The ticker row becomes visible with the first message.
                llSMoke.setVisibility(View.VISIBLE);
                if (smoke >= smokeItems.size()) {
                    smoke = 0;
                }
                if (smokeOn) {
                    String account = smokeItems.get(smoke).account;
                    String maskedAccount;
                    // The account is cut to its first character plus "*": "abc" shows "a*", and a
                    // one-character account "x" shows "x*".
                    if (account.length() > 1) {
                        maskedAccount = account.substring(0, 1) + "*";
                    } else {
                        maskedAccount = account + "*";

                    }
                    smTxt.setText("用户" + maskedAccount + "得到了：¥" + smokeItems.get(smoke).money);
                    smoke++;
                    smTxt.startAnimation(translateAnimation);
                    // Each message reschedules the next one 3 seconds later. The chain continues
                    // only while smokeOn is true.
                    smokeHandle.sendEmptyMessageDelayed(0, 3000);
                }
            } catch (Exception e) {

            }
        }
    };

}
