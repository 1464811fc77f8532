/*
 * Records per-user mission state on top of BaseMetaInfo: five boolean flags, each read through an
 * is-prefixed getter, plus an id, a url and the user's id and phone number. Every field is public
 * and also has an accessor, so both paths see the same value.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

public class UserMissionBean  extends BaseMetaInfo {

    /**
     * Each boolean flag below starts false, so an unset flag reads the same as a mission that is
     * not done.
     */
    public boolean answerQuestionFlag;
    /**
     * Numeric fields start at 0 when unset.
     */
    public int id;
    public boolean imgUrlFlag;
    public boolean signFlag;
    public boolean tutorialFlag;
    /**
     * The only reference-typed field in the bean; it stays null if never set.
     */
    public String url;
    public int userId;
    public boolean userNameFlag;
    /**
     * Held as a long rather than a String; it reads 0 when unset.
     */
    public long userPhone;

    public boolean isAnswerQuestionFlag() {
        return answerQuestionFlag;
    }

    public void setAnswerQuestionFlag(boolean answerQuestionFlag) {
        this.answerQuestionFlag = answerQuestionFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isImgUrlFlag() {
        return imgUrlFlag;
    }

    public void setImgUrlFlag(boolean imgUrlFlag) {
        this.imgUrlFlag = imgUrlFlag;
    }

    public boolean isSignFlag() {
        return signFlag;
    }

    public void setSignFlag(boolean signFlag) {
        this.signFlag = signFlag;
    }

    public boolean isTutorialFlag() {
        return tutorialFlag;
    }

    public void setTutorialFlag(boolean tutorialFlag) {
        this.tutorialFlag = tutorialFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isUserNameFlag() {
        return userNameFlag;
    }

    public void setUserNameFlag(boolean userNameFlag) {
        this.userNameFlag = userNameFlag;
    }

    public long getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(long userPhone) {
        this.userPhone = userPhone;
    }
}
