// Stand-in for the JPush SDK's notification message (the SDK is not served).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    /** The extras JSON the console sends with the notification. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", extras=" + notificationExtras + "}";
    }
}
