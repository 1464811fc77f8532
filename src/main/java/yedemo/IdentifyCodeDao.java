package yedemo;

import androidx.room.Dao;

/**
 * Nothing queries this table.
 */
@Dao
public interface IdentifyCodeDao {
}
