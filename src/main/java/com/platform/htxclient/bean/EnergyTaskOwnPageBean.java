/*
 * Wraps a list of EnergyTaskOwnBean records. The list may be null when unset and is returned
 * without copying.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import java.util.List;

public class EnergyTaskOwnPageBean extends BaseMetaInfo {
    public List<EnergyTaskOwnBean> dataList;

    public List<EnergyTaskOwnBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<EnergyTaskOwnBean> dataList) {
        this.dataList = dataList;
    }
}
