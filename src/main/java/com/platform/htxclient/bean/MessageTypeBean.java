package com.platform.htxclient.bean;

import java.util.List;

/**
 * The message categories with the overall unread state.
 */
public class MessageTypeBean {

    /**
     * Every message of every category is read.
     */
    public boolean read;
    /**
     * Some message still has to be read.
     */
    public boolean needRead;
    public List<MessageTypeItemBean> list;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isNeedRead() {
        return needRead;
    }

    public List<MessageTypeItemBean> getList() {
        return list;
    }

    public void setList(List<MessageTypeItemBean> list) {
        this.list = list;
    }
}
