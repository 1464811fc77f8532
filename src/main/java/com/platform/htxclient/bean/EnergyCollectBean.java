package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * 설명 : 에너지 수집
 */
public class EnergyCollectBean extends BaseMetaInfo {

    /**
     * 누적 이산화탄소 감축 총량
     */
    public String totalCarbon;
    /**
     * 누적 에너지 알
     */
    public String totalCal;
    /**
     * 레코딩 아이디(에너지 취득 시 배정한 유일한 식별아이디)
     */
    public String id;

    public EnergyCollectBean() {
    }

    /**
     * Builds a bean carrying only the record id. The totals stay null until a response fills them.
     */
    public EnergyCollectBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * totalCal and totalCarbon are strings as delivered and are never parsed here.
     */
    public String getTotalCal() {
        return totalCal;
    }

    public String getTotalCarbon() {
        return totalCarbon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTotalCal(String totalCal) {
        this.totalCal = totalCal;
    }

    public void setTotalCarbon(String totalCarbon) {
        this.totalCarbon = totalCarbon;
    }
}
