/*
 * Drives a daily sign-in bonus screen that shows the user's profile, a seven-day streak strip,
 * per-day reward labels, two tappable banner images and a sign-in button. initData fires three
 * independent POST requests (user profile, streak length, reward rules). Their callbacks fill
 * separate views, so they may finish in any order. onResume re-queries today's sign-in status
 * every time the screen returns to the front. A tap on the sign-in button calls attend, which on
 * success refreshes the streak and button state and then opens SignInDialog with the server
 * message. Network failures are silently ignored everywhere except in attend.
 */
package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.widget.CircleImageView;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.model.bean.UserInfoBean;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;

import cz.msebera.android.httpclient.Header;

import me.jessyan.autosize.utils.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    每日红包页面
 */
public class DailyBonusActivity extends BaseActivity {
    @BindView(R.id.iv_ads_one)
    ImageView ivAdsOne;
    @BindView(R.id.iv_ads_two)
    ImageView ivAdsTwo;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.txt_group_name)
    TextView txtGroupName;
    /**
     * lineOne to lineSix are six images beside the seven day labels. getContinuousDay gives the
     * first N of them the ic_qd_w background for an N-day streak.
     */
    @BindView(R.id.iv_one)
    ImageView lineOne;
    @BindView(R.id.iv_two)
    ImageView lineTwo;
    @BindView(R.id.iv_three)
    ImageView lineThree;
    @BindView(R.id.iv_four)
    ImageView lineFour;
    @BindView(R.id.iv_five)
    ImageView lineFive;
    @BindView(R.id.iv_six)
    ImageView lineSix;
    @BindView(R.id.txt_num)
    TextView txtNum;
    /**
     * txtOne to txtSeven are the seven day labels. getSignMsg sets their text and
     * getContinuousDay's default branch recolours them; these touch different properties, so the
     * two callbacks can finish in either order.
     */
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.txt_four)
    TextView txtFour;
    @BindView(R.id.txt_five)
    TextView txtFive;
    @BindView(R.id.txt_six)
    TextView txtSix;
    @BindView(R.id.txt_seven)
    TextView txtSeven;
    /**
     * txtQdOne is the sign-in button. Clicks reach attend through onViewClicked, while isAttend
     * sets its text, enabled state and background from the server.
     */
    @BindView(R.id.txt_qdone)
    TextView txtQdOne;
    /**
     * Holds the raw streak string from the last successful getContinuousDay response and is null
     * until one arrives; nothing else in this class reads it.
     */
    String continuous_day = null;

    /**
     * Both banners are loaded in initData, and a tap on either one launches the mini program
     * through initListener.
     */
    private static final String ADS_ONE_URL = "https://cdn.app.example/app/home/bg_2.jpg";
    private static final String ADS_TWO_URL = "https://cdn.app.example/app/home/bg_3.jpg";

    @Override
    protected void initUI() {
        // The layout has to be inflated before ButterKnife.bind, because bind looks up every
        // @BindView id in the current content view.
        setContentView(R.layout.activity_bonus);
        ButterKnife.bind(this);
        setStatusBar(Color.parseColor("#F4BD86"));
    }

    @Override
    protected void initData() {
        // These two calls only start asynchronous requests and return at once, so the profile
        // request below is sent without waiting for them.
        getContinuousDay();
        getSignMsg();
        // Asks for the user's profile with an empty parameter set. Any session or token has to
        // come from HttpUtils itself, since none is added here.
        HttpUtils.post("https://api.app.example/app.php?c=User&a=getUserMsg", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("dfasd", responseString);
                try {
                    JSONObject json = new JSONObject(responseString);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    // optString yields an empty string when "data" is absent, which the isEmpty
                    // check below treats as "no profile".
                    String data = json.optString("data");

                    if (code == 0) {
                        UserInfoBean infoBean = null;
                        if (!TextUtils.isEmpty(data)) {
                            // The JSON string is trimmed before Gson parses it, and the parsed
                            // bean is stored in the shared UserModel singleton so other screens
                            // can read it.
                            infoBean = new Gson().fromJson(data.trim(), UserInfoBean.class);
                            UserModel.Ins().setUserInfoBean(infoBean);
                        }
                        if (infoBean != null) {
                            // The stored token is read from SPUtils with "" as the default, so a
                            // missing token still builds a UserBean instead of failing.
                            UserBean user = new UserBean(infoBean.user_detail.user_id, infoBean.user_msg.group_id, SPUtils.get("token", ""), infoBean.user_detail.avatar, infoBean.user_detail.nickname, infoBean.user_msg.is_forever);
                            UserModel.Ins().setUserBean(user);
                            // Reads the bean back from UserModel rather than using the local one,
                            // so the header shows whatever the singleton now holds.
                            if (UserModel.Ins().getUserBean() != null) {
                                // 基本用户信息
                                tvUsername.setText(UserModel.Ins().getUserBean().getName());
                                GlideApp.with(DailyBonusActivity.this)
                                        .load(UserModel.Ins().getUserBean().getAvatar())
                                        .placeholder(R.mipmap.ic_launcher)
                                        .error(R.mipmap.ic_launcher)
                                        .dontAnimate()
                                        .into(civHead);
                            }
                            // The group name comes straight from the parsed bean and is set even
                            // when the UserModel read above returns null.
                            txtGroupName.setText(infoBean.user_msg.group_name);
                        }
                    } else {
                        // A non-zero code shows the server's msg; malformed JSON is only printed
                        // to the log and the header stays blank.
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // An HTTP failure leaves the name, avatar and group views unchanged, with no message
            // to the user.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

        // The banners load in parallel with the three requests above and do not depend on their
        // results.
        loadImage(ivAdsOne, ADS_ONE_URL);
        loadImage(ivAdsTwo, ADS_TWO_URL);
    }

    public void loadImage(final ImageView imageView, String url) {
        // SIZE_ORIGINAL makes Glide decode the full-size bitmap, so setImage gets the image's true
        // pixel size for its aspect ratio. DiskCacheStrategy.ALL lets later visits reuse the
        // cached copy.
        GlideApp.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        setImage(imageView, resource);
                    }
                });
    }

    private void setImage(final ImageView imageView, Bitmap bitmap) {
        // A null bitmap returns early and keeps the view's current layout and image.
        if (bitmap == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenSize(imageView.getContext())[0];
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Scales the height to keep the image's aspect ratio at full screen width. For a
        // 1080-pixel screen and a 750×300 bitmap: 1080 * 300 / 750 = 432. Integer division drops
        // any fraction, and the multiplication runs before the division so precision is kept.
        layoutParams.height = screenWidth * bitmap.getHeight() / bitmap.getWidth();
        // The width follows the parent while the height is the computed pixel value.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void initListener() {
        // One listener is shared by both banners, so either tap leads to the same mini program.
        View.OnClickListener listener = view -> toWeChatMiniApp();
        ivAdsOne.setOnClickListener(listener);
        ivAdsTwo.setOnClickListener(listener);
    }

    private void toWeChatMiniApp() {
        // 跳转微信小程序
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The request holds only the target's user name and type; no path or extra data is passed,
        // so the mini program opens at its default page.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序代码原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 设置可拉起的小程序的类型,develop开发版,trial体验版,release正式版
        // sendReq hands the request to the SDK. Its result is not checked, so a failed launch
        // gives no feedback here.
        api.sendReq(req);
    }
    /**
     * Only a response of the mini-program launch type is cast and logged (its extMsg). Any other
     * response type is ignored, which keeps the cast from failing on other responses.
     */
    public void onResp(BaseResp resp) {
        //处理小程序回调数据
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            Log.e("testing", "open mini program result:" + launchMiniProResp.extMsg);
        }
    }
    /**
     * 获取签到天数
     */
    private void getContinuousDay() {
        HttpUtils.post("https://api.app.example/app.php?c=UserSign&a=getContinuousDay", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.d("签到数据：" + responseString);
                try {
                    JSONObject json = new JSONObject(responseString);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");

                    if (code == 0) {
                        // getJSONObject and getString throw a JSONException when "data" or
                        // "continuous_day" is missing. The catch below then skips every view
                        // update, so the counter keeps its old text.
                        continuous_day = json.getJSONObject("data").getString("continuous_day");
                        txtNum.setText(continuous_day);
                        // Matches the streak as a string, so the value must be exactly "1" to "7".
                        // For "3", lineOne to lineThree become ic_qd_w and the other images keep
                        // their current background.
                        switch (continuous_day) {
                            case "1":
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_w);
                                break;
                            case "2":
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineTwo.setBackgroundResource(R.mipmap.ic_qd_w);
                                break;
                            case "3":
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineTwo.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineThree.setBackgroundResource(R.mipmap.ic_qd_w);
                                break;
                            case "4":
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineTwo.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineThree.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineFour.setBackgroundResource(R.mipmap.ic_qd_w);
                                break;
                            case "5":
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineTwo.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineThree.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineFour.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineFive.setBackgroundResource(R.mipmap.ic_qd_w);
                                break;
                            case "6":
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineTwo.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineThree.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineFour.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineFive.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineSix.setBackgroundResource(R.mipmap.ic_qd_w);
                                break;
                            // A seven-day streak fills the same six images as "6", because only
                            // six images exist for the seven days.
                            case "7":
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineTwo.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineThree.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineFour.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineFive.setBackgroundResource(R.mipmap.ic_qd_w);
                                lineSix.setBackgroundResource(R.mipmap.ic_qd_w);
                                break;
                            // Any other value, such as "0" or "8", recolours all seven labels with
                            // org336 and resets all six images to ic_qd_u. This is the only branch
                            // that clears images already filled.
                            default:
                                txtOne.setTextColor(getResources().getColor(R.color.org336));
                                txtTwo.setTextColor(getResources().getColor(R.color.org336));
                                txtThree.setTextColor(getResources().getColor(R.color.org336));
                                txtFour.setTextColor(getResources().getColor(R.color.org336));
                                txtFive.setTextColor(getResources().getColor(R.color.org336));
                                txtSix.setTextColor(getResources().getColor(R.color.org336));
                                txtSeven.setTextColor(getResources().getColor(R.color.org336));
                                // 全灰
                                lineOne.setBackgroundResource(R.mipmap.ic_qd_u);
                                lineTwo.setBackgroundResource(R.mipmap.ic_qd_u);
                                lineThree.setBackgroundResource(R.mipmap.ic_qd_u);
                                lineFour.setBackgroundResource(R.mipmap.ic_qd_u);
                                lineFive.setBackgroundResource(R.mipmap.ic_qd_u);
                                lineSix.setBackgroundResource(R.mipmap.ic_qd_u);
                                break;
                        }
                    } else {
                        // A non-zero code shows the server message as a short toast and leaves the
                        // strip unchanged.
                        T.showShort(DailyBonusActivity.this, msg);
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
     * 获取签到信息
     */
    private void getSignMsg() {
        HttpUtils.post("https://api.app.example/app.php?c=UserSign&a=getSignMsg", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.d("签到数据：" + responseString);
                try {
                    JSONObject json = new JSONObject(responseString);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 0) {
                        // sign_award_type picks the unit word. Types 1, 2 and 3 map to the three
                        // known units; any other value leaves it empty.
                        String sign_award_type = json.getJSONObject("data").getString("sign_award_type");
                        String unit = "";
                        // An unrecognised award type leaves unit empty, so model 2 labels would
                        // read "+N" with no unit.
                        switch (sign_award_type) {
                            case "1":
                                unit = "甜甜圈";
                                break;
                            case "2":
                                unit = "余额";
                                break;
                            case "3":
                                unit = "经验值";
                                break;
                        }
                        // Model "1" shows the same fixed number on all seven labels with no unit.
                        // sign_award_model is read again for each comparison, and any other model
                        // leaves the labels untouched.
                        if ("1".equals(json.getJSONObject("data").getString("sign_award_model"))) {
                            String sign_award_fixed_num = json.getJSONObject("data").getString("sign_award_fixed_num");
                            txtOne.setText(sign_award_fixed_num);
                            txtTwo.setText(sign_award_fixed_num);
                            txtThree.setText(sign_award_fixed_num);
                            txtFour.setText(sign_award_fixed_num);
                            txtFive.setText(sign_award_fixed_num);
                            txtSix.setText(sign_award_fixed_num);
                            txtSeven.setText(sign_award_fixed_num);
                        } else if ("2".equals(json.getJSONObject("data").getString("sign_award_model"))) {
                            // Model "2" reads the per-day amounts by index 0 to 6. With unit "余额"
                            // and a first entry of 5, txtOne shows "余额+5". An array shorter than
                            // seven throws at the first missing index, which leaves the earlier
                            // labels set and the later ones unchanged.
                            JSONArray continuous_point = json.getJSONObject("data").getJSONArray("continuous_point");
                            txtOne.setText(unit + "+" + continuous_point.get(0));
                            txtTwo.setText(unit + "+" + continuous_point.get(1));
                            txtThree.setText(unit + "+" + continuous_point.get(2));
                            txtFour.setText(unit + "+" + continuous_point.get(3));
                            txtFive.setText(unit + "+" + continuous_point.get(4));
                            txtSix.setText(unit + "+" + continuous_point.get(5));
                            txtSeven.setText(unit + "+" + continuous_point.get(6));
                        }
                    } else {
                        T.showShort(DailyBonusActivity.this, msg);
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
     * ll_rule is bound here but has no case of its own, so its clicks reach default and do
     * nothing.
     */
    @OnClick({R.id.img_back, R.id.txt_qdone, R.id.ll_rule, R.id.txt_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back closes only this activity.
                finish();
                break;
            case R.id.txt_qdone:
                // The button is disabled whenever isAttend reports "Y", so a tap here means the
                // last status check said the user had not yet signed in today.
                attend();
                break;
            case R.id.txt_record:
                openActivity(AttendRecordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user comes back from SignInDialog or
        // AttendRecordActivity, so the button always shows the server's current status.
        isAttend();
    }

    /**
     * 当前日期是否已签到
     */
    private void isAttend() {
        HttpUtils.post("https://api.app.example/app.php?c=UserSign&a=isSignToday", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("dfasd", responseString);
                try {
                    JSONObject json = new JSONObject(responseString);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");

                    if (code == 0) {
                        String is_sign = json.getJSONObject("data").getString("is_sign");
                        // Only the exact string "Y" counts as signed in; any other value enables
                        // the button again.
                        if ("Y".equals(is_sign)) {
                            txtQdOne.setText("已签到");
                            txtQdOne.setEnabled(false);
                            // Only the signed-in branch changes the background. The else branch
                            // keeps whatever drawable the button already has, so if the status
                            // ever goes from "Y" back to not signed, the aa background stays.
                            txtQdOne.setBackground(getResources().getDrawable(R.drawable.aa));
                        } else {
                            txtQdOne.setText("立即签到");
                            txtQdOne.setEnabled(true);
                        }
                    } else {
                        T.showShort(DailyBonusActivity.this, msg);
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
     * 签到
     */
    private void attend() {
        // Sends the sign-in with no parameters. The server answers in the same code/msg envelope,
        // and msg is passed on to the dialog.
        HttpUtils.post("https://api.app.example/app.php?c=UserSign&a=singin", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 0) {
                        // Both refreshes are asynchronous and start before the dialog opens, so
                        // the strip and button update behind it. onResume repeats the status check
                        // when the dialog closes.
                        getContinuousDay();
                        isAttend();
                        // SignInDialog is started as a separate activity and receives the server
                        // message under the "msg" extra.
                        Intent intent = new Intent(DailyBonusActivity.this, SignInDialog.class);
                        intent.putExtra("msg",msg);
                        startActivity(intent);
                    } else {
                        T.showShort(DailyBonusActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // attend is the only request here whose HTTP failure is reported to the user, with
                // a generic network-failure toast.
                T.showShort(DailyBonusActivity.this, "网络请求失败");
            }
        });
    }

}
