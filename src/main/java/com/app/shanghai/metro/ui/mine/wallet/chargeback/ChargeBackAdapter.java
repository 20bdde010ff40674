/*
 * Shows each travel type as a draggable row, putting its configName into the row's text view.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChargeBackAdapter extends BaseItemDraggableAdapter {
    public ChargeBackAdapter(List data) {
        super(R.layout.item_charge_back, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // Every item must be a TravelTypeModel; any other object fails at this cast.
        bindTravelType(helper, (TravelTypeModel) o);
    }

    protected void bindTravelType(BaseViewHolder holder, TravelTypeModel travelType) {
        holder.setText(R.id.tv_charge_back, travelType.configName);
    }
}
