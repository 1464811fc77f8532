package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * Splash ad: its image and the link that the detail button opens.
 */
public class ScreenAdBean extends BaseMetaInfo {

    public String id;
    public String androidImg;
    public String jumpType;
    public String linkUrl;

    public String getId() {
        return id;
    }

    public String getAndroidImg() {
        return androidImg;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
