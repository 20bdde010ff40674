/*
 * Defines the contract for the route detail screen. The view side is called back to show a footer
 * from a TInfo, to signal that loading finished, and to report a collected route as a string. The
 * presenter side loads line details, collects a route with reminder settings, and fills in bus
 * times.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.lineCollectDetailRes;

public interface RouteDetailContract {

    interface RouteCallback extends BaseView{
        void showFooter(TInfo info);

        void onLoadFinished();
        void onRouteCollected(String s);

    }

    abstract class  Presenter extends BasePresenter<RouteCallback>{


        /**
         * Every presenter method returns void, so the caller passes in the target layouts, text
         * views and context, and results are written straight into them.
         */
        abstract void loadLineDetail(LinearLayout startLayout, LinearLayout transferLayout, LinearLayout endLayout, Context mContext, String departureStop, LinearLayout detailLayout, String lastStName, String lineNo);
         abstract void collectRoute(String routeName, String station, lineCollectDetailRes detail, String isReminder, String reminderTime, String departureTime, String collectType);
        abstract void loadBusTime(String time, TextView tvStartTime, TextView tvEndTime, TextView tvNearTime, Busline busline);
    }



}
