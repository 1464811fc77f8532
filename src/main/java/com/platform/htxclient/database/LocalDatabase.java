/*
 * Room database over four entity tables at schema version 2, using Converters for column types
 * Room cannot store directly. One shared instance is built lazily by the nested holder class on
 * the first getInstance call, and the JVM's class initialization runs that build exactly once even
 * under concurrent callers. MyApplication.appContext must already be set before that first call.
 * DAO accessors are abstract because Room generates their implementations.
 */
package com.platform.htxclient.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;

import com.platform.htxclient.app.MyApplication;
import com.platform.htxclient.database.entity.IdentifyCodeBean;
import com.platform.htxclient.database.entity.MessageReadBean;
import com.platform.htxclient.database.entity.StepCountBean;
import com.platform.htxclient.database.entity.UserInfoBean;

import yedemo.Converters;
import yedemo.IdentifyCodeDao;
import yedemo.Migration1To2;
import yedemo.MessageReadDao;
import yedemo.StepCountDao;
import yedemo.UserInfoDao;

@Database(entities = {IdentifyCodeBean.class, UserInfoBean.class, MessageReadBean.class, StepCountBean.class}, version = 2, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class LocalDatabase extends RoomDatabase {

    // Touching DatabaseHolder here triggers the one-time build; later calls return the same
    // object.
    public static LocalDatabase getInstance() {
        return LocalDatabase.DatabaseHolder.getInstance();
    }

    public abstract IdentifyCodeDao getIdentifyCodeDao();

    public abstract UserInfoDao getUserInfoDao();

    public abstract MessageReadDao getMessageReadDao();

    public abstract StepCountDao getStepCountDao();


    // Needed to open a version-1 file. With no destructive fallback set, Room fails to open from
    // any other version that has no migration path.
    public static final Migration MIGRATION_1_2 = new Migration1To2(1, 2);

    private static class DatabaseHolder {

        /**
         * allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
         */
        public static final LocalDatabase INSTANCE = Room.databaseBuilder(MyApplication.appContext,
                LocalDatabase.class, "qd_carbon.db")
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .build();

        public static LocalDatabase getInstance() {
            return LocalDatabase.DatabaseHolder.INSTANCE;
        }
    }
}
