/*
 * Saves two users in turn through UserManager.saveUser and reads TABLE_USER_BEAN directly with
 * SQL. This shows that a save replaces the stored user rather than adding a row. The test also
 * checks that the schema version is 2.
 */
package com.platform.htxclient.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.http.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * Calls StandIn.logout() after each test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        StandIn.logout();
    }

    @Test
    public void theAppsDatabaseKeepsOnlyTheLastLoggedInUser() {
        for (String userId : new String[]{"u1", "u2"}) {
            UserInfoBean user = new UserInfoBean();
            user.setUserId(userId);
            UserManager.saveUser(user);
        }
        // try-with-resources closes the cursor even when an assertion fails.
        try (Cursor cursor = LocalDatabase.getInstance().query("SELECT userId FROM TABLE_USER_BEAN", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("u2", cursor.getString(0));
        }
        assertEquals(2, LocalDatabase.getInstance().getOpenHelper().getReadableDatabase().getVersion());
    }
}
