package com.platform.htxclient.bean;

/**
 * The prize of one sign-in.
 */
public class SignResultBean {

    public String prize;
    public String unit;

    public String getPrize() {
        return prize;
    }

    public String getUnit() {
        return unit;
    }
}
