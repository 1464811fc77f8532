/*
 * Holds the result of a new-message check: a list of MessageReadBean entries, a count and a result
 * flag, each with plain accessors.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.database.entity.MessageReadBean;

import java.util.List;

/**
 * 설명 : 새로운 메시지
 */
public class CheckMessageBean {
    public List<MessageReadBean> mailList;
    /**
     * count is stored independently of mailList, so it need not equal the list's size.
     */
    public int count;
    public boolean result;

    public int getCount() {
        return count;
    }

    public List<MessageReadBean> getMailList() {
        return mailList;
    }

    public boolean getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMailList(List<MessageReadBean> mailList) {
        this.mailList = mailList;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
