/*
 * Carries a single step value, kept as text, not a number.
 */
package com.platform.htxclient.bean;

public class WalkBean {

    public String step;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
