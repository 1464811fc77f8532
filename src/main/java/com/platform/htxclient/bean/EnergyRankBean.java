/*
 * Holds one leaderboard entry as strings behind plain accessors: rank, nickname, energy with its
 * unit, an image and a mobile phone number.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * 설명 : 탄소 순위 목록
 */
public class EnergyRankBean extends BaseMetaInfo {
    /**
     * 랭킹
     */
    public String ranking;
    /**
     * 별명
     */
    public String nickName;
    /**
     * 에너지 유닛
     */
    public String energyUnit;
    /**
     * 이미지
     */
    public String image;
    /**
     * 에너지
     */
    public String energy;
    /**
     * 핸드폰 번호
     */
    public String mobilePhone;

    public String getEnergy() {
        return energy;
    }

    public String getEnergyUnit() {
        return energyUnit;
    }

    /**
     * The accessor and field names differ here: getImgUrl and setImgUrl read and write the image
     * field. Code that matches on field names therefore sees "image", not "imgUrl".
     */
    public String getImgUrl() {
        return image;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * ranking is a string, so comparing two entries by it is textual unless the values are parsed
     * first.
     */
    public String getRanking() {
        return ranking;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setEnergyUnit(String energyUnit) {
        this.energyUnit = energyUnit;
    }

    public void setImgUrl(String image) {
        this.image = image;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
