/*
 * Holds one rule paragraph as a title and its body text, both public Strings that stay null unless
 * set.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * One paragraph of a task's rule.
 */
public class EnergyTaskRuleContentBean extends BaseMetaInfo {

    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
