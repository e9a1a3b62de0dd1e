/*
 * Polls the update endpoint every minute and caches each new version record in the local database.
 * A record is skipped when one with the same version_code and app_md5 is already stored.
 * checkVersion reads the latest cached record on an io thread and calls back on the main thread.
 * shouldPop decides whether to show it. countPopTimes should be called after each prompt, because
 * shouldPop's cap and interval checks read the count and timestamp it writes.
 */
package com.obvario.quanwu.app.utils

import android.text.TextUtils
import android.util.Log
import com.obvario.quanwu.app.common.CommonUtils
import com.obvario.quanwu.base.BaseResponse
import com.obvario.quanwu.base.DefaultObserver
import com.obvario.quanwu.db.Db
import com.obvario.quanwu.db.bean.VersionInfo
import com.obvario.quanwu.https.ApiManger
import com.obvario.quanwu.model.bean.GetAppVersionResponse
import com.obvario.quanwu.utils.SPUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

class UpdateModelImpl : UpdateModel() {


    companion object {

        private const val OS = "android"

        /**
         * 86,400,000 ms, used as the whole-day unit for pop_interval.
         */
        private const val ONE_DAY_MS = 24 * 60 * 60 * 1000

        private const val TAG = "UpdateModel"

    }

    init {
        val checkVersionObserver = object : DefaultObserver<VersionInfo>() {
            override fun onNext(t: VersionInfo) {
                // Lookup by version_code plus app_md5 means the repeated minute-long polls insert
                // a given build only once.
                if (Db.Ins().versionDao.select(t.version_code, t.app_md5) == null) {
                    Db.Ins().versionDao.insert(t)
                } else {
                    Log.e(TAG, "version already in cache")
                }
            }
        }

        // Passes only responses with code 200 whose data carries non-empty version_code and
        // app_md5, so the cached record always has both lookup keys.
        val filter = { it: GetAppVersionResponse ->
            (it.code == 200) && (it.data != null) && !TextUtils.isEmpty(it.data.version_code) && !TextUtils.isEmpty(
                it.data.app_md5
            )
        }

        val map = { it: GetAppVersionResponse -> it.data }

        // Poll the server for a newer app version every minute and cache it
        Timer().schedule(object : TimerTask() {
            // Runs on the Timer's own thread, first at once and then every 60,000 ms; a missing or
            // empty token selects the token-less endpoint.
            override fun run() {
                val token = SPUtils.get("token", "")
                if (token.isNullOrEmpty()) {
                    ApiManger.quwuApi()
                        .getUpdateAppVersionWithoutToken("1.3.56", OS)
                } else {
                    ApiManger.quwuApi()
                        .getUpdateAppVersion("1.3.56", token, OS)
                }.filter(filter)
                    .map(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(checkVersionObserver)
            }
        }, 0, 1 * 60 * 1000)

    }

    /**
     * Increments already_pop_times and stamps latest_pop_us with the current millisecond time,
     * feeding the cap and interval checks in shouldPop; if no record matches md5, the Maybe
     * completes and nothing is written.
     */
    override fun countPopTimes(md5: String) {
        Db.Ins().versionDao.select(md5)
            .filter { it != null }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : MaybeObserver<VersionInfo> {
                override fun onSubscribe(d: Disposable?) {}
                override fun onSuccess(t: VersionInfo) {
                    Log.e(TAG, "update pop times success")
                    Db.Ins().versionDao.updatePopTime(
                        md5,
                        System.currentTimeMillis(),
                        t.already_pop_times + 1
                    )
                }

                override fun onError(e: Throwable?) {
                    Log.e(TAG, "update pop times error:")
                    e?.printStackTrace()
                }

                override fun onComplete() {}

            })
    }

    /**
     * An empty table, a null record or a database error all end in onNoVersionFound.
     */
    override fun checkVersion(listener: VersionListener) {
        Db.Ins().versionDao.getLastVersionInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<VersionInfo?> {
                override fun onSubscribe(d: Disposable?) {}

                override fun onSuccess(version: VersionInfo?) {
                    if (version != null && shouldPop(version)) {
                        listener.onNewVersion(version)
                    } else {
                        listener.onNoVersionFound()
                    }
                }

                override fun onError(e: Throwable?) {
                    listener.onNoVersionFound()
                }
            })
    }

    /**
     * Reads are done in order: an installed version that was already shown is reported, then
     * do_update and a compareVersion result of exactly -1 are required, then the pop cap, then the
     * day interval.
     */
    @Synchronized private fun shouldPop(version: VersionInfo): Boolean {
        val compare = CommonUtils.compareVersion("1.3.56", version.version_code)

        // The cached version has been shown and is now installed: report the finished update
        if (version.already_pop_times > 0 && compare == 0) {
            ApiManger.quwuApi()
                .updateFinishReport(version.version_code, OS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : DefaultObserver<BaseResponse>() {
                    override fun onNext(t: BaseResponse) {
                        // The record is passed to reportOver whether the report request succeeds
                        // or fails.
                        Db.Ins().versionDao.reportOver(version.app_md5)
                    }

                    override fun onError(e: Throwable?) {
                        Db.Ins().versionDao.reportOver(version.app_md5)
                    }
                })
            return false
        }

        if (!version.do_update || compare != -1) {
            return false
        }

        // A pop_times of 0 or less means no cap. With pop_times 3 and already_pop_times 3, the
        // prompt is suppressed.
        if (version.pop_times > 0 && version.already_pop_times >= version.pop_times) {
            return false
        }

        // Integer division counts whole days. If the last pop was 36 hours ago, the result is 1
        // day, so pop_interval 1 passes and 2 does not.
        return (System.currentTimeMillis() - version.latest_pop_us) / ONE_DAY_MS >= version.pop_interval
    }

}
