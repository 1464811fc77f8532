// Stand-in for the JPush SDK's notification message (the SDK is not served).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    /** The extras JSON the console sends with the notification. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle + ", extras=" + notificationExtras + "}";
    }
}
