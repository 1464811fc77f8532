/*
 * Holds one advertisement record as public fields with getters and setters, and maps a string
 * close type onto the CloseType enum through the static getCloseStyle. The class extends
 * BaseMetaInfo, so each ad also carries whatever that base declares.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

public class AdsBean extends BaseMetaInfo {

    public String id;//광고 아이디
    public String title;//제목
    public String imgUrl;//이미지 링크
    public String animationType;//애니메이션 유형
    public String closeType;//닫기 유형
    /**
     * An int, as the field of the same name in EnergyTaskPublicBean.
     */
    public int immersionFlag;
    public AdsLinkBean link;

    public String getAnimationType() {
        return animationType;
    }

    public String getId() {
        return id;
    }

    public String getCloseType() {
        return closeType;
    }

    /**
     * 모양에 따라 분류
     */
    public static CloseType getCloseStyle(String closeTypeStr) {
        // Only the exact strings "1" and "2" pick a shaped close control. Null, "", " 1" or any
        // other value such as "3" falls through to TYPE_OTHER, so this method never returns null.
        if (closeTypeStr != null && closeTypeStr.equals("1")) {
            return CloseType.TYPE_CLOSE_X;
        } else if (closeTypeStr != null && closeTypeStr.equals("2")) {
            return CloseType.TYPE_CLOSE_BTN;
        } else {
            return CloseType.TYPE_OTHER;
        }
    }


    /**
     * Three close styles. TYPE_OTHER is the fallback that getCloseStyle uses for any code it does
     * not recognise.
     */
    public enum CloseType {
        /**
         * X자 모양
         */
        TYPE_CLOSE_X,
        /**
         * 버튼 모양
         */
        TYPE_CLOSE_BTN,
        /**
         * 기타 형태
         */
        TYPE_OTHER
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public AdsLinkBean getLink() {
        return link;
    }

    /**
     * Returned as a raw int, and nothing in this class turns it into a boolean.
     */
    public int getImmersionFlag() {
        return immersionFlag;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImmersionFlag(int immersionFlag) {
        this.immersionFlag = immersionFlag;
    }

    public void setLink(AdsLinkBean link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
