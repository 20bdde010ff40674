package com.app.shanghai.metro.ui.view;

import android.content.Context;

import com.app.shanghai.metro.output.StationRunTime;

/**
 * The arrival row of the home screen; it shows and counts down the next trains like
 * ArriveTimeItemView.
 */
public class ArriveTimeHomeItemView extends ArriveTimeItemView {

    public ArriveTimeHomeItemView(Context context, StationRunTime runTime, String stationName) {
        super(context, runTime, stationName);
    }
}
