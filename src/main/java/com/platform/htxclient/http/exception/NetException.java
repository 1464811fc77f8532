/*
 * Exception that carries a string code and a readable message, given either directly or as a
 * string resource looked up through the application context.
 */
package com.platform.htxclient.http.exception;

import com.platform.htxclient.app.MyApplication;

public class NetException  extends Exception {

    public String code;
    public String errMsg;

    public NetException(String code, String errMsg) {
        this.code = code;
        this.errMsg = errMsg;
    }

    public NetException(String code, int msgId) {
        this.code = code;
        try {
            // A failed resource lookup is printed and leaves the message as an empty string rather
            // than null.
            this.errMsg = MyApplication.appContext.getResources().getString(msgId);
        } catch (Exception e) {
            e.printStackTrace();
            this.errMsg = "";
        }
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

}
