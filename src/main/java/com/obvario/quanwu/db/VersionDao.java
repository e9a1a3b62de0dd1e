/*
 * A Room DAO over t_version_info, looked up by the package md5. The plain abstract methods run on
 * the calling thread. select(md5) and getLastVersionInfo wrap their queries in RxJava sources that
 * run only when subscribed, on the subscriber's scheduler.
 */
package com.obvario.quanwu.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvario.quanwu.db.bean.VersionInfo;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

/**
 * The cached versions that the update poll stores.
 */
@Dao
public abstract class VersionDao {

    @Query("SELECT * FROM t_version_info WHERE version_code = :versionCode AND app_md5 = :md5")
    public abstract VersionInfo select(String versionCode, String md5);

    @Insert
    public abstract void insert(VersionInfo info);

    @Query("SELECT * FROM t_version_info WHERE app_md5 = :md5 LIMIT 1")
    abstract VersionInfo selectByMd5(String md5);

    public Maybe<VersionInfo> select(String md5) {
        // A missing row makes Maybe.fromCallable complete empty instead of emitting.
        return Maybe.fromCallable(() -> selectByMd5(md5));
    }

    /**
     * Applies the time and count to every row with this md5.
     */
    @Query("UPDATE t_version_info SET latest_pop_us = :latestPopUs, already_pop_times = :alreadyPopTimes WHERE app_md5 = :md5")
    public abstract void updatePopTime(String md5, long latestPopUs, int alreadyPopTimes);

    /**
     * rowid order makes this the most recently inserted row.
     */
    @Query("SELECT * FROM t_version_info ORDER BY rowid DESC LIMIT 1")
    abstract VersionInfo lastVersionInfo();

    public Single<VersionInfo> getLastVersionInfo() {
        // On an empty table the callable returns null, which Single.fromCallable turns into a
        // NullPointerException error.
        return Single.fromCallable(this::lastVersionInfo);
    }

    /**
     * The update of this version is reported: its row goes, so the report is not sent again.
     */
    @Query("DELETE FROM t_version_info WHERE app_md5 = :md5")
    public abstract void reportOver(String md5);
}
