/*
 * Plain data holder for one switchable entry: an id, a jump type with two link fields, a task id,
 * a description, an immersion flag and a permission flag. Every field is public and also has a
 * getter and setter, so callers can use either route.
 */
package com.platform.htxclient.module.common.switcher;

import com.platform.htxclient.base.bean.BaseMetaInfo;

public class SwitchBean extends BaseMetaInfo {

    public String id;

    public String linkUrl;

    public String jumpLink;

    public String taskId;

    public String jumpType;

    public String funDesc;

    /**
     * Stays 0 unless it is set, because the constructor does not assign it.
     */
    public int immersionFlag;

    public boolean needPermission;

    /**
     * Fills only id, jumpType and linkUrl. The other String fields start as null and
     * needPermission starts as false until their setters run.
     */
    public SwitchBean(String id, String jumpType, String linkUrl) {
        this.id = id;
        this.jumpType = jumpType;
        this.linkUrl = linkUrl;
    }

    public String getFunDesc() {
        return funDesc;
    }

    public String getId() {
        return id;
    }

    public int getImmersionFlag() {
        return immersionFlag;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isNeedPermission() {
        return needPermission;
    }

    public void setFunDesc(String funDesc) {
        this.funDesc = funDesc;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
