/*
 * Carries protocol links, a version string and an open flag as plain strings, and isShow reduces
 * the flag to a boolean.
 */
package com.platform.htxclient.bean;

import android.text.TextUtils;

/**
 * 설명 : 전용 이용 약관/개인 정보 정책
 */
public class AppProtocolBean {


    /**
     * 프로토콜 링크
     */
    public String confirmUrl;
    /**
     * 활성화 유무 1: 열기  0: 열지 않음
     */
    public String isOpen;

    /**
     * 링크
     */
    public String url;
    /**
     * 버전
     */
    public String version;


    public String getConfirmUrl() {
        return confirmUrl;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setConfirmUrl(String confirmUrl) {
        this.confirmUrl = confirmUrl;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * isOpen이 "1"이면 true
     */
    public boolean isShow() {
        // True only for exactly "1". Null, empty, "0" and "01" all give false, and
        // TextUtils.equals accepts a null isOpen, so no exception is thrown.
        return !TextUtils.isEmpty(isOpen) && TextUtils.equals(isOpen, "1");
    }


}
