// Stand-in for the JPush SDK's message type (the SDK is not served): only logged by the app.
package cn.jpush.android.api;

public class CmdMessage {
    public String msgId;

    @Override
    public String toString() {
        return "CmdMessage{msgId=" + msgId + "}";
    }
}
