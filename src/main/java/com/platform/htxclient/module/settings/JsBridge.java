package com.platform.htxclient.module.settings;

/**
 * What the account deletion page may call, as window.CarbonWebView. The page ends its flow through
 * destroyresult:// links, so it calls nothing here. (yedemo.JsBridge is the web pages' bridge of
 * WebActivity, another class.)
 */
public class JsBridge {
    public DestroyAccountActivity activity;

    public JsBridge(DestroyAccountActivity activity) {
        this.activity = activity;
    }
}
