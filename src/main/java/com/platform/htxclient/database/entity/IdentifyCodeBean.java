/*
 * Room entity for rows of TABLE_IDENTIFY_CODE that can also be passed between Android components
 * as a Parcelable. Room fills the public fields through the no-argument constructor and setters.
 * writeToParcel and the Parcel constructor move the same five fields in one fixed order: uniqueId,
 * time, count, desc, type.
 */
package com.platform.htxclient.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity(tableName = "TABLE_IDENTIFY_CODE",indices = {@Index(value = "uniqueId",unique = true)})
public class IdentifyCodeBean implements Parcelable {

    // Left at 0, Room generates the id on insert.
    @PrimaryKey(autoGenerate = true)
    public long uniqueId;
    public int count;
    public String desc;
    // Meant to hold one of the IDENTIFY_CODE_TYPE_* string values below, but nothing in this class
    // checks that.
    public String type;
    public long time;

    //类型
    //登录 1
    //周卡提示 2
    //钱包遗忘私钥，免登录时 3
    public static final String IDENTIFY_CODE_TYPE_LOGIN = "1";
    public static final String IDENTIFY_CODE_TYPE_WEEKLY_CARD = "2";
    public static final String IDENTIFY_CODE_TYPE_WALLET_DISPOSIT = "3";



    public IdentifyCodeBean() {

    }


    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the reads in the Parcel constructor, since reordering either
        // side shifts every later field.
        parcel.writeLong(uniqueId);
        parcel.writeLong(time);
        parcel.writeInt(count);
        parcel.writeString(desc);
        parcel.writeString(type);
    }

    public static final Creator<IdentifyCodeBean> CREATOR = new Creator<IdentifyCodeBean>() {
        @Override
        public IdentifyCodeBean createFromParcel(Parcel in) {
            return new IdentifyCodeBean(in);
        }

        @Override
        public IdentifyCodeBean[] newArray(int size) {
            return new IdentifyCodeBean[size];
        }
    };

    // Reads the fields back in writeToParcel's order: two longs, an int, then two strings.
    public IdentifyCodeBean(Parcel in) {
        uniqueId = in.readLong();
        time = in.readLong();
        count = in.readInt();
        desc = in.readString();
        type = in.readString();
    }
}
