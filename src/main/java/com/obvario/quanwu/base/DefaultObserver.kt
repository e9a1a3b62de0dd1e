package com.obvario.quanwu.base

/**
 * The same observer as [com.obvario.quanwu.app.base.DefaultObserver], under the package the callers import.
 */
abstract class DefaultObserver<T> : com.obvario.quanwu.app.base.DefaultObserver<T>()
