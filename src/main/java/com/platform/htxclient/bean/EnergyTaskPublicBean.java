/*
 * Describes one public task shown in the task list. It holds the title, description, reward,
 * images and animation code, start and end timestamps, and jumpType, jumpLink and linkUrl for
 * where a tap leads. It also holds a permission flag and an optional rule alert in
 * EnergyTaskRuleBean. Every field is public with a plain getter and setter, and nothing here
 * checks or derives values, so no ordering between startDate and endDate is enforced.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * 설명 : 탄소(공공 임무 리스트)
 */
public class EnergyTaskPublicBean extends BaseMetaInfo {

    /**
     * 탭 버튼이 있는지 없는지
     */
    public boolean clickEnable;
    /**
     * 임무 설명
     */
    public String taskDesc;
    /**
     * 임무 이름
     */
    public String taskTitle;
    /**
     * 이미지
     */
    public String logo;
    /**
     * 이미지 이름
     */
    public String image;
    /**
     * 임무 포상
     */
    public String rewardDesc;
    /**
     * 애니메이션 코드
     */
    public String gifCode;
    /**
     * 임무 id
     */
    public String id;
    /**
     * 임무 시작 시간(타임스탬프)
     */
    public long startDate;
    /**
     * 임무 마감 시간
     */
    public long endDate;
    /**
     * 점프 유형
     */
    public String jumpType;
    /**
     * 점프 링크 (web 또는 native 페이지 이름)
     */
    public String jumpLink;
    /**
     * 직접 연결
     */
    public String linkUrl;
    /**
     * 권한 필요 여부
     */
    public boolean needPermission;

    /**
     * 임무 태그, 표시용 텍스트(탭 버튼 이름)
     */
    public String funDesc;
    /**
     * 타이틀 글꼴 색
     */
    public String titleFontColor;
    /**
     * 알림 객체
     */
    public EnergyTaskRuleBean alert;
    /**
     * 임무 레코드 아이디
     */
    public String recordId;
    /**
     * 몰입형 설정
     */
    public int immersionFlag;
    /**
     * 임무 유형
     */
    public String taskType;

    public String getTaskType() {
        return taskType;
    }

    /**
     * Null until set, so reading its title or content needs a null check first.
     */
    public EnergyTaskRuleBean getAlert() {
        return alert;
    }

    /**
     * endDate and startDate are longs, so an unset value is 0, not null. This class does not fix
     * the unit of the timestamps.
     */
    public long getEndDate() {
        return endDate;
    }

    public String getFunDesc() {
        return funDesc;
    }

    public String getGifCode() {
        return gifCode;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * An int rather than a boolean. This class does not interpret its values.
     */
    public int getImmersionFlag() {
        return immersionFlag;
    }

    /**
     * jumpType, jumpLink and linkUrl are stored independently. Nothing here ties a jump type to
     * the link field that is filled.
     */
    public String getJumpLink() {
        return jumpLink;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * recordId is a String here, while EnergyTaskOwnBean stores its recordId as a long, so
     * matching the two needs a conversion.
     */
    public String getRecordId() {
        return recordId;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    /**
     * The colour stays a raw string. Parsing it, for example with Color.parseColor, would throw on
     * malformed text.
     */
    public String getTitleFontColor() {
        return titleFontColor;
    }

    /**
     * clickEnable and needPermission default to false when never set.
     */
    public boolean isClickEnable() {
        return clickEnable;
    }

    public boolean isNeedPermission() {
        return needPermission;
    }

    public void setAlert(EnergyTaskRuleBean alert) {
        this.alert = alert;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFunDesc(String funDesc) {
        this.funDesc = funDesc;
    }

    public void setGifCode(String gifCode) {
        this.gifCode = gifCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImmersionFlag(int immersionFlag) {
        this.immersionFlag = immersionFlag;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }
}
