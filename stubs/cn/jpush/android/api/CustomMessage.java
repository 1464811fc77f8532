// Stand-in for the JPush SDK's message type (the SDK is not served): only logged by the app.
package cn.jpush.android.api;

public class CustomMessage {
    public String msgId;

    @Override
    public String toString() {
        return "CustomMessage{msgId=" + msgId + "}";
    }
}
