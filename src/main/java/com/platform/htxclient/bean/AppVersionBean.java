/*
 * Holds app version update information as plain fields with a getter and setter for each: a
 * download location, the latest version string, force and update flags, and a list of content
 * lines.
 */
package com.platform.htxclient.bean;

import java.util.List;

public class AppVersionBean {
    public String download;
    public String lastVersion;
    public boolean force;
    public boolean update;
    /**
     * May be null when unset. getContent returns this same list reference, so a caller that
     * modifies the returned list changes this bean's content.
     */
    public List<String> content;

    public List<String> getContent() {
        return content;
    }

    public String getDownload() {
        return download;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
