/*
 * Shows a grid of up to twenty image slots filled from a server list, and routes taps on them to
 * other screens. When the view is created, the image views are bound and gathered into an array,
 * and a POST request fetches the list. Each successful reply replaces slotItems and loads each
 * item's image into the slot with the same index. A tap on a "diy" slot becomes a SetBean.Item and
 * goes to gridClick, which needs a saved token before it picks a screen, a web page, an external
 * service or the bonus request from the item's id. A tap on a "banner" slot goes to the
 * RouterUtils instance instead. One instance is shared through a static field, which onDestroy
 * clears.
 */
package com.obvario.quanwu.app.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.kd.charge.entrance.KdCharge;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BaoYouActivity;
import com.obvario.quanwu.app.activity.CommissionPhbActivity;
import com.obvario.quanwu.app.activity.DailyBonusActivity;
import com.obvario.quanwu.app.activity.DouquanActivity;
import com.obvario.quanwu.app.activity.JdActivity;
import com.obvario.quanwu.app.activity.JsWebViewActivity;
import com.obvario.quanwu.app.activity.NewClassActivity;
import com.obvario.quanwu.app.activity.PHBActivity;
import com.obvario.quanwu.app.activity.PddActivity;
import com.obvario.quanwu.app.activity.PinPaiActivity;
import com.obvario.quanwu.app.activity.QdActivity;
import com.obvario.quanwu.app.activity.ShopMallActivity;
import com.obvario.quanwu.app.activity.TaoBaoActivity;
import com.obvario.quanwu.app.activity.TuanYouActivity;
import com.obvario.quanwu.app.activity.VIPActivity;
import com.obvario.quanwu.app.activity.WebViewActivity;
import com.obvario.quanwu.app.activity.WebViewActivity3;
import com.obvario.quanwu.app.activity.ZeroBuyActivity;
import com.obvario.quanwu.app.base.BaseLazyFragment;
import com.obvario.quanwu.app.utils.RouterUtils;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.BannerBean;
import com.obvario.quanwu.model.bean.HomeGridBean;
import com.obvario.quanwu.model.bean.PddClient;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.SetBean;
import com.obvario.quanwu.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YxFragment extends BaseLazyFragment {


    /**
     * Shared instance handed out by getInstance. onDestroy resets it to null only when it still
     * points at the fragment being destroyed, so the next getInstance call builds a fresh one.
     */
    public static YxFragment fragment;
    /**
     * Returns one shared static instance, created on the first call. Every later call returns that
     * same object, so its fields carry over between uses, until it is destroyed with its activity.
     */
    public static YxFragment getInstance() {
        if (fragment == null){
            fragment = new YxFragment();
        }
        return fragment;
    }


    private View view;
    private LayoutInflater minflater;


    private List<View> views = new ArrayList<>();

    private TextView currentView;

    /**
     * Assigned after init() has started the slot request; the slot listeners read it only when a
     * slot is tapped.
     */
    private RouterUtils ru;


    /**
     * Filled by ButterKnife.bind in onCreateView through YxFragment_ViewBinding, which fails if
     * any of the twenty ids is missing from the layout.
     */
    @BindView(R.id.iv_img1)
    ImageView iv_img1;
    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.iv_img3)
    ImageView iv_img3;
    @BindView(R.id.iv_img4)
    ImageView iv_img4;
    @BindView(R.id.iv_img5)
    ImageView iv_img5;
    @BindView(R.id.iv_img6)
    ImageView iv_img6;
    @BindView(R.id.iv_img7)
    ImageView iv_img7;
    @BindView(R.id.iv_img8)
    ImageView iv_img8;
    @BindView(R.id.iv_img9)
    ImageView iv_img9;
    @BindView(R.id.iv_img10)
    ImageView iv_img10;
    @BindView(R.id.iv_img11)
    ImageView iv_img11;
    @BindView(R.id.iv_img12)
    ImageView iv_img12;
    @BindView(R.id.iv_img13)
    ImageView iv_img13;
    @BindView(R.id.iv_img14)
    ImageView iv_img14;
    @BindView(R.id.iv_img15)
    ImageView iv_img15;
    @BindView(R.id.iv_img16)
    ImageView iv_img16;
    @BindView(R.id.iv_img17)
    ImageView iv_img17;
    @BindView(R.id.iv_img18)
    ImageView iv_img18;
    @BindView(R.id.iv_img19)
    ImageView iv_img19;
    @BindView(R.id.iv_img20)
    ImageView iv_img20;


    /**
     * Index i holds iv_img(i+1), so list item i is shown in iv_img(i+1); the length of 20 caps how
     * many list items can be shown.
     */
    private ImageView[] imgViews;

    /**
     * Holds the list from the last successful reply only. It is cleared and refilled on each
     * success, and the click listeners index into it when tapped.
     */
    private List<BannerBean> slotItems=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment returns this view for its container to
        // attach.
        view = inflater.inflate(R.layout.fragment_yx, container, false);

        // Must run before imgViews is built: the array copies the field values, which are still
        // null until bind assigns them.
        ButterKnife.bind(this, view);
        minflater = LayoutInflater.from(getContext());

        imgViews=new ImageView[]{iv_img1,iv_img2,iv_img3,iv_img4,iv_img5,iv_img6,iv_img7,iv_img8,
                iv_img9,iv_img10,iv_img11,iv_img12,iv_img13,iv_img14,iv_img15,iv_img16,iv_img17,
                iv_img18,iv_img19,iv_img20};

        // Sets the status bar colour and starts the asynchronous slot request; the slots are
        // filled later, in the request's callback.
        init();

        addListener();
        ru=new RouterUtils();

        return view;


    }

    private void init() {
        setStatusBar(Color.parseColor("#F5DBBB"));
        getTopKind();


    }

    private void initListener() {



    }

    @Override
    public void onHiddenChanged(boolean hidden) {//Fragment 显示隐藏时会回调
        super.onHiddenChanged(hidden);
        // The colour is reapplied only when the fragment becomes visible again, since another
        // screen may have changed it while this one was hidden.
        if(!hidden){
            setStatusBar(Color.parseColor("#F5DBBB"));
        }
    }

    /**
     * 获取顶部分类
     */
    private void getTopKind() {
        // Sent with empty parameters. The typed handler parses the body as Response<BannerBean>,
        // and the slot list is read from getData().getList().
        HttpUtils.post("https://app.shop.example/app.php?c=Marketing&a=getBkList", new RequestParams(), new onOKJsonHttpResponseHandler<BannerBean>(new TypeToken<Response<BannerBean>>(){}) {
            @Override
            public void onSuccess(int statusCode, Response<BannerBean> result) {
                // The user left before the reply: there is no screen to show the slots in.
                if (getActivity() == null) {
                    return;
                }
                if (result.isSuccess()) {

                    // Slot i shows slotItems.get(i). The click listeners read slotItems at tap time,
                    // not when they are attached.
                    slotItems.clear();
                    slotItems.addAll(result.getData().getList());

                    // Stops at the shorter of the two. For example, 25 items fill all 20 slots and
                    // drop the last 5, while 3 items fill slots 0 to 2 and leave slots 3 to 19 as
                    // they were.
                    for (int i = 0; i < slotItems.size() && i < imgViews.length; i++) {
                        // Images are cached on disk as decoded resources but bypass the memory
                        // cache; a failed load shows the default icon.
                        GlideApp
                                .with(getActivity())
                                .load(slotItems.get(i).getImg())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .centerCrop()
                                .skipMemoryCache(true)//不使用内存缓存
                                .dontAnimate()
                                .error(R.mipmap.icon_defult_boy)
                                .into(imgViews[i]);

                        // A slot is made visible only once an item has been assigned to it in this
                        // loop.
                        imgViews[i].setVisibility(View.VISIBLE);

                        // A final copy of the index, because the lambda cannot capture the loop
                        // variable i.
                        final int j=i;
                        imgViews[i].setOnClickListener(view -> {

                            // The item's function_type picks the action: "diy" goes through
                            // gridClick, "banner" goes through the router, and any other value
                            // makes the tap do nothing.
                            if ("diy".equals(slotItems.get(j).getFunction_type())) {
                                SetBean.Item it=new SetBean.Item();
                                // The slot's type becomes the id that gridClick switches on; for
                                // example, a type of "16" triggers the bonus request.
                                it.id=slotItems.get(j).getType();
                                it.name=slotItems.get(j).getTitle();
                                it.icon=slotItems.get(j).getImg();
                                it.link=slotItems.get(j).getHref();
                                it.type="";
                                gridClick(it);
                            } else if ("banner".equals(slotItems.get(j).getFunction_type())) {//banner
                                // Copies the slot's fields into a HomeGridBean, because
                                // routerChange takes that type.
                                HomeGridBean bean=new HomeGridBean();
                                bean.id=slotItems.get(j).getId();
                                bean.cat_id=slotItems.get(j).getCat_id();
                                bean.title=slotItems.get(j).getTitle();
                                bean.img=slotItems.get(j).getImg();
                                bean.href=slotItems.get(j).getHref();
                                bean.type=slotItems.get(j).getType();
                                bean.type_value=slotItems.get(j).getType_value();
                                ru.routerChange(context,bean);
                            }


                        });


                    }

                }else{
                    // A server-reported failure shows its message, and a network error its own in
                    // onFailure; either leaves the slots untouched.
                    showToast(result.getMsg());
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network or HTTP errors show the throwable's message and leave the slots as they
                // were.
                showToast(throwable.getMessage());
            }
        });



    }


    @Override
    protected void ReceiverIsLoginMessage() {
        super.ReceiverIsLoginMessage();
    }

    /**
     * 接收推送或对话框发送的广播处理
     *
     * @param messagename
     * @param message
     * @param serializable
     * @param intent
     */
    @Override
    protected void ReceiverBroadCastMessage(String messagename, String message, Serializable serializable, Intent intent) {
        super.ReceiverBroadCastMessage(messagename, message, serializable, intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer shared instance, if one exists, from being wiped when
        // an older one is destroyed.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    protected void lazyload() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void addListener() {

    }


    /**
     * Checks for a token, then for an explicit link, then switches on the id. An id with no
     * matching case does nothing.
     */
    public void gridClick(SetBean.Item it) {

        // An empty or missing saved token sends the user to login and drops the tap.
        if (TextUtils.isEmpty(SPUtils.get("token",""))) {
            ((MainActivity)getActivity()).gotoLogin();
            return;
        }


        // Items flagged "Y" open their own link in JsWebViewActivity, whatever their id.
        if ("Y".equals(it.is_link)) {
            Intent linkIntent=new Intent(context,JsWebViewActivity.class);
            linkIntent.putExtra("title",it.name);
            linkIntent.putExtra("url", it.link);
            startActivity(linkIntent);
            return;
        }

        // Several ids open BaoYouActivity and differ only in the "type" extra, which is not the id
        // itself: "7" sends "1", "4" sends "5", "5" sends "4", "3" sends "2", "2" sends "9", "9"
        // sends "22" and "19" sends "23".
        switch (it.id) {
            case "1":
                startActivity(new Intent(getActivity(), TaoBaoActivity.class));
                break;
            case "7":
                Intent baoYouType1Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType1Intent.putExtra("type", "1");
                startActivity(baoYouType1Intent);
                break;
            case "6":
                // Ids "6", "20", "25", "26" and "22" each open a fixed web page in
                // WebViewActivity3 with a fixed title.
                Intent tmallSupermarketIntent=new Intent(context,WebViewActivity3.class);
                tmallSupermarketIntent.putExtra("title", "天猫超市");
                tmallSupermarketIntent.putExtra("url", "https://chaoshi.tmall.com/?targetPage=index");
                startActivity(tmallSupermarketIntent);
                break;

            case "20":
                Intent tmallGlobalIntent=new Intent(context,WebViewActivity3.class);
                tmallGlobalIntent.putExtra("title", "天猫国际");
                tmallGlobalIntent.putExtra("url", "https://pages.tmall.com/wow/jinkou/act/zhiyingchaoshi?from=zebra:offline");
                startActivity(tmallGlobalIntent);
                break;

            case "4":
                Intent intent = new Intent(getActivity(), BaoYouActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
            case "21":
                openActivity(PinPaiActivity.class);
                break;
            case "5":
                Intent baoYouType4Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType4Intent.putExtra("type", "4");
                startActivity(baoYouType4Intent);
                break;
            case "3":
                Intent baoYouType2Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType2Intent.putExtra("type", "2");
                startActivity(baoYouType2Intent);
                break;

            case "2":
                Intent baoYouType9Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType9Intent.putExtra("type", "9");
                startActivity(baoYouType9Intent);
                break;
            case "8":
                openActivity(PHBActivity.class);
                break;

            case "9":
                Intent baoYouType22Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType22Intent.putExtra("type", "22");
                startActivity(baoYouType22Intent);
                break;

            case "19":
                Intent baoYouType23Intent = new Intent(getActivity(), BaoYouActivity.class);
                baoYouType23Intent.putExtra("type", "23");
                startActivity(baoYouType23Intent);
                break;

            case "10":
                openActivity(PddActivity.class);
                break;
            case "25":
                Intent tmallBeautyIntent=new Intent(context,WebViewActivity3.class);
                tmallBeautyIntent.putExtra("title", "天猫美妆");
                tmallBeautyIntent.putExtra("url", "https://meizhuang.tmall.com");
                startActivity(tmallBeautyIntent);
                break;
            case "26":
                Intent fliggyIntent=new Intent(context,WebViewActivity3.class);
                fliggyIntent.putExtra("title", "飞猪旅行");
                fliggyIntent.putExtra("url", "https://h5.m.taobao.com/trip/wx-random-door/index/index.html");
                startActivity(fliggyIntent);
                break;

            case "22":
                Intent lifeCouponsIntent=new Intent(context,WebViewActivity3.class);
                lifeCouponsIntent.putExtra("title", "生活券");
                lifeCouponsIntent.putExtra("url", "http://www.quanmama.com/t/couponExport/couponList.aspx?categoryid=5475");
                startActivity(lifeCouponsIntent);
                break;
            case "14":
                Intent inviteIntent = new Intent(context, WebViewActivity.class);
                inviteIntent.putExtra("title","拉新活动");
                // The saved uid is appended to the path; with no saved uid, the URL ends in
                // "/uid/".
                inviteIntent.putExtra("url", "https://app.shop.example/wap.php/Rookie/index/uid/"+SPUtils.get("uid",""));
                startActivity(inviteIntent);
                break;
            case "13":
                openActivity(NewClassActivity.class);
                break;

            case "12":
                openActivity(ShopMallActivity.class);
                break;
            case "11":
                openActivity(JdActivity.class);
                break;
            case "27":
                Bundle douquanExtras = new Bundle();
                // The id is passed as the string "0" inside a Bundle, not as an Intent extra.
                douquanExtras.putString("id", "0");
                openActivity(DouquanActivity.class, douquanExtras);
                break;

            case "15":
                openActivity(ZeroBuyActivity.class);
                break;
            case "24":
                startActivity(new Intent(context, CommissionPhbActivity.class));
                break;
            case "17":
                // Ids "17" and "23" both open DailyBonusActivity, one through openActivity and the
                // other through a plain Intent.
                openActivity(DailyBonusActivity.class);
                break;
            case "28":
                openActivity(VIPActivity.class);
                break;

            case "23":
                startActivity(new Intent(context, DailyBonusActivity.class));
                break;
            case "16":
                hongbao();
                break;
            case "31":
                startActivity(new Intent(context, TuanYouActivity.class));
                break;
            case "32":
                // The external service is started with the configured key as platformType and the
                // saved phone as platformCode; an empty phone is passed as an empty string.
                HashMap<String, String> mapdata=new HashMap<>(16);
                mapdata.put("platformType", Constants.kuaidian_key);
                mapdata.put("platformCode",SPUtils.get("phone",""));
                KdCharge.getInstance().startService(mapdata);
                break;
        }
    }


    /**
     * 领取红包
     */
    private void hongbao() {

        // Unix time in seconds, e.g. 1700000000123 ms becomes "1700000000". The same string goes
        // into both params and signParams.
        String time = String.valueOf(System.currentTimeMillis() / 1000L);
        // Builds a signed POST and shows a loading dialog while it runs. Any parsed reply opens
        // QdActivity with the returned amount and a message.
        RequestParams params = new RequestParams();
        params.put("data_type", PddClient.data_type);
        params.put("version", PddClient.version);
        params.put("timestamp", time);
        params.put("token", SPUtils.get("token",""));
        params.put("type", "hkx.UserBalanceRecord.receiveBonus");
        // The sign is computed from signParams, not from params. Both must hold identical keys and
        // values, and a field added only to params is not covered by the sign.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("data_type", PddClient.data_type);
        signParams.put("version", PddClient.version);
        signParams.put("timestamp", time);
        signParams.put("token", SPUtils.get("token",""));
        signParams.put("type", "hkx.UserBalanceRecord.receiveBonus");
        // The sign is added only after signParams is complete, and it is not itself one of the
        // signed fields.
        params.put("sign", PddClient.getSign(signParams));


        // A text handler is used so that the reply can be parsed by hand with JSONObject, not
        // through a typed Response.
        HttpUtils.post("https://app.shop.example/app.php?c=UserBalanceRecord&a=receiveBonus",
                params, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart and onFinish bracket the request, so the dialog also closes
                        // after a failure or a JSON error.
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
                            // optInt gives 0 when "code" is absent, so such a reply takes the code
                            // == 0 branch.
                            int code = obj.optInt("code");
                            String msg = obj.optString("msg");

                            Intent qdIntent = new Intent(context, QdActivity.class);
                            // A reply without "money" (an error reply) still shows its message.
                            qdIntent.putExtra("money", obj.optString("money"));
                            // The "hongbao" flag is saved as 1 for any reply that parses, whether
                            // or not code is 0.
                            SPUtils.save("hongbao",1);
                            // Code 0 shows a fixed message; any other code shows the server's msg.
                            if (code == 0) {
                                qdIntent.putExtra("mess", "新年红包已存至余额~");
                            } else {
                                qdIntent.putExtra("mess", msg);
                            }
                            // The user left before the reply: the flag is kept, no screen opens.
                            if (getActivity() == null) {
                                return;
                            }
                            startActivity(qdIntent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Network or HTTP errors show the throwable's message; onFinish still
                        // closes the dialog.
                        showToast(throwable.getMessage());
                    }
                });

    }


}
