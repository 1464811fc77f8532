package com.platform.htxclient.bean;

import java.util.List;

/**
 * Popup ads answer; only the first one is shown.
 */
public class AdsPageBean {

    public List<AdsBean> list;

    public List<AdsBean> getList() {
        return list;
    }
}
