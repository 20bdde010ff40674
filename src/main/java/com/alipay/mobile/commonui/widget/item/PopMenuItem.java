/*
 * Plain data holder for one popup menu entry: a label, an icon given either as a resource id or as
 * a Drawable, an optional parameter map and an int type. It holds no logic, so code that reads it
 * decides which icon field takes priority.
 */
package com.alipay.mobile.commonui.widget.item;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * 菜单项目
 * 
 */
public class PopMenuItem {
    private CharSequence name;
    /**
     * 0 means no resource icon, and it stays 0 when a Drawable constructor is used.
     */
    private int          resId              = 0;
    private Drawable drawable;
    /**
     * Stays null until setExternParam is called.
     */
    private HashMap externParam;
    /**
     * Defaults to 0 and can only be changed through setType.
     */
    private int type;

    /**
     * Sets only the label, leaving resId at 0 and drawable null.
     */
    public PopMenuItem(CharSequence name) {
        this.name = name;
    }

    public PopMenuItem(CharSequence name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public PopMenuItem(CharSequence name, Drawable drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * A String argument picks this overload over the CharSequence one as the more specific match,
     * with the same effect.
     */
    public PopMenuItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public PopMenuItem(String name, Drawable drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public HashMap getExternParam() {
        return externParam;
    }

    public void setExternParam(HashMap externParam) {
        this.externParam = externParam;
    }

    public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
