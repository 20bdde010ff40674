/*
 * Binds stations into an alphabetic list where the first station of each first-letter group shows
 * that letter as a header. Each row shows the Chinese station name and an outlined label for every
 * line that serves the station, and it registers the check-in area as a child click target. A row
 * is the start of its group when the first position of its section equals the row's own position.
 * Line labels take their text and colour from ResourceUtils, on a white rounded background with a
 * border in that colour.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

/**
 * <p>站点列表</p>
 */
@Deprecated
public class StationListAdapter2 extends BaseQuickAdapter<Station,BaseViewHolder> implements SectionIndexer {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Station station) {
        bindStation(baseViewHolder,station);
    }

    protected void bindStation(BaseViewHolder holder, Station station){
        holder.setText(R.id.tv_station_name, station.stName);

        // The section is the first character of firstLetter, so "C" gives 67.
        // getPositionForSection scans from the top for the first match, so only that row gets a
        // header, and headers mark groups correctly only when stations sharing a letter are
        // adjacent.
        int section = getSectionForPosition(holder.getLayoutPosition());
        //SectionIndexer的作用是：
        // 1.具体第几个section的position，如getPositionForSection(index)
        // 2.第几个position对应第几个section，如getSectionForPosition(position)
        if (holder.getLayoutPosition() == getPositionForSection(section)) {
            holder.setText(R.id.tv_letter, station.firstLetter);
            holder.setVisible(R.id.tv_letter, true);
            holder.setVisible(R.id.line_above, false);
            // The "#" group shows a string resource as its header instead of the symbol.
            if(TextUtils.equals("#",station.firstLetter)){
                holder.setText(R.id.tv_letter,R.string.other_station);
            }
        } else {
            holder.setVisible(R.id.line_above, true);
            holder.setVisible(R.id.tv_letter, false);
        }

        addLineLabels((LinearLayout) holder.getView(R.id.check_in_lines_layout), station.lines);
       // A tap on check_in_layout is reported through the base adapter's item-child click listener
       // rather than the row click.
       holder.addOnClickListener(R.id.check_in_layout);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).firstLetter.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mData.get(position).firstLetter.charAt(0);
    }



    /**
     * <p>增加带线路标志</p>
     * <p>check_in_lines_layout</p>
     */
    private void addLineLabels(LinearLayout llLayout, String lines){
        View view;
        TextView textView;
        LinearLayout.LayoutParams layoutParams;
        int color;

        // Cleared first because rows are reused. A null or empty lines string leaves no labels.
        llLayout.removeAllViews();

        if(TextUtils.isEmpty(lines))
            return;

        // Sorted as strings, so "10" comes before "2".
        String[] lineArray = lines.split(",");

        // 线路从低到高排序
        Arrays.sort(lineArray);

        for(int i = 0; i < lineArray.length; i++){
            // Inflated without a parent, so the layout root's own params are replaced by the ones
            // set below.
            view = LayoutInflater.from(mContext).inflate(R.layout.line_label_view,null);
            textView = (TextView) view.findViewById(R.id.tv_line_label);
            // getLineColor returns a colour resource id. It is resolved through getResources for
            // the text, and again inside createLineBackground for the border.
            color = ResourceUtils.getLineColor(lineArray[i]);
            textView.setBackgroundDrawable(createLineBackground(color));
            textView.setTextColor(mContext.getResources().getColor(color));

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 20 px left margin spaces the labels apart; it is raw pixels, not dp.
            layoutParams.setMargins(20, 0, 0, 0);
            view.setLayoutParams(layoutParams);

            textView.setText(ResourceUtils.getLineName(lineArray[i]));
            llLayout.addView(view);
        }
    }

    /**
     * Each call builds a new drawable, so labels share no state. It has a white fill, a 10 px
     * corner radius and a 2 px stroke in the resolved colour. color must be a colour resource id.
     */
    public GradientDrawable  createLineBackground(int color) {
        int white = Color.parseColor("#ffffff");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(white);
        drawable.setCornerRadius(10);
        drawable.setStroke(2, mContext.getResources().getColor(color));
        return drawable;
    }

    /**
     * Passes 0 as the layout resource and gives no data. Only subclasses or classes in this
     * package can call it.
     */
    protected StationListAdapter2() {
        super(0);
    }
}
