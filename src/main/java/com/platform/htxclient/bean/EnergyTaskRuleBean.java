/*
 * Holds a rule's title and its content as a list of EnergyTaskRuleContentBean entries.
 * EnergyTaskPublicBean carries one of these as its alert.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import java.util.List;

/**
 * 설명 : 규정 리턴
 */
public class EnergyTaskRuleBean extends BaseMetaInfo {
    /**
     * 규정 타이틀
     */
    public String title;
    /**
     * 규정 내용
     */
    public List<EnergyTaskRuleContentBean> content;

    /**
     * May be null when unset. The stored list itself is returned, not a copy.
     */
    public List<EnergyTaskRuleContentBean> getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(List<EnergyTaskRuleContentBean> content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
