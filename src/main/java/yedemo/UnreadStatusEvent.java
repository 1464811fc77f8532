package yedemo;

/**
 * EventBus event: whether the message centre has unread messages.
 */
public class UnreadStatusEvent {
    public boolean unread;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
