/*
 * Holds an expression list as smallCategory entries, each with a code, a name and an int image
 * value, all behind plain accessors.
 */
package com.platform.htxclient.bean;

import java.util.List;

/**
 * 설명 : 표정 목록
 */
public class ExpressionsBean {
    public List<SmallCategoryBean> smallCategory;

    public List<SmallCategoryBean> getSmallCategory() {
        return smallCategory;
    }

    public void setSmallCategory(List<SmallCategoryBean> smallCategory) {
        this.smallCategory = smallCategory;
    }

    /**
     * A static nested class, so entries can be created without an ExpressionsBean instance.
     */
    public static class SmallCategoryBean {
        public String imgCode;
        /**
         * imgUrl is an int, so it holds a number, not text such as a web address.
         */
        public int imgUrl;
        public String name;

        public String getImgCode() {
            return imgCode;
        }

        public int getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public void setImgUrl(int imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
