/*
 * Runs the account tab: onCreateView binds the views, wires the listeners and starts the first
 * profile and earnings loads, and onResume reloads them each time the tab comes back, but only
 * while SPUtils holds a token. Replies from three HTTP stacks (HttpUtils handlers, raw OkHttp
 * calls and Rx ApiManger calls) are written straight into the bound views. Taobao linking asks the
 * server for the binding state, runs the Alibc login and posts an id derived from the session.
 * WeChat linking sends a prepared auth request; its code returns through the SPUtils key "wx_code"
 * on a later onResume and is traded for an openid before login or binding.
 */
package com.obvario.quanwu.app.ume;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uuch.adlibrary.utils.DisplayUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.QuanWuApplication;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BindActivity;
import com.obvario.quanwu.app.activity.BindTaoBao;
import com.obvario.quanwu.app.activity.DailyBonusActivity;
import com.obvario.quanwu.app.activity.FAQActivity;
import com.obvario.quanwu.app.activity.FeedBackActivity;
import com.obvario.quanwu.app.activity.InComeActivity;
import com.obvario.quanwu.app.activity.JsWebViewActivity;
import com.obvario.quanwu.app.activity.KfActivity;
import com.obvario.quanwu.app.activity.MessageActivity;
import com.obvario.quanwu.app.activity.MyMarketActivity;
import com.obvario.quanwu.app.activity.QdActivity;
import com.obvario.quanwu.app.activity.ScoreActivity;
import com.obvario.quanwu.app.activity.SetActivity;
import com.obvario.quanwu.app.activity.UnBindTaoBao;
import com.obvario.quanwu.app.base.BaseLazyFragment;
import com.obvario.quanwu.app.common.CommonUtils;
import com.obvario.quanwu.app.login.v2.WelActivity;
import com.obvario.quanwu.app.utils.BroadcastContants;
import com.obvario.quanwu.app.utils.BroadcastManager;
import com.obvario.quanwu.app.utils.RouterUtils;
import com.obvario.quanwu.app.widget.CircleImageView;
import com.obvario.quanwu.app.widget.CustomDialog;
import com.obvario.quanwu.app.widget.FixedHeadScrollView;
import com.obvario.quanwu.app.widget.TimeAxisProgressBarView;
import com.obvario.quanwu.app.widget.indicator.buildins.UIUtil;
import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.ApiManger;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.BannerBean;
import com.obvario.quanwu.model.bean.GroupListBean;
import com.obvario.quanwu.model.bean.HomeGridBean;
import com.obvario.quanwu.model.bean.MessageEvent;
import com.obvario.quanwu.model.bean.PddClient;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.UserInfoBean;
import com.obvario.quanwu.model.bean.WhetherBindWxResponse;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.RxTools;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;

import cz.msebera.android.httpclient.Header;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The FixedHeadScrollView callback is left empty. The IUiListener callbacks receive the Tencent
 * login results that onActivityResult hands over.
 */
public class MineFragment extends BaseLazyFragment implements FixedHeadScrollView.FixedHeadScrollViewListener, IUiListener {
    /**
     * Used as the log tag only in the failure callback of checkIsBind.
     */
    public static final String TAG = "MyFragment";
    /**
     * Reloaded from SPUtils by onViewClicked and onResume. toBindingTaobao posts this field rather
     * than rereading SPUtils, so it depends on the click handler having filled it first.
     */
    String token = "";
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.ll_info)
    View ll_info;
    @BindView(R.id.ll_info2)
    View ll_info2;
    @BindView(R.id.ll_top2)
    View ll_top2;
    @BindView(R.id.scrallView)
    NestedScrollView scrallView;
    @BindView(R.id.my_banner)
    Banner banner;
    @BindView(R.id.txt_ye)
    TextView txtYe;
    @BindView(R.id.txt_today)
    TextView txtToday;
    @BindView(R.id.txt_now_month)
    TextView txtNowMonth;
    @BindView(R.id.txt_last_month)
    TextView txtLastMonth;
    @BindView(R.id.txt_sr)
    TextView txt_sr;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @BindView(R.id.tp_pro)
    TimeAxisProgressBarView tp_pro;
    @BindView(R.id.jyz_txt)
    TextView jyz_txt;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.txt_four)
    TextView txtFour;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_userlever)
    ImageView tv_userlever;
    /**
     * Bound to ll_tbsq but typed as a TextView. whetherBindingTaobao(true) swaps its label between
     * the two authorisation texts, and a click on it runs toBindingTaobao.
     */
    @BindView(R.id.ll_tbsq)
    TextView tvTb;
    @BindView(R.id.jf_txt)
    TextView jf_txt;

    /**
     * Unread-message icon, switched between two drawables by getUnReadMessage.
     */
    @BindView(R.id.txt_msg)
    ImageView message;

    /**
     * A pull fires RefreshListener. The spinner is stopped by getVipData's onFinish and by
     * bindWx's onComplete.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private View view;
    /**
     * Cached copy of UserModel's info, set only when getUserMsg succeeds.
     */
    private UserInfoBean userBean;
    private boolean isPrepared;


    /*****************************************************微信授权 **************************************************************************************/
    private SendAuth.Req req;
    /*****************************************************微信授权 **************************************************************************************/
    RouterUtils routerUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before init and addListener, because both dereference the
        // bound fields at once.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        // init also registers this fragment with EventBus and schedules the first banner load.
        // getUserMsg and getVipData then start in parallel, and their results arrive in no fixed
        // order.
        init();
        addListener();
        getUserMsg();
        getVipData();
        /*****************************************************微信授权 **************************************************************************************/
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is "hkx" followed by the current time in milliseconds, taken once when the
        // view is created.
        req.state = "hkx" + System.currentTimeMillis();
        req.transaction = "login";
        /*****************************************************微信授权 **************************************************************************************/
        paddingStatusBar(view);
        return view;

    }

    private void paddingStatusBar(View view) {
        // getIdentifier returns 0 when the platform defines no such dimension, and in that case
        // the headers keep their inflated size.
        int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 获得状态栏高度
            int statusBarHeight = view.getResources().getDimensionPixelSize(resourceId);
            RelativeLayout topLayout = view.findViewById(R.id.ll_top);
            // The header grows by the status bar height and the top padding shifts its content
            // down by the same amount. With a 72 px status bar at density 3, 215 dp is about 645
            // px, giving a height of about 717 px.
            topLayout.getLayoutParams().height = statusBarHeight + DisplayUtil.dip2px(view.getContext(), 215);
            topLayout.setPadding(0, statusBarHeight, 0, 0);
            RelativeLayout topBarLayout = view.findViewById(R.id.ll_top2);
            // Only the collapsed bar's padding changes; its height stays as inflated.
            topBarLayout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * 初始化
     */
    private AlibcLogin alibcLogin;

    private void init() {
        alibcLogin = AlibcLogin.getInstance();
        // Loads each banner image as a bitmap through GlideApp.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast assumes the banner hands over an Activity context. Skipping destroyed
                // activities avoids Glide rejecting a load started for a destroyed activity.
                if (context == null || ((Activity) context).isDestroyed())
                    return;
                // The memory cache is skipped, so every rebind loads the image again; no_banner is
                // shown when a load fails.
                GlideApp.with(context).asBitmap()
                        .load(path)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .error(R.drawable.no_banner)
                        .into(imageView);
            }
        });
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // getBanner is posted to the looper of the calling thread and runs about 200 ms after
        // init, after onCreateView has returned.
        new Handler().postDelayed(() -> {
            getBanner();
        }, 200);

        txt_sr.setText(Constants.shouru);
        routerUtils = new RouterUtils();
        // Paired with the unregister in onDestroy; onGetStickyEvent is the subscriber this
        // registration enables.
        EventBus.getDefault().register(this);
        // Fixed name shown until getUserMsg replaces it with the nickname or phone.
        tv_username.setText("圈物");
    }

    private void addListener() {
        // Only pull-to-refresh is used; load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        banner.setOnBannerListener(new BannerListener());
        // Autoplay stays off until getBanner has real images and turns it on.
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(new PageChangeListener());
        scrallView.setOnScrollChangeListener(new ScrollListener());
    }

    /**
     * Claims the bonus tied to banner id "15" and opens QdActivity with the amount. The flag this
     * saves in SPUtils stops getBanner from calling it again.
     */
    private void hongbao() {
        // Unix time in seconds. The same string goes into both the request and the signature map,
        // so the two always agree.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        RequestParams requestParams = new RequestParams();
        requestParams.put("data_type", PddClient.data_type);
        requestParams.put("version", PddClient.version);
        requestParams.put("timestamp", timestamp);
        requestParams.put("token", SPUtils.get("token", ""));
        requestParams.put("type", "hkx.UserBalanceRecord.receiveBonus");
        // The map repeats the five request fields, and the sign is computed from the map alone. A
        // field added only to requestParams is therefore not part of the signature.
        Map<String, String> map = new HashMap<>();
        map.put("data_type", PddClient.data_type);
        map.put("version", PddClient.version);
        map.put("timestamp", timestamp);
        map.put("token", SPUtils.get("token", ""));
        map.put("type", "hkx.UserBalanceRecord.receiveBonus");
        // PddClient.getSign turns the map into the value sent as "sign".
        requestParams.put("sign", PddClient.getSign(map));

        HttpUtils.post("https://api.shop.example/app.php?c=UserBalanceRecord&a=receiveBonus", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog is shown in onStart and closed in onFinish, which runs after
                // both success and failure.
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
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    Intent intent = new Intent(context, QdActivity.class);
                    // getString throws when "money" is missing. The catch then skips both the flag
                    // and the screen, so a later banner load will try again.
                    intent.putExtra("money", jsonObject.getString("money"));
                    // The flag is saved before the code is checked, so any reply that carries
                    // money marks the bonus as handled, whether or not code is 0.
                    SPUtils.save("hongbao", 1);
                    // Code 0 gets the fixed stored-to-balance message; any other code passes the
                    // server's msg to QdActivity.
                    if (code == 0) {
                        intent.putExtra("mess", "新年红包已存至余额~");
                    } else {
                        intent.putExtra("mess", msg);
                    }
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored and the flag stays unset, so the next getBanner with id "15"
            // requests again.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Only delegates to the base class; this tab adds no handling of its own.
     */
    @Override
    protected void ReceiverIsLoginMessage() {
        super.ReceiverIsLoginMessage();

    }

    /**
     * 查询banner
     */
    private final List<BannerBean> images = new ArrayList<>();

    private void getBanner() {
        RequestParams params = new RequestParams();
        params.put("cat_id", 7);
        try {
            // A failure while reading or adding agent_id is swallowed, and the request is then
            // sent without it.
            params.put("agent_id", SPUtils.get("agent_id", ""));
        } catch (Exception e) {
        }
        HttpUtils.post("https://api.shop.example/app.php?c=Banner&a=getBannerList", params, new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> bannerResponse) {
                // On success the list is rebuilt from the reply; on failure the previous images
                // stay and the server message is toasted.
                if (bannerResponse.isSuccess()) {
                    images.clear();
                    images.addAll(bannerResponse.getData().getList());
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        list.add(images.get(i).getImg());
                        // The id is compared as a string. Since getBanner runs at init and on
                        // every pull, the bonus check repeats until the "hongbao" flag holds 1.
                        if ("15".equals(images.get(i).getId())) {
                            if (SPUtils.get("hongbao", 0) != 1) hongbao();
                        }
                    }
                    // Autoplay starts only once there are images, with a 5000 ms interval.
                    banner.isAutoPlay(true);
                    banner.setDelayTime(5000);
                    banner.update(list);
                } else {
                    showToast(bannerResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Nothing loads lazily; loading happens in onCreateView and onResume instead.
     */
    @Override
    protected void lazyload() {

    }

    /**
     * 根据广播是否登录 刷新ui
     *
     * @param what
     */
    @Override
    protected void ReceiverBroadCastMessage(String action, String what, Serializable Entity, Intent intent) {
        super.ReceiverBroadCastMessage(action, what, Entity, intent);
        // A sendUserMessage broadcast reloads the profile; other actions go to the base class
        // only.
        if (BroadcastContants.sendUserMessage.equals(action)) {
            getUserMsg();
        }
    }

    @Override
    public void sendDistanceY(int distanceY) {
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in init and by the base fragment.
        super.onDestroy();
        // 取消广播注册
        BroadcastManager.getInstance(getActivity()).destroy(BroadcastContants.sendUserMessage);
        // The isRegistered check keeps the unregister from running for a fragment that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_fk, R.id.ll_info, R.id.btn_copy, R.id.ll_myvip, R.id.ll_info2, R.id.ll_kf, R.id.txt_msg2, R.id.txt_msg, R.id.txt_set, R.id.txt_set2, R.id.txt_sy, R.id.yu_one, R.id.yu_three,
            R.id.yu_two, R.id.txt_tj, R.id.btn_tx, R.id.ll_fp, R.id.ll_collect, R.id.txt_dd, R.id.jf_view, R.id.ll_hz, R.id.txt_market, R.id.ll_vip, R.id.ll_tbsq})
    public void onViewClicked(View view) {
        // Every id listed in the annotation needs a login. With no token, the click goes to
        // MainActivity's login and none of the cases below run.
        token = SPUtils.get("token", "");/*未登陆的情况下*/
        if (TextUtils.isEmpty(token)) {
            /*跳转登录页面*/
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.gotoLogin();
            return;
        }
        switch (view.getId()) {

            case R.id.ll_tbsq:
                // Asks the server for the binding state, then opens the bind or unbind screen.
                toBindingTaobao();
                break;
            case R.id.ll_kf://客服
                openActivity(KfActivity.class);
                break;
            case R.id.ll_info:
                openActivity(MyInformationActivity.class);
                break;
            case R.id.ll_info2:
                openActivity(WelActivity.class);
                break;
            case R.id.ll_fk://意见反馈
                Intent intent_fk = new Intent(context, FeedBackActivity.class);
                intent_fk.putExtra("type", 1);
                startActivity(intent_fk);
                break;
            case R.id.ll_vip://常见问题
                openActivity(FAQActivity.class);
                break;
            case R.id.ll_myvip://会员中心
                Intent intent = new Intent(context, JsWebViewActivity.class);
                intent.putExtra("title", "会员中心");
                intent.putExtra("url", "https://web.shop.example/#/vip");
                startActivity(intent);
                break;
            case R.id.ll_fp://足迹
                openActivity(FootPrintActivity.class);
                break;
            case R.id.ll_collect://收藏
                openActivity(CollectionActivity.class);
                break;
            case R.id.btn_copy: //复制 推荐码
                // Copies the code that getUserMsg put into txtCode from user_msg.auth_code.
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(txtCode.getText().toString().trim());
                T.showShort(context, "复制成功，快去邀请好友吧");
                break;
            case R.id.ll_hz://绑定微信
                // Checks that WeChat is installed and asks the server before sending the auth
                // request.
                bindingWx();
                break;
            case R.id.btn_tx:
                // Reads the cached UserModel info. With no Alipay account (null or empty), the
                // bind screen opens. Otherwise the balance text goes to PutForwardActivity with
                // the yuan sign removed, so "¥12.50" becomes "12.50".
                if(UserModel.Ins().getUserInfoBean().user_msg.alipay_account==null||"".equals(UserModel.Ins().getUserInfoBean().user_msg.alipay_account)){
                    openActivity(BindActivity.class);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("balance", txtYe.getText().toString().replace("¥", ""));
                    openActivity(PutForwardActivity.class, bundle);
                }
                break;
            case R.id.txt_sy:
            case R.id.yu_one:
            case R.id.yu_two:
            case R.id.yu_three:
                openActivity(InComeActivity.class);
                break;
            case R.id.txt_msg2:
            case R.id.txt_msg:
                openActivity(MessageActivity.class);
                break;
            case R.id.txt_set:
            case R.id.txt_set2:
                openActivity(SetActivity.class);
                break;
            case R.id.txt_tj:
                openActivity(MyShareUrlActivity.class);
                break;
            case R.id.txt_dd://订单
                // Orders open only after the Taobao binding check; the false argument selects the
                // act-on-result path.
                whetherBindingTaobao(false);
                break;
            case R.id.jf_view://积分界面
                openActivity(ScoreActivity.class);
                break;
            case R.id.txt_market://我的大集
                Intent marketIntent=new Intent(context,MyMarketActivity.class);
                marketIntent.putExtra("type","t1");
                startActivity(marketIntent);
                break;

        }
    }

    /**
     * Asks the server whether Taobao is bound. With labelOnly set (from onResume), only tvTb's
     * label changes. Otherwise an unbound user is taken through the Alibc login and bindingTaobao,
     * and a bound user goes to MyOrderActivity.
     */
    private void whetherBindingTaobao(boolean labelOnly) {
        //创建okHttpClient对象
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", SPUtils.get("token", ""))
                .build();
        //创建一个Request
        final Request request = new okhttp3.Request.Builder()
                .url(HttpUtils.host("https://api.shop.example/app.php?c=User&a=whetherBindingTaobao"))
                .post(formBody)
                .build();

        //new call
        Call call = client.newCall(request);
        // The dialog shown here is closed in both callbacks, on success and on failure.
        showLoadingDialog(getString(R.string.check_binding_taobao));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                closeLoadingDialog();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // OkHttp callbacks run on a worker thread. The body is read before the activity
                // check, so a detached fragment still consumes the response.
                String json = response.body().string();
                closeLoadingDialog();
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(json);
                    // Code "105" does nothing. Any other code reads data.is_binding, and a reply
                    // without a data object ends in the JSONException catch.
                    if ("105".equals(jo.getString("code"))) {

                    } else {
                        JSONObject dataMsg = jo.getJSONObject("data");
                        String isBinding = dataMsg.optString("is_binding");
                        if (labelOnly) {
                            // View updates are posted to the UI thread, because this callback runs
                            // on OkHttp's thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only "N" counts as unbound; any other value, including an
                                    // empty one, shows the revoke label.
                                    if ("N".equals(isBinding)) {
                                        tvTb.setText("淘宝授权");
                                    } else {
                                        tvTb.setText("解除授权");
                                    }
                                }
                            });
                        } else {
                            // Same rule as the label: "N" starts the Alibc login, and everything
                            // else opens the orders.
                            if ("N".equals(isBinding)) {
                                alibcLogin.showLogin(new AlibcLoginCallback() {
                                    @Override
                                    public void onSuccess(int i, String s, String s1) {
                                        // The id is taken from the Alibc session after the login
                                        // succeeds.
                                        String userid = AlibcLogin.getInstance().getSession().userid;// 获取用户Id
                                        int idLength = userid.length();
                                        // Only ids longer than six characters are sent. Shorter
                                        // ids end the flow silently, with no bind call and no
                                        // message.
                                        if (idLength > 6) {
                                            String[] userids = userid.substring(idLength - 6, idLength).split("");
                                            // The last six characters are split into single pieces
                                            // and reassembled in the order 0, 1, 4, 5, 2, 3. The
                                            // result is sent as tb_uid.
                                            String tbUid = userids[0] + userids[1] + userids[4] + userids[5] + userids[2] + userids[3];
                                            bindingTaobao(tbUid);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        Log.i("FanliActivity", "淘宝授权登录失败信息=" + s);
                                        // The login callback may arrive off the main thread, so
                                        // the toast is posted through runOnUiThread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getActivity(), "请您进行淘宝授权后再进行操作", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                });

                            } else {
                                openActivity(MyOrderActivity.class);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs from onResume. It shows a one-time prompt to bind WeChat when the server reports no
     * binding; choosing to bind sends the shared auth request.
     */
    private void bindWxTips() {
        ApiManger.taokeApi().whetherBindingWx(SPUtils.get("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<WhetherBindWxResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(@NonNull WhetherBindWxResponse whetherBindWxResponse) {
                        closeLoadingDialog();
                        if (getActivity() == null) {
                            return;
                        }
                        // Only a code 0 reply whose is_binding is "N" raises the dialog, and only
                        // that case clears isFirstWx. A bound user is therefore rechecked on every
                        // resume while check_wechat is "1".
                        if (whetherBindWxResponse.code == 0) {
                            //没有绑定微信。提示绑定去
                            if ("N".equals(whetherBindWxResponse.data.is_binding)) {
                                isFirstWx = false;
                                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                                builder.setMessage(getString(R.string.not_bind_wechat));
                                builder.setTitle("");
                                builder.setPositiveButton(getString(R.string.to_bind),
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            // The dialog is dismissed first, then the same
                                            // prepared req as bindingWx is sent through the
                                            // application's WeChat api.
                                            QuanWuApplication.api.sendReq(req);
                                        });

                                builder.setNegativeButton(getString(R.string.need_thinking),
                                        (dialog, which) -> dialog.dismiss());

                                builder.create().show();
                            }
                        }

                    }
                });
    }

    /**
     * Handles the bind-WeChat entry. It sends the auth request only when WeChat is installed and
     * the server reports no binding, and toasts otherwise.
     */
    private void bindingWx() {
        // A null launch intent for WeChat's package means it is not installed, so the flow stops
        // before any request.
        if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
            T.showShort(getActivity(), getString(R.string.please_install_wechat));
            return;
        }
        showLoadingDialog();
        ApiManger.taokeApi().whetherBindingWx(SPUtils.get("token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<WhetherBindWxResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(@NonNull WhetherBindWxResponse whetherBindWxResponse) {
                        closeLoadingDialog();
                        // Code 0 with "N" sends the auth request; code 0 with any other value says
                        // it is already bound; a non-zero code reports that the status could not
                        // be read.
                        if (whetherBindWxResponse.code == 0) {

                            //没有绑定微信。提示绑定去
                            if ("N".equals(whetherBindWxResponse.data.is_binding)) {
                                QuanWuApplication.api.sendReq(req);
                            } else {
                                T.showShort(getActivity(), getString(R.string.already_bond_wechat));
                            }
                        } else {
                            T.showShort(getActivity(), getString(R.string.get_wechat_binding_status_error));
                        }

                    }
                });
    }

    /**
     * Keeps whetherBindingCode running on every resume until that method clears it.
     */
    private boolean isFirst = true;
    /**
     * Lets onResume call bindWxTips until a prompt has been shown once.
     */
    private boolean isFirstWx = true;

    /**
     * Checks whether the user has bound an invite code. Its only effect here is clearing isFirst
     * under the conditions below.
     */
    private void whetherBindingCode() {
        //创建okHttpClient对象
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", SPUtils.get("token", ""))
                .build();
        //创建一个Request
        final Request request = new okhttp3.Request.Builder()
                .url(HttpUtils.host("https://api.shop.example/app.php?c=User&a=whetherBindingAuthCode"))
                .post(formBody)
                .build();

        //new call
        Call call = client.newCall(request);

        // No dialog is shown here, but both callbacks still call closeLoadingDialog.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                closeLoadingDialog();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String json = response.body().string();
                closeLoadingDialog();
                try {
                    JSONObject jo = new JSONObject(json);
                    // The value is discarded, but getString throws when "code" is absent, which
                    // ends parsing through the catch.
                    jo.getString("code");
                    JSONObject dataMsg = jo.getJSONObject("data");
                    String isBinding = dataMsg.optString("is_binding");
                    if ("N".equals(isBinding)) {
                        // isFirst flips only when the server says "N", invite_code equals "2" and
                        // has_parent is false. In every other case the check runs again on the
                        // next resume.
                        if ("2".equals(Constants.invite_code) && !SPUtils.get("has_parent", false)) {
                            isFirst = false;
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the id derived in whetherBindingTaobao. Success opens the orders; any other code shows
     * a failure toast.
     */
    private void bindingTaobao(String tb_uid) {
        //创建okHttpClient对象
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", SPUtils.get("token", ""))
                .add("tb_uid", tb_uid)
                .build();
        //创建一个Request
        final Request request = new okhttp3.Request.Builder()
                .url(HttpUtils.host("https://api.shop.example/app.php?c=User&a=bindingTaobao"))
                .post(formBody)
                .build();

        //new call
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String json = response.body().string();
                // The body has already been read, so returning here drops the reply without
                // leaking the response.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(json);
                    String codeTb = jo.getString("code");
                    // Only the string "0" counts as success. Both outcomes post to the UI thread,
                    // because this callback runs on OkHttp's thread.
                    if ("0".equals(codeTb)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openActivity(MyOrderActivity.class);
                                Toast.makeText(getActivity(), "开通绑定成功！", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "开通绑定失败！", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取 用户信息
     */
    private void getUserMsg() {
        // Without a network only a toast appears, and no request or observer is created.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        // UserModel decides success and keeps the info; this observer only reads it back through
        // getUserInfoBean.
        UserModel.Ins().loadUserInfo(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean isPullSuccess) {
                if (isPullSuccess) {
                    if (getActivity() == null) {
                        return;
                    }
                    userBean = UserModel.Ins().getUserInfoBean();
                    // When user_detail is null nothing on screen changes, not even the invite
                    // code.
                    if (userBean.user_detail != null) {
                        // An empty nickname falls back to the phone from user_msg.
                        if (!TextUtils.isEmpty(userBean.user_detail.nickname)) {
                            tv_username.setText(userBean.user_detail.nickname);
                        } else {
                            tv_username.setText(userBean.user_msg.phone);
                        }
                        txtCode.setText(UserModel.Ins().getUserInfoBean().user_msg.auth_code);
                        GlideApp.with(context)
                                .load(userBean.user_detail.avatar)
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .dontAnimate()
                                .into(civ_head);
                        // The avatar and group_id are saved in SPUtils only when present, so older
                        // values stay when the reply lacks them.
                        if (userBean != null) {
                            if (userBean.user_detail != null && userBean.user_detail.avatar != null) {
                                SPUtils.save("avatar", userBean.user_detail.avatar);
                            }
                            if (userBean.user_msg != null && userBean.user_msg.group_id != null) {
                                SPUtils.save("group_id", userBean.user_msg.group_id);
                                if ("3".equals(userBean.user_msg.group_id) || ("4".equals(userBean.user_msg.group_id))) {

                                } else if ("2".equals(userBean.user_msg.group_id)) {
                                }
                            }
                            // Shows the level badge; icon_vip_level appears if the load fails.
                            if(userBean.user_msg!=null&&userBean.user_msg.group_icon!=null){
                                GlideApp.with(getActivity()).load(userBean.user_msg.group_icon).error(R.mipmap.icon_vip_level).into(tv_userlever);
                            }
                        }
                    }
                } else {
                    // A failed pull clears the token first. The check below therefore shows the
                    // logged-out header, and the next onResume and click will also treat the user
                    // as logged out.
                    SPUtils.save("token", "");
                    if (TextUtils.isEmpty(SPUtils.get("token", ""))) {
                        /*跳转登录页面*/
                        ll_info2.setVisibility(View.VISIBLE);
                        ll_info.setVisibility(View.GONE);
                    } else {
                        /*我的页面*/
                        ll_info2.setVisibility(View.GONE);
                        ll_info.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Loads the earnings summary into the balance, earnings, points and experience views, and
     * saves four amounts in SPUtils. Called from onCreateView, after getGroupList succeeds, and on
     * every pull.
     */
    private void getVipData() {
        HttpUtils.post("https://api.shop.example/app.php?c=UserBalanceRecord&a=statistics2", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so this is what stops a
                // pull-to-refresh spinner started by RefreshListener.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 0) {
                        // Every field comes from data through getString. A missing key throws,
                        // leaving that view and every later one unchanged.
                        String exp = jsonObject.getJSONObject("data").getString("exp");
                        txtYe.setText(jsonObject.getJSONObject("data").getString("balance"));
                        txtGrade.setText(jsonObject.getJSONObject("data").getString("exp"));
                        try {
                            // The experience may hold a fraction and is truncated, so "37.9" gives
                            // 37. A non-numeric value leaves the bar as it was.
                            pbProgressbar.setProgress((int) Double.parseDouble(exp));
                        } catch (NumberFormatException e) {
                        }
                        txtLastMonth.setText(jsonObject.getJSONObject("data").getString("amount_last"));
                        txtNowMonth.setText(jsonObject.getJSONObject("data").getString("amount_current"));
                        txtToday.setText(jsonObject.getJSONObject("data").getString("amount_today"));
                        jf_txt.setText(jsonObject.getJSONObject("data").getString("point"));
                        // The keys my_money_one to four hold amount, amount_last, amount_current
                        // and balance, in that order.
                        SPUtils.save("my_money_one", jsonObject.getJSONObject("data").getString("amount"));
                        SPUtils.save("my_money_two", jsonObject.getJSONObject("data").getString("amount_last"));
                        SPUtils.save("my_money_three", jsonObject.getJSONObject("data").getString("amount_current"));
                        SPUtils.save("my_money_four", jsonObject.getJSONObject("data").getString("balance"));
                        txtGrade.setText(exp);
                        try {
                            // The same truncated experience drives the second bar; any exception
                            // leaves it unchanged.
                            tp_pro.setProgress((int) Double.parseDouble(exp));
                        } catch (Exception e) {
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * 经验值
     */

    private void getExpMsg() {
        // Sets the level bar's maximum and the experience label from user_exp and upgrade_exp.
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=expMsg", new RequestParams(), new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 0) {
                        String userExp = jsonObject.getJSONObject("data").getString("user_exp");
                        String upgradeExp = jsonObject.getJSONObject("data").getString("upgrade_exp");
                        // Integer.valueOf only accepts whole numbers. For "1000.5" it throws, the
                        // outer catch swallows the error, and the label keeps its old text.
                        pbProgressbar.setMax(Integer.valueOf(upgradeExp));
                        // Experience above the threshold shows MAX: user 1200 against 1000 gives
                        // MAX, while 800 gives the label plus "800". Equal values still show the
                        // number.
                        if (Double.parseDouble(userExp) > Double.parseDouble(upgradeExp)) {
                            jyz_txt.setText("经验值：MAX");

                        } else {
                            jyz_txt.setText("经验值：" + userExp);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }

    /**
     * 获取 会员等级
     */

    private void getGroupList() {
        // Loads the group titles, then chains getVipData, so on resume the earnings reload only
        // when this call succeeds.
        HttpUtils.post("https://api.shop.example/app.php?c=UserGroup&a=getGroupList", new RequestParams(), new onOKJsonHttpResponseHandler<GroupListBean>(new TypeToken<Response<GroupListBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<GroupListBean> groupResponse) {
                if (groupResponse.isSuccess()) {
                    List<GroupListBean.Item> groups = groupResponse.getData().list;
                    // Only the first four titles are used. A shorter list leaves the remaining
                    // labels as they were, and extra entries are ignored.
                    for (int i = 0; i < groups.size(); i++) {
                        switch (i) {
                            case 0:
                                txtOne.setText(groups.get(i).title);
                                break;
                            case 1:
                                txtTwo.setText(groups.get(i).title);
                                break;
                            case 2:
                                txtThree.setText(groups.get(i).title);
                                break;
                            case 3:
                                txtFour.setText(groups.get(i).title);
                                break;
                        }

                    }
                    // Calling getVipData here means the earnings load after the titles on every
                    // successful resume.
                    getVipData();

                } else {
                    showToast(groupResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Runs on every return to the tab. Logged-out users only get the login header; logged-in users
     * trigger the loads, the one-time prompts and the WeChat code handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        //必要的判断和赋值操作
        token = SPUtils.get("token", "");
        // With no token the method stops here, so none of the loads, prompts or WeChat steps below
        // run.
        if (TextUtils.isEmpty(token)) {
            ll_info2.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.GONE);
            return;
        }
        ll_info2.setVisibility(View.GONE);
        ll_info.setVisibility(View.VISIBLE);

        // These requests run in parallel and finish in no fixed order; each one writes only its
        // own views.
        getGroupList();
        getExpMsg();
        getUserMsg();
        getUnReadMessage();
        whetherBindingTaobao(true);
        if (isFirst) {
            whetherBindingCode();
        }
        // The WeChat prompt needs both the check_wechat switch and a prompt not yet shown.
        if ("1".equals(Constants.check_wechat) && isFirstWx) {
            bindWxTips();
        }

        // "is" defaults to "1", so the first resume, and the first one after checkIsBind saves a
        // login, calls autoRefresh. That fires RefreshListener; the flag is then set to "0".
        if ("1".equals(SPUtils.get("is", "1"))) {
            refreshLayout.autoRefresh();
            SPUtils.save("is","0");
        }

        // "cancle" marks a cancelled WeChat auth, and any other non-empty value is an auth code.
        // The key is cleared right after, so each code is used at most once.
        if ("cancle".equals(SPUtils.get("wx_code", ""))) {
            T.showShort(context, getString(R.string.cancel_wechat_login));
        } else {
            if (!"".equals(SPUtils.get("wx_code", ""))) {
                getOpenId(SPUtils.get("wx_code", ""));
            }
        }
        SPUtils.save("wx_code", "");


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent matches the result and calls back this listener's onComplete, onError or
        // onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
        // The substring test avoids parsing replies that carry no openid. The openid and
        // access_token are passed straight to getAvatarInfo, the same step the WeChat path uses.
        if (response.toString().contains("openid")) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                getAvatarInfo(jsonObject.getString("openid"), jsonObject.getString("access_token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(UiError uiError) {
        T.showShort(context, "登录异常");
    }

    @Override
    public void onCancel() {
        T.showShort(context, "取消操作");
    }

    /**
     * Builds a HomeGridBean from the clicked banner and either opens the check-in screen or hands
     * the bean to routerUtils.
     */
    private class BannerListener implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            HomeGridBean homeGridBean = new HomeGridBean();
            // position indexes images, which getBanner rebuilt together with the list given to
            // banner.update.
            homeGridBean.id = images.get(position).getId();
            homeGridBean.cat_id = images.get(position).getCat_id();
            homeGridBean.title = images.get(position).getTitle();
            homeGridBean.img = images.get(position).getImg();
            homeGridBean.href = images.get(position).getHref();
            homeGridBean.type = images.get(position).getType();
            homeGridBean.type_value = images.get(position).getType_value();
            // Any title containing the check-in word goes to DailyBonusActivity no matter what its
            // type or href says.
            if (homeGridBean.title.contains("签到")) {
                openActivity(DailyBonusActivity.class);
            } else {
                routerUtils.routerChange(context, homeGridBean);
            }
        }
    }

    /**
     * Registered only to fill the banner's listener slot; every callback is empty.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class ScrollListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The collapsed bar appears once the scroll passes 50 dp, converted to pixels for the
            // current screen.
            if (scrollY > UIUtil.dip2px(getActivity(), 50)) {
                ll_top2.setVisibility(View.VISIBLE);

                if (scrollY < 200) {
                    // Below 200 px the alpha rises with the scroll. 255 * scrollY is computed
                    // before the division, so at scrollY 100 the alpha is 127, and at 151 it is
                    // 192. From 200 px on, the bar is fully opaque.
                    ll_top2.setBackgroundColor(Color.argb(255 * scrollY / 200, 77, 147, 147));


                } else {
                    ll_top2.setBackgroundColor(Color.argb(255, 77, 147, 147));

                }
            } else {
                ll_top2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A pull reloads the profile, earnings and banners. getVipData's onFinish is what ends the
     * spinner.
     */
    private class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
            getUserMsg();
            getVipData();
            getBanner();

        }
    }


    /**
     * Swaps the bell icon depending on whether UserModel reports unread messages.
     */
    private void getUnReadMessage() {
        UserModel.Ins().isRemainMessagesNotRead(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean unReadExist) {
                message.setImageResource(unReadExist?R.mipmap.remind_icon_2:R.mipmap.icon_remind);
            }
        });
    }

    /**
     * Trades the code from the WeChat auth for an openid and access token, then checks through
     * checkIsBind whether that account is already registered.
     */
    private void getOpenId(String code) {
        RequestParams params = new RequestParams();
        HttpUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=" +
                "authorization_code", params, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Any reply containing "errcode" counts as a failure before parsing. A parsed
                // reply without openid or access_token also ends in the failure toast.
                if (responseString.contains("errcode")) {
                    T.showShort(context, getString(R.string.wechat_auth_failed));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        //拿到openid，去检测是否绑定
                        checkIsBind("wx", jsonObject.getString("openid"), jsonObject.getString("access_token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.showShort(context, getString(R.string.wechat_auth_failed));
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Asks the server whether the openid is registered. If so, the returned token and uid become
     * the login; otherwise the WeChat profile is fetched and bound to the current account.
     */
    private void checkIsBind(String type, String openid, String access_token) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("openid", openid);
        HttpUtils.post("https://api.shop.example/app.php?c=UserAccount&a=checkRegisterOauth", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(TAG, "onFailure()--" + responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Code 0 saves the returned token and uid and sets "is" to "1", so the next
                    // onResume refreshes the tab. Any other code continues to getAvatarInfo with
                    // the same openid and access_token.
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String uid = data.optString("uid");
                        SPUtils.save("token", data.optString("token"));
                        SPUtils.save("uid", uid);
                        SPUtils.save("is","1");

                    } else {
                        getAvatarInfo(openid, access_token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                // Paired with closeLoadingDialog in onFinish, which runs after both success and
                // failure.
                showLoadingDialog();
            }
        });
    }

    /**
     * Lets the host resize the header. With the status bar, the height and top padding both grow
     * by its height; without it, the header goes back to 215 dp with no padding.
     */
    public void changeView(Boolean withStatusBar) {
        if (withStatusBar) {
            // The cast requires ll_top's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // A 72 px status bar at density 3 gives about 645 + 72 = 717 px.
            layoutParams.height = UIUtil.dip2px(getActivity(), 215) + getStatusBarHeight(getActivity());
            ll_top.setLayoutParams(layoutParams);
            ll_top.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);

        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = UIUtil.dip2px(getActivity(), 215);
            ll_top.setLayoutParams(layoutParams);
            ll_top.setPadding(0, 0, 0, 0);

        }

    }

    /**
     * Reads the platform's status_bar_height in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Fetches the WeChat nickname and head image for an openid and token, then binds them to the
     * account through bindWx.
     */
    private void getAvatarInfo(String openid, String access_token) {
        RequestParams params = new RequestParams();
        HttpUtils.get("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Same "errcode" test as getOpenId; a missing nickname or headimgurl also ends in
                // the failure toast.
                if (responseString.contains("errcode")) {
                    T.showShort(context, getString(R.string.wechat_auth_failed));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String nickname = jsonObject.getString("nickname");
                        String headimgurl = jsonObject.getString("headimgurl");
                        bindWx(openid, nickname, headimgurl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.showShort(context, getString(R.string.wechat_auth_failed));
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Sends the openid, nickname and head image to the server. Code 0 toasts success; any other
     * code shows the server message.
     */
    private void bindWx(String openid, String nickname, String headimgurl) {
        RxTools.setSubscribe(ApiManger.taokeApi().bindingWeChat(openid, nickname, headimgurl), new DefaultObserver<BaseResponse>() {

            @Override
            public void onComplete() {
                // Stops a pending pull-to-refresh spinner once the bind call completes.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if ((baseResponse.code == 0)) {
                    T.showShort(context, getString(R.string.wechat_bind_success));
                } else {
                    showToast(baseResponse.msg);
                }
            }
        });

    }

    /**
     * Sends the token field to the binding-state endpoint and opens UnBindTaoBao when bound,
     * otherwise BindTaoBao.
     */
    private void toBindingTaobao() {
        //创建okHttpClient对象
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .build();
        //创建一个Request
        final Request request = new okhttp3.Request.Builder()
                .url(HttpUtils.host("https://api.shop.example/app.php?c=User&a=whetherBindingTaobao"))
                .post(formBody)
                .build();

        //new call
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(json);
                    // The code is read but not checked. A reply without it, or without data, ends
                    // in the catch and nothing opens.
                    String codeTb = jo.getString("code");
                    JSONObject dataMsg = jo.getJSONObject("data");
                    String isBinding = dataMsg.optString("is_binding");
                    // Only "Y" counts as bound. A missing is_binding yields an empty string from
                    // optString and leads to BindTaoBao.
                    if ("Y".equals(isBinding)) {
                        openActivity(UnBindTaoBao.class);
                    } else {
                        openActivity(BindTaoBao.class);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Receives the EventBus events enabled by the registration in init; "change_status" is matched
     * but triggers no action.
     */
    @Subscribe
    public void onGetStickyEvent(MessageEvent event) {
        if ("change_status".equals(event.getMessage())) {

        }
    }

}
