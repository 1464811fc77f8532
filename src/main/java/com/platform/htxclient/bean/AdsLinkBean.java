package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * Where an ad leads: a jump type and its link, as in SwitchBean.
 */
public class AdsLinkBean extends BaseMetaInfo {

    public String jumpType;
    public String linkUrl;

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
