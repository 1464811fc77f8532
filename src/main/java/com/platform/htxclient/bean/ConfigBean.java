package com.platform.htxclient.bean;

/**
 * The app's settings from the server: the customer service phone.
 */
public class ConfigBean {

    public String servicePhone;

    public String getServicePhone() {
        return servicePhone;
    }
}
