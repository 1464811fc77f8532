/*
 * Holds a user's carbon summary as plain fields with accessors: totals for carbon and energy, a
 * nickname and an image, together with a list of EnergyInfoBean entries.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import java.util.List;

/**
 * 설명 : 내 탄소
 */
public class EnergyInterBean extends BaseMetaInfo {

    /**
     * 누적 이산화탄소 감소량
     */
    public String totalCarbon;
    /**
     * 누적 에너지
     */
    public String totalCal;
    /**
     * 별명
     */
    public String nickName;
    /**
     * 이미지
     */
    public String img;
    /**
     * 누적 정보 수집
     */
    public List<EnergyInfoBean> dataList;

    /**
     * May be null when unset. The list returned is the bean's own list, not a copy.
     */
    public List<EnergyInfoBean> getDataList() {
        return dataList;
    }

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The totals are text, so they are shown as given and must be parsed before any arithmetic.
     */
    public String getTotalCal() {
        return totalCal;
    }

    public String getTotalCarbon() {
        return totalCarbon;
    }

    public void setDataList(List<EnergyInfoBean> dataList) {
        this.dataList = dataList;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTotalCal(String totalCal) {
        this.totalCal = totalCal;
    }

    public void setTotalCarbon(String totalCarbon) {
        this.totalCarbon = totalCarbon;
    }
}
