/*
 * Room access to the user table, which UserManager keeps at one row by calling deleteAll before
 * each insert; getUser returns null when the table is empty.
 */
package yedemo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.platform.htxclient.database.entity.UserInfoBean;

/**
 * The logged-in user, the only row.
 */
@Dao
public interface UserInfoDao {

    @Insert
    void insert(UserInfoBean bean);

    @Query("SELECT * FROM TABLE_USER_BEAN")
    UserInfoBean getUser();

    @Query("DELETE FROM TABLE_USER_BEAN")
    void deleteAll();
}
