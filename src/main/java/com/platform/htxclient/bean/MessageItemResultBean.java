package com.platform.htxclient.bean;

import java.util.List;

/**
 * One page of the messages of a category.
 */
public class MessageItemResultBean {

    public List<MessageItemBean> list;

    public List<MessageItemBean> getList() {
        return list;
    }

    public void setList(List<MessageItemBean> list) {
        this.list = list;
    }
}
