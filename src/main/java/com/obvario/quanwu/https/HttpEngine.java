/*
 * Thin wrappers that turn call arguments into QuanWuApiService calls and pass each resulting
 * Observable, with the caller's Observer, to RxTools.setSubscribe. Nothing is returned, and
 * results reach the caller only through the observer. Wrappers that need a login read the stored
 * token from SPUtils under key "token" at call time and send it as a tuitui_token field or query
 * parameter. An empty string is sent when no token is stored. SignInterceptor also puts that same
 * stored token into a header on every request.
 */
package com.obvario.quanwu.https;

import android.text.TextUtils;

import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.model.bean.BindThirdAccountBean;
import com.obvario.quanwu.model.bean.GetOssStsTokenBean;
import com.obvario.quanwu.model.bean.OneKeyLoginBean;
import com.obvario.quanwu.model.bean.PromotionDetailsResponse;
import com.obvario.quanwu.model.bean.QuanWuGridBean;
import com.obvario.quanwu.model.bean.RegisterBean;
import com.obvario.quanwu.model.bean.SuperSearchResponse;
import com.obvario.quanwu.model.bean.TaoKouLingBean;
import com.obvario.quanwu.model.bean.UPaiGreetingsBean;
import com.obvario.quanwu.model.bean.UPaiHomeImgBean;
import com.obvario.quanwu.utils.RxTools;
import com.obvario.quanwu.utils.SPUtils;

import io.reactivex.rxjava3.core.Observer;

public class HttpEngine {

    public static void getAppHomeImages(Observer<UPaiHomeImgBean> observer) {
        RxTools.setSubscribe(ApiManger.quwuApi().getAppHomeImages(), observer);
    }

    /**
     * 获取首页的问候语
     *
     * @param observer
     */
    public static void getHomeGreetings(Observer<UPaiGreetingsBean> observer) {
        RxTools.setSubscribe(ApiManger.quwuApi().getHomeGreetings(), observer);
    }

    /**
     * catId goes to the server as the cat_id form field.
     */
    public static void getDuoBanTop(int catId, Observer<QuanWuGridBean> observer) {
        RxTools.setSubscribe(ApiManger.quwuApi().getBKByCatId(catId), observer);
    }

    public static void getStsToken(Observer<GetOssStsTokenBean> observer) {
        // The token is read on each call, so a login or logout made earlier is picked up. The 900
        // below is sent as the token_expire form field.
        String token = SPUtils.get("token", "");
        RxTools.setSubscribe(ApiManger.quwuApi().getOSSStsToken(900, token), observer);

    }

    public static void register(String phone, String pwd1, String pwd2, String status, String referrerPhone, String authCode, String code, Observer<RegisterBean> observer) {
        // A null or empty status selects the overload that has no status field, so the form leaves
        // status out entirely instead of sending it empty.
        if (TextUtils.isEmpty(status)) {
            RxTools.setSubscribe(ApiManger.quwuApi().register(phone, pwd1, pwd2, referrerPhone, authCode, code), observer);
        } else {
            RxTools.setSubscribe(ApiManger.quwuApi().register(phone, pwd1, pwd2, status, referrerPhone, authCode, code), observer);

        }
    }

    /**
     * The only field sent is the stored token, as tuitui_token.
     */
    public static void logOut(Observer<BaseResponse> observer) {
        String token = SPUtils.get("token", "");
        RxTools.setSubscribe(ApiManger.quwuApi().logOut(token), observer);
    }

    /**
     * mobToken is the caller's mob_token, not the stored login token.
     */
    public static void loginMobPhone(String mobToken, String opToken, String operator, Observer<OneKeyLoginBean> observer) {
        RxTools.setSubscribe(ApiManger.quwuApi().loginMobPhone(mobToken,opToken,operator), observer);

    }

    /**
     * filePath is sent only as the text of the avatar form field. The form is URL-encoded, so no
     * file content is uploaded by this call.
     */
    public static void updateAvatar(String filePath, Observer<BaseResponse> observer) {
        String token = SPUtils.get("token", "");
        RxTools.setSubscribe(ApiManger.quwuApi().updateAvatar(token, filePath), observer);
    }


    /**
     * 第三方登录
     *
     * @param openid   用户唯一标识(openid)
     * @param type     登录渠道
     * @param nickname 渠道账户昵称
     * @param avatar   渠道账户头像
     * @param phone    手机号码
     * @param code     手机验证码
     * @param observer
     */
    public static void bindThirdAccount(String openid, String type, String nickname, String avatar, String phone, String code, Observer<BindThirdAccountBean> observer) {
        // Unlike the token-bearing wrappers here, this one passes no stored token. Only the six
        // given values are sent as form fields.
        RxTools.setSubscribe(ApiManger.quwuApi().bindThirdAccount(openid, type, nickname, avatar, phone, code), observer);


    }

    /**
     * id becomes the item_id query parameter and is sent together with the stored token.
     */
    public static void getProductDetail(String id, Observer<PromotionDetailsResponse> observer) {
        String token = SPUtils.get("token", "");
        RxTools.setSubscribe(ApiManger.quwuApi().getProductDetail(id, token), observer);
    }

    /**
     * Paging values stay strings and go straight into the page_no and page_size query parameters.
     * No stored token is sent.
     */
    public static void taobaoSuperSearch(String keyword, String sort, String pageNumber, String pageItemNumber, Observer<SuperSearchResponse> observer) {
        RxTools.setSubscribe(ApiManger.quwuApi().taobaoSuperSearch(keyword, sort, pageNumber, pageItemNumber), observer);
    }



    /**
     * The stored token goes out as tuitui_token next to item_id.
     */
    public static void generateTaobaoPassword(String id, Observer<TaoKouLingBean> observer) {
        String token = SPUtils.get("token", "");
        RxTools.setSubscribe(ApiManger.quwuApi().generateChannelTaobaoPassword(id, token), observer);
    }


}
