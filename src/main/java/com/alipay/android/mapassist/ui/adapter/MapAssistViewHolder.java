/*
 * Row holder stored in the row's tag, so recycled rows skip the findViewById call.
 */
package com.alipay.android.mapassist.ui.adapter;

import com.alipay.mobile.commonui.widget.APMultiTextTableView;

final class MapAssistViewHolder {
    final MapAssistAdapter  adapter;
    APMultiTextTableView    itemView;
    
    MapAssistViewHolder(MapAssistAdapter mapAssistAdapter) {
        this.adapter = mapAssistAdapter;
    }
}
