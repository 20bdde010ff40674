package com.app.shanghai.metro.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list with pinned month headers: a header row (itemType 1) shows
 * pinnedHeaderName, a data row (itemType 2) shows data; month groups the rows.
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {
    private final T data;
    private final int itemType;
    private final String pinnedHeaderName;
    private final Object month;

    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName, Object month) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
        this.month = month;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }

    public Object getMonth() {
        return month;
    }
}
