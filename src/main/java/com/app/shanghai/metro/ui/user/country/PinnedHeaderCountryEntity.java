package com.app.shanghai.metro.ui.user.country;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the country list: a letter header (itemType 1) shows pinnedHeaderName, a country row
 * (itemType 2) shows data. Serializable because the picked row goes back as the "entity" extra.
 */
public class PinnedHeaderCountryEntity<T extends Serializable> implements MultiItemEntity, Serializable {
    private final T data;
    private final int itemType;
    private final String pinnedHeaderName;

    public PinnedHeaderCountryEntity(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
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
}
