/*
 * Mutable holder for one news item: title, cover picture and publish time, all Strings, each with
 * a getter and setter.
 */
package com.platform.htxclient.bean;

/**
 * One news item of a module.
 */
public class NewsBean {

    public String title;
    /**
     * Cover picture URL.
     */
    public String image;
    /**
     * Kept as the text it was given; nothing here parses it into a date.
     */
    public String publishTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
