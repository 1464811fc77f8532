/*
 * Pairs an unread flag, held as a String rather than a boolean, with an int count that reads 0
 * when unset.
 */
package com.platform.htxclient.bean;

public class UnreadCount {

    public String isUnread;
    public int unreadCount;

    public String getIsUnread() {
        return isUnread;
    }

    public void setIsUnread(String isUnread) {
        this.isUnread = isUnread;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
