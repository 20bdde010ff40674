/*
 * Lists route steps in order. Each row shows the step text as styled spans, and an icon column
 * marks the first row as the start and the last as the end. Rows in between show their index.
 */
package com.alipay.android.mapassist.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alipay.android.mapassist.util.AMapUtil;
import com.alipay.mobile.map.R;

final class RouteDetailAdapter extends BaseAdapter {
    final RouteDetailActivity activity;
    /**
     * One string per step, which may contain markup for AMapUtil.textToSpanned; its length is the
     * row count.
     */
    final String[]  routeNames;

     RouteDetailAdapter(RouteDetailActivity routeActivity, String names[]) {
        super();
        activity = routeActivity;
        routeNames = names;
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    public final Object getItem(int position) {
        return routeNames[position];
    }

    public final int getCount() {
        return routeNames.length;
    }

    /**
     * Reuses a recycled row when one is given, so every field is set again on each bind and no old
     * icon or number is left behind.
     */
    public final View getView(int position, View view, ViewGroup viewgroup) {
        View itemView;
        TextView aligntext;
        if (view == null)
            itemView = LayoutInflater.from(activity).inflate(R.layout.view_detail_item, null);
        else
            itemView = view;
        aligntext = (TextView)itemView.findViewById(R.id.num);
        // Example with four steps: rows show the start icon, 1, 2 and the end icon. With one step,
        // row 0 is also the last row and gets the start icon.
        if (position == 0) {
            aligntext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.route_start, 0);
            aligntext.setText("");
        } else {
            if (position == getCount() - 1) {
                aligntext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.route_end, 0);
                aligntext.setText("");
            } else {
                // Middle rows clear any drawable left from a recycled start or end row.
                aligntext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                aligntext.setText(String.valueOf(position));
            }
        }
        ((TextView)itemView.findViewById(R.id.route_des)).setText(AMapUtil.textToSpanned(routeNames[position]));
        return itemView;
    }
}
