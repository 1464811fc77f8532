package com.platform.htxclient.database.entity;

import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity(tableName = "TABLE_MESSAGE_READ",indices = {@Index(value = "id",unique = true)})
public class MessageReadBean {

    // An id of 0 on insert lets Room generate the key.
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String typeId;
    public String mailId;
    public boolean needNotice;

    public boolean getNeedNotice() {
        return needNotice;
    }

    public void setNeedNotice(boolean needNotice) {
        this.needNotice = needNotice;
    }

    public long getId() {
        return id;
    }

    public String getMailId() {
        return mailId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
