package com.platform.htxclient.bean;

/**
 * Splash ad answer: a single ad, not a list.
 */
public class ScreenAdPageBean {

    public ScreenAdBean ads;

    public ScreenAdBean getAds() {
        return ads;
    }
}
