package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * One gift of the gift page (臻有礼).
 */
public class GiftBean extends BaseMetaInfo {
    public String title;
    public String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
