/*
 * Declares the app's JPush common service, adding nothing to JCommonService.
 */
package com.platform.htxclient.push;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
    // 自定义类需要继承JCommonService
}
