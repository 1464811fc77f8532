/*
 * Room access to the step table, keyed by the curDate text: findByDate reads a day's row, insert
 * adds a row and update rewrites an existing one.
 */
package yedemo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.platform.htxclient.database.entity.StepCountBean;

/**
 * One step row per day.
 */
@Dao
public interface StepCountDao {

    /**
     * Room returns null when no row has that date; LIMIT 1 returns a single row even if several
     * share the date.
     */
    @Query("SELECT * FROM TABLE_STEP_COUNT WHERE curDate = :date LIMIT 1")
    StepCountBean findByDate(String date);

    @Insert
    void insert(StepCountBean bean);

    @Update
    void update(StepCountBean bean);
}
