package yedemo;

/**
 * EventBus event: whether a red dot shows.
 */
public class HasUnreadEvent {
    public boolean hasUnread;

    public boolean isHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }
}
