/*
 * A single helper that fixes the threading of an Observable and then subscribes the observer to
 * it.
 */
package com.obvario.quanwu.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxTools {
    /**
     * Runs the request on the io scheduler and delivers the reply on the main thread.
     */
    public static <T> void setSubscribe(Observable<T> observable, Observer<? super T> observer) {
        // Each call subscribes again, starting the work on an io thread; the observer's callbacks
        // then run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
