/*
 * Lets a subclass implement only onNext: the subscribe, error and completion callbacks do nothing
 * unless overridden.
 */
package com.obvario.quanwu.app.base

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 实现部分Observer的方法，我们一般只需要处理OnNext事件即可，因此精简Observer。
 */
abstract class DefaultObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable?) {}

    override fun onError(e: Throwable?) {}

    override fun onComplete() {}

}
