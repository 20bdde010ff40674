package com.app.shanghai.metro.ui.search.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the voice search transcript. The type picks the row layout in SearchAdatper: 1 the
 * listening prompt, 2 the retry prompt, 3 the words heard (title), 4 and 5 the company and home
 * shortcuts, 6 the no-result row.
 */
public class SearchItem implements MultiItemEntity {
    private int itemType;
    private String title;

    public SearchItem(int itemType) {
        this.itemType = itemType;
    }

    public SearchItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }
}
