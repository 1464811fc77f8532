/*
 * Room entity holding one user record (id, image, nickname, token, phone, randomSeq) in
 * TABLE_USER_BEAN, and Parcelable so it can be passed between components. getSimpleJsonString
 * exports only image, nickName and phone as a JSON string. writeToParcel and the Parcel
 * constructor must keep exactly the same field order, including the isNewReg byte between token
 * and userId.
 */
package com.platform.htxclient.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity(tableName = "TABLE_USER_BEAN", indices = {@Index(value = "uniqueId", unique = true)})
public class UserInfoBean implements Parcelable {

    // Left at 0, Room generates the id on insert.
    @PrimaryKey(autoGenerate = true)
    public long uniqueId;
    public String userId;
    public String image;
    public String nickName;
    public String token;
    public String phone;
    public String randomSeq;
    // isNewReg is the only field Room ignores (@Ignore). It is still written to and read from
    // the Parcel.
    @Ignore
    public boolean isNewReg;
    public UserInfoBean() {

    }

    public String getImage() {
        return image;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRandomSeq() {
        return randomSeq;
    }

    // Builds a small JSON object with only three fields. Android's JSONObject.put removes a key
    // whose value is null, so null fields are left out. For example, image null, nickName "a" and
    // phone "1" give {"nickName":"a","phone":"1"}.
    public String getSimpleJsonString() {
        String result = "";
        JSONObject object = new JSONObject();
        try {
            object.put("image", image);
            object.put("nickName", nickName);
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if a put failed, so whatever keys were added are still returned, never the
        // empty initial result.
        result = object.toString();
        return result;
    }

    public String getToken() {
        return token;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNewReg() {
        return isNewReg;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNewReg(boolean newReg) {
        isNewReg = newReg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRandomSeq(String randomSeq) {
        this.randomSeq = randomSeq;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Lists every field, isNewReg included, in declaration order.
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "uniqueId=" + uniqueId +
                ", userId='" + userId + '\'' +
                ", image='" + image + '\'' +
                ", nickName='" + nickName + '\'' +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", randomSeq='" + randomSeq + '\'' +
                ", isNewReg=" + isNewReg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (long, four strings, byte, two strings) must match the Parcel constructor
        // read for read.
        dest.writeLong(uniqueId);
        dest.writeString(image);
        dest.writeString(nickName);
        dest.writeString(phone);
        dest.writeString(token);
        // Parcel has no boolean write here, so the flag is sent as a byte, 1 for true and 0 for
        // false.
        dest.writeByte((byte) (isNewReg ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(randomSeq);
    }

    // Reads in writeToParcel's order; moving any line misassigns every later string.
    public UserInfoBean(Parcel in) {
        uniqueId = in.readLong();
        image = in.readString();
        nickName = in.readString();
        phone = in.readString();
        token = in.readString();
        // Any nonzero byte counts as true, which matches the 1 written for true.
        isNewReg = in.readByte() != 0;
        userId = in.readString();
        randomSeq = in.readString();
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

}
