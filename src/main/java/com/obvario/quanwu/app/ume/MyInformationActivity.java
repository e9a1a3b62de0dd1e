/*
 * Shows and edits the user's profile. On start it fetches the profile over HTTP, parses it into
 * userBean and fills the form in refreshUI. The title-bar or finish button posts the form back
 * through editUserMsgRequest, which broadcasts sendUserMessage and closes the page when the
 * reply's code is 0. The avatar takes its own chain: an image is picked, cropped in CropActivity
 * and stored in avaterFile by onActivityResult. It is then uploaded with temporary STS credentials
 * through the OSS client, and the resulting URL is sent to the server. The requests show the
 * shared loading dialog while they run.
 */
package com.obvario.quanwu.app.ume;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.CropActivity;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.common.CommonUtils;
import com.obvario.quanwu.app.utils.BroadcastContants;
import com.obvario.quanwu.app.utils.BroadcastManager;
import com.obvario.quanwu.app.widget.AutoClearEditText;
import com.obvario.quanwu.app.widget.CircleImageView;
import com.obvario.quanwu.app.widget.ImageSelectDialog;
import com.obvario.quanwu.app.widget.PickerSelectUtils;
import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.GetOssStsTokenBean;
import com.obvario.quanwu.model.bean.UserInfoBean;
import com.obvario.quanwu.utils.LogUtils;
import com.obvario.quanwu.utils.RxTools;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.TypeConvertUtil;
import com.obvario.quanwu.utils.UIUtils;

import cz.msebera.android.httpclient.Header;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料页面
 */
public class MyInformationActivity extends BaseActivity{

    // 标题栏布局
    @BindView(R.id.bg_head)   LinearLayout bg_head;
    /**
     * Title-bar views: tv_left closes the page, and tv_right is made a visible "编辑" button in
     * initData that submits the form just like tv_finish.
     */
    @BindView(R.id.tv_left)   TextView tv_left;
    @BindView(R.id.tv_title)  TextView tv_title;
    @BindView(R.id.tv_right)  TextView tv_right;
    // 用户头像
    @BindView(R.id.iv_avater) CircleImageView iv_avater;
    // 生日
    @BindView(R.id.tv_four) TextView tv_birthday;
    /**
     * 男、女性别选择
     */
    @BindView(R.id.rg_sex)    RadioGroup rg_sex;
    /**
     * Only these two buttons are read when the sex code is sent. refreshUI checks exactly one of
     * them whenever profile detail is present.
     */
    @BindView(R.id.cb_sex_man)    RadioButton cb_sex_man;
    @BindView(R.id.cb_sex_woman)    RadioButton cb_sex_woman;

    /**
     * 用户信息输入框
     */
    // 昵称
    @BindView(R.id.et_one)
    AutoClearEditText et_nickname;
    // 真实姓名
    @BindView(R.id.et_two) AutoClearEditText et_truename;
    // 联系电话
    @BindView(R.id.et_three) AutoClearEditText et_phone;
    // 身高
    @BindView(R.id.et_four) AutoClearEditText et_height;
    // 体重
    @BindView(R.id.et_five) AutoClearEditText et_weight;
    // 微信
    @BindView(R.id.et_six) AutoClearEditText et_weixin;
    // 个性签名
    @BindView(R.id.et_seven) AutoClearEditText et_signature;
    // 地址选择
    @BindView(R.id.tv_address) TextView tv_address;
    // 详细地址输入框
    @BindView(R.id.et_address) AutoClearEditText et_adress;

    private int sexStatus = 1;// 性别状态
    /**
     * Last parsed profile. It stays null until GetUserMsgHandler gets a non-empty data field, and
     * refreshUI does nothing while it is null.
     */
    private UserInfoBean userBean;
    /**
     * Cropped avatar image. onActivityResult sets it before uploadUserAvatar starts, and upload
     * reads its path for both the extension and the object body.
     */
    private File avaterFile = null;
        // make the dialog when you choose the adress
    private CityPickerView cityDialog;
    /**
     * Read from preferences in initData, with "" as the default, and sent as the "token" parameter
     * of the profile update.
     */
    String token;

    @Override
    protected void initUI() {
        // The layout must be set before ButterKnife.bind, because the binding searches this view
        // tree for every bound id.
        setContentView(R.layout.ac_my_info2);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        token = SPUtils.get("token", "");
        tv_title.setText("修改资料");
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tv_right.setTextColor(getResources().getColor(R.color.white));
        // The picker is created and given its context before its config and listener are set. A
        // selection is joined with "-" into tv_address, e.g. "A-B-C", which is the format
        // editUserMsgRequest splits apart again.
        cityDialog = new CityPickerView();
        cityDialog.init(this);
        // 三级联动的设置
        cityDialog.setConfig(new CityConfig.Builder() .provinceCyclic(false) .cityCyclic(false) .districtCyclic(false).build());
        cityDialog.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                tv_address.setText(province.getName()+"-"+city.getName()+"-"+district.getName());
            }

            // Cancelling leaves tv_address with its previous text.
            @Override
            public void onCancel() {

            }
        });
        // 获取用户信息
        getUserMsg();
    }

    @Override
    protected void initListener() {
        // The sex code sent to the server comes from the buttons' checked state at submit time,
        // not from this listener.
        rg_sex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.cb_sex_man:
                    if ((cb_sex_man.isChecked())){
                    }
                    break;
                case R.id.cb_sex_woman:
                    if ((cb_sex_woman.isChecked())){
                    }

                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from CropActivity.
        checkNormalPermissions();
    }

    /**
     * One handler for all six clickable views. The generated binding passes the clicked view, and
     * the switch picks the action by its id.
     */
    @OnClick({R.id.ll_avater,R.id.tv_address,R.id.tv_left,R.id.tv_four,R.id.tv_finish,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // 显示地址选择器
                cityDialog.showCityPicker();

                break;
            case R.id.ll_avater:
                // 显示图片选择器的dialog
                new ImageSelectDialog(getComeActivity(), R.style.ActionSheetDialogStyle) .setOnImageSelectDialogListener(new ImageSelectDialog.OnImageSelectDialogListener() {
                    @Override
                    public void onSelected(String path) {
                        if(path == null || "".equals(path)) {
                            return;
                        } else {
                            Intent intent = new Intent(getComeActivity(), CropActivity.class);
                            intent.putExtra("url", path);
                            startActivityForResult(intent, 1000);
                        }
                    }
                }).show();
                break;
            case R.id.tv_four:
                // 时间选择器
                PickerSelectUtils.getInstence().from(getComeActivity()).datePicker(tv_birthday).show();
                break;
            // 编辑资料
            case R.id.tv_right:
            // Both the title-bar button and the finish button submit the same form.
            case R.id.tv_finish:
                editUserMsgRequest();
                break;
            // 返回
            case R.id.tv_left:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop for request 1000 that carries an Intent goes on. The cropped path
        // comes back under "url", is previewed with Glide at once, and is then uploaded before the
        // server knows of the new avatar.
        if (resultCode == RESULT_OK && requestCode == 1000 && data!=null){
            avaterFile = new File(data.getStringExtra("url"));
            GlideApp.with(getComeActivity()).load(data.getStringExtra("url")).into(iv_avater);
            // 上传头像
            uploadUserAvatar();
        }
    }

    /**
     * Opens the loading dialog, then asks the server for STS credentials. Both the outer code and
     * data.StatusCode must be 200 to reach upload. A non-200 outer code toasts the server's msg,
     * and every other failure toasts the default avatar error; each of these closes the dialog.
     */
    private void uploadUserAvatar() {
        showLoadingDialog();
        // 请求sts凭证
        HttpEngine.getStsToken(new DefaultObserver<GetOssStsTokenBean>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull GetOssStsTokenBean tokenBean) {
                if(tokenBean.code == 200) {
                    if (tokenBean.data.StatusCode == 200) {
                        upload(tokenBean.data.AccessKeyId, tokenBean.data.AccessKeySecret, tokenBean.data.SecurityToken);
                        return;
                    }
                    uploadErrorDefault();
                    return;
                }
                uploadError(tokenBean.msg);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                uploadErrorDefault();
            }
        });
    }

    // 错误
    private void uploadError(String msg) {
        // Ends the avatar chain on failure by closing the dialog the chain opened, then showing
        // msg.
        closeLoadingDialog();
        showToast(msg);
    }

    // 默认错误
    private void uploadErrorDefault() {
        uploadError(getString(R.string.upload_avatar_error));
    }

    /**
     * Needs avaterFile already set and the three STS values. The OSS client is built fresh on each
     * call and serves only this one put.
     */
    private void upload(String AccessKeyId, String AccessKeySecret, String SecurityToken) {
        //配置类如果不设置，会有默认配置。
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接时间
        conf.setSocketTimeout(15 * 1000); // 连接超时
        conf.setMaxConcurrentRequest(5); // 同时最大的并发请求数.
        conf.setMaxErrorRetry(2); // 重试次数
        // The Host of the bucket, sent when the endpoint is an address (the server HttpUtils.host names).
        conf.setIpWithHeader("example-bucket.oss-cn-hangzhou.aliyuncs.com");
        // 这个OSS的Endpoint每个Region地址不同
        OSS oss = new OSSClient(getApplicationContext(), HttpUtils.host("http://oss-cn-hangzhou.aliyuncs.com"), credentialProvider, conf);
        // The object key is "quanwu/" + uid + four random digits + extension. For example, uid
        // "42", digits "0371" and "/x/crop.jpg" give "quanwu/420371.jpg"; an empty uid gives
        // "quanwu/0371.jpg".
        String uid = SPUtils.get("uid", "");
        String filePath = avaterFile.getAbsolutePath();
        // The extension keeps its dot: "/a/crop.jpg" gives ".jpg". A path with no dot makes
        // substring(-1) throw.
        String fileExtension = filePath.substring(filePath.lastIndexOf("."));
        String objectKey = "quanwu/" + uid + getRandomInt(4) + fileExtension;
        // avatarUrl is built from the same objectKey as the put, and it is the value updateAvatar
        // sends to the server.
        String avatarUrl = "http://media.example/"+objectKey;
        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, avaterFile.getAbsolutePath());
        // putObject blocks on the network, so it runs on the io scheduler; the reply comes back on
        // the main thread.
        RxTools.setSubscribe(Observable.fromCallable(() -> oss.putObject(put)), new DefaultObserver<PutObjectResult>() {
            @Override
            public void onNext(@NonNull PutObjectResult putResult) {
            // An empty ETag counts as a failed put. Otherwise the URL goes to the server, and
            // UpdateUserAvatarHandler closes the dialog when that call completes.
            if(!TextUtils.isEmpty(putResult.getETag())) {
                HttpEngine.updateAvatar(avatarUrl, new UpdateUserAvatarHandler());
                return;
            }
            uploadErrorDefault();
            }

            @Override
            public void onError(@NonNull Throwable e) {
            uploadErrorDefault();
            }
        });
    }

    /**
     * 生成指定长度的随机数字字符串
     *
     * @param count 数字的长度，2代表是两位数,以此类推
     * @return 生成的数字
     */
    public static String getRandomInt(int count) {
        // Each of the count digits is drawn independently from 0–9, so leading zeros stay: count 4
        // can give "0371". A count of 0 or less returns "".
        Random random = new Random();
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < count; i++) {
            str.append(random.nextInt(10));
        }
        return str.toString();
    }

    /**
     * 用户信息填充
     */
    public void refreshUI(){
        // With no data, the fields keep whatever they show. Missing values fall back to "", so an
        // empty birthday shows the "请选择" hint and is sent as "".
        if(userBean != null){
            // The form fields are filled only when user_detail exists. The phone comes separately
            // from user_msg, so either part can be missing on its own.
            if (userBean.user_detail!=null){
                et_nickname.setText(TypeConvertUtil.getString(userBean.user_detail.nickname,""));
                et_truename.setText(TypeConvertUtil.getString(userBean.user_detail.truename,""));
                et_height.setText(TypeConvertUtil.getString(userBean.user_detail.height,""));
                et_weight.setText(TypeConvertUtil.getString(userBean.user_detail.weight,""));
                et_weixin.setText(TypeConvertUtil.getString(userBean.user_detail.weixin,""));
                et_signature.setText(TypeConvertUtil.getString(userBean.user_detail.signature,""));
                tv_birthday.setText(TypeConvertUtil.getString(userBean.user_detail.birthday,""));
                // 性别选择显示
                if("2".equals(userBean.user_detail.sex)){
                    // Only "2" selects woman. Any other value, null included, checks man, so a
                    // loaded profile never leaves both buttons unchecked.
                    cb_sex_woman.setChecked(true);
                }else{
                    cb_sex_man.setChecked(true);
                }
                et_adress.setText(TypeConvertUtil.getString(userBean.user_detail.detail_address,""));
                // The region line is shown only when province is non-empty. An empty city or
                // county still produces both dashes, e.g. "A--", which split("-", -1) turns back
                // into three parts.
                if (!"".equals(TypeConvertUtil.getString(userBean.user_detail.province,""))){
                    tv_address.setText(TypeConvertUtil.getString(userBean.user_detail.province,"")+"-"+TypeConvertUtil.getString(userBean.user_detail.city,"")+"-"+TypeConvertUtil.getString(userBean.user_detail.county,""));
                }
            }
            // 填充手机号码
            if(userBean.user_msg!=null){
                et_phone.setText(TypeConvertUtil.getString(userBean.user_msg.phone,""));
            }
            // 填充用户头像
            if(userBean.user_detail != null && !TextUtils.isEmpty(userBean.user_detail.avatar)) {
                // Glide shows the default boy icon while loading and when the load fails.
                // dontAnimate skips the transition into the round view.
                GlideApp.with(this).load(userBean.user_detail.avatar).placeholder(R.mipmap.icon_defult_boy).error(R.mipmap.icon_defult_boy).dontAnimate().into(iv_avater);
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserMsg() {
        // With no network, a toast is shown and nothing else happens: no request is made and no
        // loading dialog opens.
        if(!CommonUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.error_network));
            return;
        }
        // The request carries no parameters, and GetUserMsgHandler handles the reply.
        HttpUtils.post("https://api.example/app.php?c=User&a=getUserMsg", new RequestParams(), new GetUserMsgHandler());
    }

    /**
     * Handles the profile fetch. The loading dialog is shown from onStart until onFinish, which
     * async-http calls after either success or failure.
     */
    private class GetUserMsgHandler extends TextHttpResponseHandler {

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
            LogUtils.e("BaseActivity", "get user info onSuccess()--"+ responseString);
            try {
                 JSONObject object = new JSONObject(responseString);
                 // Here code 0 means success, while the avatar calls test for 200. optInt also
                 // gives 0 when "code" is absent, so such a reply takes the success branch.
                 int code = object.optInt("code");
                 String msg = object.optString("msg");
                 if(code == 0){
                     String dataStr = object.optString("data");
                     // An empty data field keeps the previous userBean but still runs refreshUI.
                     // The string is trimmed before Gson maps it to UserInfoBean.
                     if(!TextUtils.isEmpty(dataStr)) {
                         userBean = new Gson().fromJson(dataStr.trim(), UserInfoBean.class);
                     }
                     refreshUI();
                 }else{
                    showToast(msg);
                 }
            } catch (JSONException e) {
                // A reply that is not a JSON object ends in the generic fetch-error toast.
                e.printStackTrace();
                showToast(getString(R.string.get_user_info_error));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
             // A transport failure is only logged, and the form keeps its layout values.
             LogUtils.e("BaseActivity", "onFailure()--"+ responseString);
        }
    }

    /**
     * 修改用户信息
     */
    private void editUserMsgRequest(){
        // Nickname is the only required field; every other field may be sent empty.
        if(TextUtils.isEmpty(UIUtils.getTextEditValue(et_nickname))){
            showToast("请填写用户昵称");
            return;
        }
        String editUserMsgUrl = "https://api.example/app.php?c=User&a=editUserMsg";
        RequestParams params = new RequestParams();
        params.put("token",token);
        params.put("nickname",UIUtils.getTextEditValue(et_nickname));
        params.put("truename",UIUtils.getTextEditValue(et_truename));
        params.put("height",UIUtils.getTextEditValue(et_height));
        params.put("weight",UIUtils.getTextEditValue(et_weight));
        params.put("birthday",UIUtils.getTextEditValue(tv_birthday));
        params.put("weixin",UIUtils.getTextEditValue(et_weixin));
        if (!"".equals(tv_address.getText().toString())){
            // These three parameters are sent only when an address is shown. The limit -1 keeps
            // empty trailing parts, so "A--" sends province "A" with empty city and county.
            params.put("province",tv_address.getText().toString().split("-", -1)[0]);
            params.put("city",tv_address.getText().toString().split("-", -1)[1]);
            params.put("county",tv_address.getText().toString().split("-", -1)[2]);
        }
        // detail_address is taken straight from the view's text rather than through
        // UIUtils.getTextEditValue like the other fields.
        params.put("detail_address",et_adress.getText().toString());
        params.put("signature",UIUtils.getTextEditValue(et_signature));
        // The sex code is 1 for man, 2 for woman, and 3 when neither button is checked, a state
        // refreshUI never leaves once a profile has loaded.
        if(cb_sex_man.isChecked()){
            params.put("sex","1");
        }else if(cb_sex_woman.isChecked()){
            params.put("sex","2");
        }else{
            params.put("sex","3");
        }
        HttpUtils.post(editUserMsgUrl, params, new RefreshUserInfoHandler());
    }

    /**
     * Handles the update reply. The server's msg is toasted whatever the code, and code 0 also
     * broadcasts sendUserMessage and finishes the page.
     */
    private class RefreshUserInfoHandler extends TextHttpResponseHandler {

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
                JSONObject object = new JSONObject(responseString);
                int code = object.optInt("code");
                String msg = object.optString("msg");
                showToast(msg);
                if(code == 0){
                    BroadcastManager.getInstance(getComeActivity()).sendBroadcast(BroadcastContants.sendUserMessage);
                    finish();
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object is only printed, and the page stays open.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On a transport failure the raw response body is shown as the toast.
            showToast(responseString);
            LogUtils.e("BaseActivity", "--"+ responseString);
        }
    }

    /**
     * Last step of the avatar chain, fed by HttpEngine.updateAvatar. A 200 reply toasts msg and
     * broadcasts sendUserMessage, and onComplete closes the loading dialog opened in
     * uploadUserAvatar.
     */
    private class UpdateUserAvatarHandler extends DefaultObserver<BaseResponse> {
        @Override
        public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseResponse res) {
                if(res.code == 200) {
                    // 刷新用户信息
                    showToast(res.msg);
                    BroadcastManager.getInstance(getComeActivity()).sendBroadcast(BroadcastContants.sendUserMessage);
                }
        }

        @Override
        public void onComplete() {
            closeLoadingDialog();
        }
    }
}
