/*
 * Subclasses the vivo push SDK receiver without overriding anything.
 */
package com.platform.htxclient.push;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
}
