/*
 * Declares the endpoints that ApiManger binds to the signed client. Each method returns an RxJava
 * Observable that makes the HTTP call when it is subscribed. Every path starts with '/', so
 * Retrofit resolves it from the root of the base URL's host and drops any path the base URL has.
 * Form-encoded POSTs produce an OkHttp FormBody, which is the only POST body SignInterceptor
 * re-signs. Query parameters on GETs are signed as well. The @Multipart register overload produces
 * a multipart body, so its body is not signed.
 */
package com.obvario.quanwu.https;

import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.model.bean.BindThirdAccountBean;
import com.obvario.quanwu.model.bean.GetAppVersionResponse;
import com.obvario.quanwu.model.bean.GetLastedVersionResponse;
import com.obvario.quanwu.model.bean.GetOssStsTokenBean;
import com.obvario.quanwu.model.bean.OneKeyLoginBean;
import com.obvario.quanwu.model.bean.PromotionDetailsResponse;
import com.obvario.quanwu.model.bean.QuanWuGridBean;
import com.obvario.quanwu.model.bean.RegisterBean;
import com.obvario.quanwu.model.bean.SuperSearchResponse;
import com.obvario.quanwu.model.bean.TaoKouLingBean;
import com.obvario.quanwu.model.bean.UPaiGreetingsBean;
import com.obvario.quanwu.model.bean.UPaiHomeImgBean;
import com.obvario.quanwu.model.bean.ValidCheckResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some methods share a path. The two field-taking register overloads differ only by the status
 * field, and HttpEngine.register chooses between them by whether status is empty. The two
 * getUpdateAppVersion variants differ only by whether tuitui_token is sent.
 */
public interface QuanWuApiService {

    /**
     * Only member_mobile is in the form. The request still gets SignInterceptor's token header,
     * which is empty before login.
     */
    @POST("/api/tuitui/app/sms/send")
    @FormUrlEncoded
    Observable<BaseResponse> sendSms(
            @Field("member_mobile") String memberMobile);

    /**
     * Sends the same member_mobile together with the sms_code the user received.
     */
    @POST("/api/tuitui/app/sms/validCheck")
    @FormUrlEncoded
    Observable<ValidCheckResponse> validCheck(
            @Field("member_mobile") String memberMobile,
            @Field("sms_code") String smsCode);

    /**
     * 注册
     */
    @POST("/api/tuitui/app/register")
    @FormUrlEncoded
    Observable<RegisterBean> register(
            @Field("phone") String phone,           // 手机号
            @Field("pwd1") String pwd1,    // 登录密码
            @Field("pwd2") String pwd2,           // 确认密码
            @Field("status") String status,
            @Field("referrer_phone") String referrerPhone,                      // 介绍人手机号
            @Field("auth_code") String authCode,
            @Field("code") String code);                 // 短信 的验证码

    /**
     * 注册
     */
    @POST("/api/tuitui/app/register")
    @FormUrlEncoded
    Observable<RegisterBean> register(
            @Field("phone") String phone,           // 手机号
            @Field("pwd1") String pwd1,    // 登录密码
            @Field("pwd2") String pwd2,           // 确认密码
            @Field("referrer_phone") String referrerPhone,                      // 介绍人手机号
            @Field("auth_code") String authCode,
            @Field("code") String code);                 // 短信 的验证码

    /**
     * 注册
     */
    @POST("/api/tuitui/app/register")
    @Multipart
    Observable<RegisterBean> register();


    /**
     * @param versionCode  (当前版本号)
     * @param tuiTuiToken
     * @param os           (平台类型)
     * @return
     */
    @GET("/api/tuitui/app/getUpdateAppVersion")
    Observable<GetAppVersionResponse> getUpdateAppVersion(
            @Query("version_code") String versionCode,
            @Query("tuitui_token") String tuiTuiToken,
            @Query("os") String os);


    /**
     * @param versionCode (当前版本号)
     * @param os          (平台类型)
     * @return
     */
    @GET("/api/tuitui/app/getUpdateAppVersion")
    Observable<GetAppVersionResponse> getUpdateAppVersionWithoutToken(
            @Query("version_code") String versionCode,
            @Query("os") String os);


    /**
     * @param versionCode (当前版本号)
     * @param os          (平台类型)
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tuitui/app/updateFinishReport")
    Observable<BaseResponse> updateFinishReport(
            @Field("version_code") String versionCode,
            @Field("os") String os);

    /**
     * This path sits under /api/v1, unlike the tuitui paths, but it goes through the same client.
     * SignInterceptor therefore still appends android_v, sign, time_stamp and monce_str to the os
     * query.
     */
    @GET("/api/v1/version/getLatestVersion")
    Observable<GetLastedVersionResponse> getLatestVersion(
            @Query("os") String os);

    /**
     * 查询首页图片
     *
     * @return
     */
    @GET("/api/tuitui/getAppHomeImages")
    Observable<UPaiHomeImgBean> getAppHomeImages();

    /**
     * 获取首页的问候语
     *
     * @return
     */
    @GET("/api/tuitui/getHomeGreetings")
    Observable<UPaiGreetingsBean> getHomeGreetings();

    /**
     * The int is written into the form as decimal text, so SignInterceptor signs it as a string.
     * For example, catId 3 adds "cat_id3" to the signed text.
     */
    @FormUrlEncoded
    @POST("/api/tuitui/getBKByCatId")
    Observable<QuanWuGridBean> getBKByCatId(@Field("cat_id") int catId);


    /**
     * HttpEngine.getStsToken passes 900 as token_expire and the stored login token as
     * tuitui_token.
     */
    @FormUrlEncoded
    @POST("/api/tuitui/app/getStsToken")
    Observable<GetOssStsTokenBean> getOSSStsToken(@Field("token_expire") int tokenExpire
            , @Field("tuitui_token") String tuiTuiToken);

    /**
     * 一键登陆
     */
    @POST("/api/tuitui/app/loginMobPhone2")
    @FormUrlEncoded
    Observable<OneKeyLoginBean> loginMobPhone(
            @Field("mob_token") String mobToken,
            @Field("op_token") String opToken,
            @Field("operator") String operator    // 运营商标识
    );


    /**
     * 更新头像
     *
     * @return
     */
    @POST("/api/tuitui/app/updateUserDetail")
    @FormUrlEncoded
    Observable<BaseResponse> updateAvatar(
            @Field("tuitui_token") String token,  // token
            @Field("avatar") String filePath    // 用户头像
    );

    /**
     * 退出登录
     */
    @POST("/api/tuitui/app/loginout")
    @FormUrlEncoded
    Observable<BaseResponse> logOut(
            @Field("tuitui_token") String token // 用户token
    );

    /**
     * 第三方注册
     *
     * @param openid   用户唯一标识(openid)
     * @param type     渠道标识
     * @param nickname 渠道账户昵称
     * @param phone    用户输入的电话
     * @param code     短信验证码
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tuitui/app/loginOauth")
    Observable<BindThirdAccountBean> bindThirdAccount(
            @Field("openid") String openid,
            @Field("type") String type,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar,
            @Field("phone") String phone,
            @Field("code") String code);

    /**
     * With an empty token, tuitui_token= stays in the URL but is skipped when the signed string is
     * built, because empty values are not signed.
     */
    @GET("/api/tuitui/tbk/getProductDetail")
    Observable<PromotionDetailsResponse> getProductDetail(@Query("item_id") String item_id,
                                                          @Query("tuitui_token") String tuiTuiToken);

    @GET("/api/tuitui/app/superSearch")
    Observable<SuperSearchResponse> taobaoSuperSearch(
            @Query("q") String keyword,
            @Query("sort") String sort,
            @Query("page_no") String pageNumber,
            @Query("page_size") String pageItemNumber);

    /**
     * HttpEngine.generateTaobaoPassword passes its id argument here as item_id.
     */
    @FormUrlEncoded
    @POST("/api/tuitui/generateChannelTaobaoPassword")
    Observable<TaoKouLingBean> generateChannelTaobaoPassword(@Field("item_id") String itemId, @Field("tuitui_token") String token);


}
