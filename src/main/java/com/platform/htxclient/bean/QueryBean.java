package com.platform.htxclient.bean;

/**
 * The user's message setting: smsFlag true when message notices are shielded.
 */
public class QueryBean {
    public boolean smsFlag;

    public boolean isSmsFlag() {
        return smsFlag;
    }
}
