/*
 * Downloads a URL to a file on the io scheduler and reports progress to an Observer on the Android
 * main thread. download builds the Rx chain. It drops a URL already in downloadingCache, deletes
 * any old file, then runs DownloadSubscribe. DownloadSubscribe registers the OkHttp call, streams
 * the body to disk and removes the entry at the end. The observer sees integer percentages when
 * the length is known, then DOWNLOAD_OVER and completion, or an error.
 */
package com.obvario.quanwu.app.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class Downloader private constructor() {
    /**
     * Maps each URL being fetched to its call; an entry is added when the request starts and
     * removed when it ends.
     */
    private val downloadingCache = ConcurrentHashMap<String, Call>()

    /**
     * Clears an old file so the new download starts empty; a failed delete is ignored and the same
     * File goes on down the chain.
     */
    private fun deleteCacheFile(path: File): File {
        if (path.exists()) {
            path.delete()
        }
        return path
    }

    fun download(url: String, path: File, observer: Observer<Int>) {
        // If the URL is already in downloadingCache the filter passes nothing, so the observer
        // gets only onComplete, with no progress and no error. subscribeOn runs the blocking call
        // on io wherever it stands in the chain, while observeOn moves the callbacks to the main
        // thread.
        Observable.just(url)
            .filter { downloadUrl -> !downloadingCache.containsKey(downloadUrl) }
            .flatMap { Observable.just(path) }
            .map { p -> deleteCacheFile(p) }
            .flatMap { p -> Observable.create<Int>(DownloadSubscribe(url, p)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    private inner class DownloadSubscribe internal constructor(
        private val url: String, private val path: File
    ) : ObservableOnSubscribe<Int> {

        override fun subscribe(subscriber: ObservableEmitter<Int>) {
            var ins: InputStream? = null
            var fos: FileOutputStream? = null
            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            // Registered before execute, so a second download of the same URL started while this
            // one runs is filtered out.
            downloadingCache[url] = call
            try {
                val response = call.execute()
                // An error status brings an error page, not the file: it goes to onError below.
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("download failed: HTTP " + response.code)
                }

                val body = response.body
                if (body == null) {
                    // Removed here because the return skips the removal at the end of subscribe.
                    downloadingCache.remove(url)
                    subscriber.onError(Throwable("body is null"))
                    subscriber.onComplete()
                    return
                }
                ins = body.byteStream()
                fos = FileOutputStream(path)
                val totalLen = body.contentLength()
                var curLen: Long = 0
                val buff = ByteArray(2048)
                var len: Int = -1
                // Progress is bytes read over contentLength. With 10240 bytes and 2048-byte reads
                // it emits 20, 40, 60, 80, 100. With no length known (-1) no progress is emitted.
                while (ins.read(buff).also { len = it } != -1) {
                    fos.write(buff, 0, len)
                    curLen += len
                    if (totalLen > 0) {
                        subscriber.onNext((curLen * 1f / totalLen * 100).toInt())
                    }
                }
                fos.flush()
                // 101 lies above any percentage, so the observer can tell the end of the file from
                // progress.
                subscriber.onNext(DOWNLOAD_OVER)
            } catch (e: Exception) {
                // A download disposed while it runs is interrupted: its error goes nowhere.
                subscriber.tryOnError(e)
            } finally {
                try {
                    ins?.close()
                } catch (ignored: IOException) {
                }

                try {
                    fos?.close()
                } catch (ignored: IOException) {
                }
            }

            // Reached after success and after a caught exception, so a failed URL can be
            // downloaded again.
            downloadingCache.remove(url)
            subscriber.onComplete()
        }
    }

    companion object {
        val downloader: Downloader by lazy(LazyThreadSafetyMode.SYNCHRONIZED,{Downloader()})
        private const val DEFAULT_CONNECT_TIME = 10
        private const val DEFAULT_WRITE_TIME = 30
        private const val DEFAULT_READ_TIME = 30

        const val DOWNLOAD_OVER = 101

        /**
         * Shared by every download: HTTP/1.1 only, retries failed connections, 10 s connect and 30
         * s write and read timeouts.
         */
        private val client: OkHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(DEFAULT_CONNECT_TIME.toLong(), TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_WRITE_TIME.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIME.toLong(), TimeUnit.SECONDS).build()

    }

}
