/*
 * Describes one of the user's own task records: a title, descriptions for the task and its
 * progress, completion, reward and energy, a logo, a numeric record id and a local isShow flag.
 * Three string constants define task state codes: "1" for in progress, "2" for finished and "3"
 * for expired. The class extends BaseMetaInfo.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import com.google.gson.annotations.Expose;

public class EnergyTaskOwnBean extends BaseMetaInfo {
    /**
     * 임무 진행 중
     */
    public static final String TASK_TYPE_PROCESS = "1";

    /**
     * 임무 완료
     */
    public static final String TASK_TYPE_FINISH = "2";

    /**
     * 임무 만료
     */
    public static final String TASK_TYPE_INVALID = "3";
    /**
     * 임무 설명
     */
    public String taskDesc;
    /**
     * 진행 설명
     */
    public String execDesc;
    /**
     * 완료 설명
     */
    public String completeDesc;
    /**
     * 로고.
     */
    public String logo;
    /**
     * 임무 제목
     */
    public String taskTitle;
    /**
     * 보상 설명
     */
    public String rewardDesc;
    /**
     * 임무 레코드 아이디
     */
    public long recordId;
    /**
     * 에너지 보상 설명
     */
    public String energyDesc;

    @Expose(serialize = false)
    public boolean isShow;


    public boolean isShow() {
        return isShow;
    }

    public String getCompleteDesc() {
        return completeDesc;
    }

    public String getEnergyDesc() {
        return energyDesc;
    }

    public String getExecDesc() {
        return execDesc;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * recordId is a long here, whereas EnergyTaskPublicBean keeps its recordId as a String.
     */
    public long getRecordId() {
        return recordId;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setCompleteDesc(String completeDesc) {
        this.completeDesc = completeDesc;
    }

    public void setEnergyDesc(String energyDesc) {
        this.energyDesc = energyDesc;
    }

    public void setExecDesc(String execDesc) {
        this.execDesc = execDesc;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}
