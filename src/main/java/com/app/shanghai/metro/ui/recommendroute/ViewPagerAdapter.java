/*
 * Pages through a list of Transit routes, inflating one summary card per page with the route's
 * station text, duration, optional cost and optional walking distance. ViewPager calls
 * instantiateItem to build and attach a card and destroyItem to detach it. The card view itself is
 * the page key, which isViewFromObject compares by identity. A registered OnPagerItemClickListener
 * is told about ImageView clicks passed to onClick.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Holds its own copy of the list passed in, so adding to or removing from the caller's list
     * does not change the page count.
     */
    private List<Transit> transits = new ArrayList<>();
    private OnPagerItemClickListener listener;


    public ViewPagerAdapter(Context context, List<Transit> list) {
        this.context = context;
        transits.addAll(list);

    }


    @Override
    public int getCount() {
        return transits.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public View createItemView(ViewGroup container, int position) {

        // Inflated with no parent, then attached to the container at the end of this method.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);

        TextView tvLineName = (TextView) inflate.findViewById(R.id.tv_lineName);
        TextView tvTime = (TextView) inflate.findViewById(R.id.tv_time);
        TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        TextView tv_unit1 = (TextView) inflate.findViewById(R.id.tv_unit1);
        TextView tv_walkDistance = (TextView) inflate.findViewById(R.id.tv_walkDistance);


        tvLineName.setText(StringUtils.stationName(transits.get(position).transitInfo));
        tvTime.setText(DateUtil2.formatDuration(transits.get(position).duration));

        // Cost is hidden when it is empty or the literal "[]"; otherwise it must parse as a float,
        // or Float.valueOf throws.
        if (TextUtils.isEmpty(transits.get(position).cost) || transits.get(position).cost.equals("[]")){
            tv_price.setVisibility(View.GONE);
            tv_unit1.setVisibility(View.GONE);
        }else {
            tv_price.setVisibility(View.VISIBLE);
            tv_unit1.setVisibility(View.VISIBLE);
            tv_price.setText(context.getString(R.string.cost,Float.valueOf(transits.get(position).cost)));
        }

        // This block runs last, so it decides tv_unit1's final visibility. With cost "[]" and
        // walking distance "850", tv_unit1 ends up visible while the price stays hidden.
        // walkingDistance must be non-null and either "[]" or parsable as a double.
        if (transits.get(position).walkingDistance.equals("[]")){
            tv_unit1.setVisibility(View.GONE);
            tv_walkDistance.setVisibility(View.GONE);
        }else {
            tv_unit1.setVisibility(View.VISIBLE);
            tv_walkDistance.setVisibility(View.VISIBLE);
            tv_walkDistance.setText(context.getString(R.string.distance,Double.valueOf(transits.get(position).walkingDistance)));
        }

        container.addView(inflate);


        return inflate;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
          return createItemView(container,position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       // Removes the same view that instantiateItem returned for this page.
       container.removeView((View) object);
    }


    @Override
    public void onClick(View v) {
        // Only ImageView clicks are forwarded, and they carry the fixed code -1 instead of a page
        // index.
        if (v == null) return;
        if (v instanceof ImageView) {
            if (listener != null) {
                listener.onItemClick(v, -1);
            }
        }
    }

    public void setListener(OnPagerItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnPagerItemClickListener {
        void onItemClick(View v, int code);
    }
}
