/*
 * Holds a verification outcome: a message, and a flag that starts false unless set, so it fails by
 * default.
 */
package com.platform.htxclient.bean;

public class VerificationBean {
    public String resultMsg;
    public boolean result = false;

    public String getResultMsg() {
        return resultMsg;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
