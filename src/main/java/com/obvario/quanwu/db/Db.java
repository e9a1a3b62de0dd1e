/*
 * A Room database with the single VersionInfo table, reached through Ins, which builds it from the
 * application context on first use.
 */
package com.obvario.quanwu.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obvario.quanwu.app.QuanWuApplication;
import com.obvario.quanwu.db.bean.VersionInfo;

@Database(entities = {VersionInfo.class}, version = 1, exportSchema = false)
public abstract class Db extends RoomDatabase {
    // volatile lets the unlocked first check see a fully built instance from another thread.
    private static volatile Db instance;

    public abstract VersionDao getVersionDao();

    public static Db Ins() {
        if (instance == null) {
            synchronized (Db.class) {
                if (instance == null) {
                    // Without allowMainThreadQueries, Room rejects queries on the main thread.
                    instance = Room.databaseBuilder(QuanWuApplication.getContext(), Db.class, "quanwu.db").build();
                }
            }
        }
        return instance;
    }
}
