// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): a list item
// that tells a multi-type adapter which layout type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
