package com.platform.htxclient.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.platform.htxclient.database.entity.StepCountBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void versionOneFileOpensAtVersionTwoAndKeepsItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("v1.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE `TABLE_USER_BEAN` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `image` TEXT, `nickName` TEXT, `token` TEXT, `phone` TEXT, `randomSeq` TEXT)");
        old.execSQL("INSERT INTO `TABLE_USER_BEAN` (`userId`, `phone`) VALUES (?, ?)", new Object[]{"u1", "13800000000"});
        old.setVersion(1);
        old.close();

        LocalDatabase db = Room.databaseBuilder(context, LocalDatabase.class, "v1.db")
                .allowMainThreadQueries().addMigrations(LocalDatabase.MIGRATION_1_2).build();
        StepCountBean bean = new StepCountBean();
        bean.setCurDate("2024-05-01");
        bean.setStep("30");
        db.getStepCountDao().insert(bean);
        assertEquals("30", db.getStepCountDao().findByDate("2024-05-01").getStep());
        Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT phone FROM TABLE_USER_BEAN");
        cursor.moveToFirst();
        assertEquals("13800000000", cursor.getString(0));
        cursor.close();
        db.close();
    }
}
