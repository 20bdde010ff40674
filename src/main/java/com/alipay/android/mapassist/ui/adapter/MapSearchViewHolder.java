/*
 * Caches a result row's table view in the row's tag so MapSearchAdapter can reuse it.
 */
package com.alipay.android.mapassist.ui.adapter;

import com.alipay.mobile.commonui.widget.APMultiTextTableView;

final class MapSearchViewHolder {
    final MapSearchAdapter  adapter;
    APMultiTextTableView    itemView;
    
    MapSearchViewHolder(MapSearchAdapter mapSearchAdapter) {
        this.adapter = mapSearchAdapter;
    }
}
