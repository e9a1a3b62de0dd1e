/*
 * A singleton that posts a form to the Haodanku flash-sale endpoint and passes the parsed reply to
 * an RxJava Observer. On success the observer gets onNext and then onComplete; on failure it gets
 * onError.
 */
package com.obvario.quanwu.model;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.HaoDanKuResponse;

import cz.msebera.android.httpclient.Header;
import io.reactivex.rxjava3.core.Observer;

/**
 * Goods lists of the home tab.
 */
public class GoodsModel {
    private static final GoodsModel instance = new GoodsModel();

    public static GoodsModel Ins() {
        return instance;
    }

    /**
     * The flash-sale goods of a Haodanku time slot (hour_type 6 to 10 are today's 0, 10, 12, 15
     * and 20 o'clock slots, 5 and 11 the slots next to them); code 1 is success.
     */
    public void getRecommendGoods(int hourType, Observer<HaoDanKuResponse> observer) {
        RequestParams rp = new RequestParams();
        // The slot travels as the form field hour_type.
        rp.put("hour_type", hourType);
        HttpUtils.post("https://api.mallhost.example/app.php?c=Haodanku&a=getFastBuy", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply is passed on whatever its code, so the observer checks for 1 itself.
                observer.onNext(new Gson().fromJson(responseString, HaoDanKuResponse.class));
                observer.onComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                observer.onError(throwable);
            }
        });
    }
}
