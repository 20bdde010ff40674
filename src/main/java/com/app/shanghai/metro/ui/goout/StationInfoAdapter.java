/*
 * Lists stations in a quick adapter built on the station_info_item layout; each row shows the
 * station name and its distance as converted by meterToKilometer.
 */
package com.app.shanghai.metro.ui.goout;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 附近站点
 */
public class StationInfoAdapter extends BaseQuickAdapter<Station, BaseViewHolder> {


    public StationInfoAdapter(List<Station> data) {
        super(R.layout.station_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        fillItem(helper, item);
    }

    /**
     * Protected, so a subclass can replace how a row is filled while convert keeps delegating
     * here.
     */
    protected void fillItem(BaseViewHolder helper, Station item) {
        helper.setText(R.id.stationName, item.stName);
        helper.setText(R.id.distance, StringUtils.meterToKilometer(item.distance));
    }
}
