/*
 * Wraps the public task list as EnergyTaskPublicBean entries. The list may be null when unset and
 * is returned as the same reference.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import java.util.List;

/**
 * 설명 : 공공 임무 목록
 */
public class EnergyTaskPublicPageBean extends BaseMetaInfo {

    public List<EnergyTaskPublicBean> dataList;

    public List<EnergyTaskPublicBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<EnergyTaskPublicBean> dataList) {
        this.dataList = dataList;
    }
}
