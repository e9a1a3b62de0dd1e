/*
 * Counts down from secs to 0, one value per second on the main thread, then calls done.
 * mDisposable keeps the current subscription so close can stop it early.
 */
package com.obvario.quanwu.app.utils

import com.obvario.quanwu.app.base.DefaultObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 计时控制
 */
class TimerHelper {
    private var mDisposable: Disposable? = null

    interface Tick {
        fun tick(t: Long)

        fun done()
    }

    fun start(secs: Int, tick: Tick) {

        // interval emits 0, 1, 2… starting at once; take and map turn it into secs down to 0, e.g.
        // secs 3 gives 3, 2, 1, 0 over about 3 s.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take((secs + 1).toLong()).map { t -> secs - t }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<Long>() {
                override fun onSubscribe(d: Disposable?) {
                    mDisposable = d
                }

                override fun onNext(value: Long) {
                    tick.tick(value)
                }

                override fun onComplete() {
                    close()
                    tick.done()
                }

            })
    }
    fun close() {
        mDisposable?.dispose()
    }

}
