/*
 * Describes one dictionary entry with code, name, sort, key, display, value and default strings on
 * top of BaseMetaInfo, each behind a getter and setter.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import com.google.gson.annotations.SerializedName;

public class DicCardType extends BaseMetaInfo {

    public String code;
    public String name;
    /**
     * sort is text, so ordering by it compares characters. For example, "10" sorts before "9"
     * unless the values are parsed first.
     */
    public String sort;
    public String key;
    public String display;
    public String value;
    /**
     * Gson reads and writes this field under the JSON key "default". That key is a reserved word
     * in Java and cannot be used as a field name.
     */
    @SerializedName("default")
    public String defaultItem;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setDefaultItem(String defaultItem) {
        this.defaultItem = defaultItem;
    }

    public String getDefaultItem() {
        return defaultItem;
    }

}
