package com.app.shanghai.metro.bean;

import java.io.Serializable;

/**
 * One pickable item: the shown value, an optional key that goes with it and an optional tag
 * (extra detail of the item).
 */
public class CodeBean implements Serializable {
    private String key;
    private String value;
    private String tag;

    public CodeBean() {
    }

    public CodeBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The shown value: pickers show an item's toString. */
    @Override
    public String toString() {
        return value;
    }
}
