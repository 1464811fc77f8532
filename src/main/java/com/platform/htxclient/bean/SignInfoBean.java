package com.platform.htxclient.bean;

import java.util.List;

/**
 * The user's sign-in state: the consecutive days and the days of the current seven-day round.
 */
public class SignInfoBean {

    /**
     * Days signed in a row, up to today or yesterday.
     */
    public String continDay;
    public List<SignDayBean> signList;

    public String getContinDay() {
        return continDay;
    }

    public List<SignDayBean> getSignList() {
        return signList;
    }

    /**
     * One day of the round: its number, its prize and whether it is signed.
     */
    public static class SignDayBean {

        public String day;
        public String prize;
        public String unit;
        public boolean sign;

        public String getDay() {
            return day;
        }

        public String getPrize() {
            return prize;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isSign() {
            return sign;
        }
    }
}
