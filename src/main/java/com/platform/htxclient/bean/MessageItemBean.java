/*
 * Mutable holder for one message: a title, its content, its creation time kept as a String, and a
 * read flag, each with a getter and setter.
 */
package com.platform.htxclient.bean;

/**
 * One message.
 */
public class MessageItemBean {

    public String title;
    public String content;
    public String createTime;
    /**
     * Defaults to false, so a message whose flag was never set counts as unread.
     */
    public boolean read;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
