/*
 * Plain data holder for one energy bubble. All seven fields are public Strings, including the
 * value and the two colours, so a caller that needs a number or a colour int converts them itself;
 * the getters return the fields unchanged.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * One energy bubble: its value and unit, where it came from, and how it looks.
 */
public class EnergyInfoBean extends BaseMetaInfo {

    public String id;
    public String value;
    public String unit;
    /**
     * Both colour strings are stored as given; nothing here parses or checks their format.
     */
    public String valueFontColor;
    public String sourceFontColor;
    public String source;
    public String img;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getValueFontColor() {
        return valueFontColor;
    }

    public String getSourceFontColor() {
        return sourceFontColor;
    }

    public String getSource() {
        return source;
    }

    public String getImg() {
        return img;
    }
}
