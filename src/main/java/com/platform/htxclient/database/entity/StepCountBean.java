package com.platform.htxclient.database.entity;

import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity(tableName = "TABLE_STEP_COUNT")
public class StepCountBean {

    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Kept as plain text, so this class enforces no date format.
     */
    public String curDate;
    /**
     * The step value is a String, so any numeric use needs parsing by the caller.
     */
    public String step;

    public String getCurDate() {
        return curDate;
    }

    public long getId() {
        return id;
    }

    public String getStep() {
        return step;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStep(String step) {
        this.step = step;
    }

}
