/*
 * A Retrofit interface for the user's WeChat binding: a GET asking whether the token's account is
 * bound, and a form POST binding an openid with its nickname and avatar URL.
 */
package com.obvario.quanwu.https;

import com.obvario.quanwu.base.BaseResponse;
import com.obvario.quanwu.model.bean.WhetherBindWxResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The TaoKe host (unsigned); code 0 is success.
 */
public interface TaoKeApiService {

    @GET("app.php?c=User&a=whetherBindingWx")
    Observable<WhetherBindWxResponse> whetherBindingWx(@Query("token") String token);

    /**
     * The Field values travel in the form body, while c and a stay in the query string.
     */
    @FormUrlEncoded
    @POST("app.php?c=User&a=bindingWeChat")
    Observable<BaseResponse> bindingWeChat(@Field("openid") String openid, @Field("nickname") String nickname,
                                           @Field("headimgurl") String headimgurl);
}
