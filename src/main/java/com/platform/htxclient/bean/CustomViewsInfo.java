package com.platform.htxclient.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * One banner page: the head picture of a material and the material's id.
 */
public class CustomViewsInfo extends SimpleBannerInfo {

    public String imgUrl;
    public int id;

    public CustomViewsInfo(String imgUrl, int id) {
        this.imgUrl = imgUrl;
        this.id = id;
    }

    @Override
    public Object getXBannerUrl() {
        return imgUrl;
    }

    public int getId() {
        return id;
    }
}
