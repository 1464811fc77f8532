package com.platform.htxclient.bean;

/**
 * The user's verified real name and certificate number.
 */
public class UserRealInfoBean {
    public String userName;
    public String certNo;

    public String getUserName() {
        return userName;
    }

    public String getCertNo() {
        return certNo;
    }
}
