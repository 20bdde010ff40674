/*
 * Moves the checkmark to the clicked row, records its item as the adapter's selection and reports
 * it through onPoiChecked.
 */
package com.alipay.android.mapassist.ui.adapter;

import android.view.View;

import com.alipay.mobile.commonui.widget.APMultiTextTableView;
import com.alipay.mobile.map.model.geocode.PoiItem;

final class MapAssistItemClickListener implements View.OnClickListener {
    final MapAssistAdapter adapter;

    MapAssistItemClickListener(MapAssistAdapter mapAssistAdapter) {
        this.adapter = mapAssistAdapter;
    }
    
    @Override
    public final void onClick(View v) {
        // Depends on getView having tagged the row with its PoiItem.
        adapter.selectedPoi = (PoiItem) v.getTag();
        // Hides the old mark before the field is overwritten; when the same row is clicked again
        // it is hidden and then shown.
        if (adapter.selectedView != null) {
            adapter.selectedView.getRightImageView().setVisibility(View.GONE);
        }
        adapter.selectedView = (APMultiTextTableView) v;
        adapter.selectedView.getRightImageView().setVisibility(View.VISIBLE);
        adapter.activity.onPoiChecked(adapter.selectedPoi);
    }
    
}
