package yedemo;

import androidx.room.Dao;

/**
 * Nothing queries this table yet.
 */
@Dao
public interface UserInfoDao {
}
