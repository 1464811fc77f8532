package com.platform.htxclient.bean;

/**
 * One material of the list. updateTime is a String here, the list's paging cursor.
 */
public class LifeBean {

    public int id;
    public String topic;
    public String classify;
    public String imgCover;
    public String updateTime;

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getClassify() {
        return classify;
    }

    public String getImgCover() {
        return imgCover;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
