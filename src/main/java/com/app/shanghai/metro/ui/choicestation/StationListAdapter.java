/*
 * Binds metro stations into list rows. Each row shows the station name in Chinese or English and a
 * row of icons for the other lines that serve the station. The line set by setCurrentLine is left
 * out of the icons, and setCompact chooses how much right padding the icon row gets. As a
 * SectionIndexer it treats a section number as the character code of a station's first letter.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>站点列表</p>
 */

public class StationListAdapter extends BaseQuickAdapter<Station, BaseViewHolder> implements SectionIndexer {

    /**
     * The line being browsed. It may be null, in which case every line of a station gets an icon.
     */
    private String currentLine;
    private boolean compact = true;
    private String language = "";

    public StationListAdapter(ArrayList<Station> stations) {
        super(R.layout.list_item_station_layout, stations);

        language = SharePreferenceUtils.getString("language");
    }

    public void setCurrentLine(String currentLine) {
        this.currentLine = currentLine;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Station station) {
        bindStation(baseViewHolder, station);
    }

    protected void bindStation(BaseViewHolder holder, Station station) {
        // Only the exact language code "zh" shows the Chinese name; any other setting shows the
        // English name.
        if (AppLanguageUtils.getCurrentLanguage().equals("zh")) {
            holder.setText(R.id.tv_station_name, station.stName);
        } else {
            holder.setText(R.id.tv_station_name, station.stNameEn);
        }
        // This adapter always hides the letter header.
        holder.setVisible(R.id.tv_letter, false);
        // The divider above the first row is hidden, so the list does not start with a line.
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.line_above, false);
        } else {
            holder.setVisible(R.id.line_above, true);
        }

        addLineIcons((LinearLayout) holder.getView(R.id.check_in_lines_layout), station.lines);

    }

    /**
     * 增加线路标志
     */
    private void addLineIcons(LinearLayout llLayout, String lines) {
        int icon;
        // Rows are recycled, so icons from the row's previous station are removed first. A null or
        // empty lines string leaves the row empty.
        llLayout.removeAllViews();

        if (TextUtils.isEmpty(lines))
            return;

        // lines is a comma list such as "10,2,1". The sort compares strings, giving "1","10","2"
        // rather than numeric order.
        String[] lineArray = lines.split(",");
        // 线路从低到高排序
        Arrays.sort(lineArray);
        for (int i = 0; i < lineArray.length; i++) {
            // The current line is skipped whether it matches as given or with a leading zero. With
            // currentLine "03", a station entry "3" is caught by the second check.
            if (TextUtils.equals(currentLine, lineArray[i]))
                continue;
            if (TextUtils.equals(currentLine, "0" + lineArray[i]))
                continue;
            icon = ResourceUtils.getLineNumIcon(lineArray[i]);
            ImageView ivStation = new ImageView(mContext);
            ivStation.setImageResource(icon);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, while the padding below is converted from dp.
            layoutParams.setMargins(10, 5, 10, 5);
            // Padding is set on the whole layout and repeated for each icon, so it is applied only
            // when at least one icon is added.
            if (compact) {
                llLayout.setPadding(0, 0, DensityUtil2.dp2px(mContext, 15), 0);
            } else {
                llLayout.setPadding(0, 0, DensityUtil2.dp2px(mContext, 1), 0);
            }

            ivStation.setLayoutParams(layoutParams);

            llLayout.addView(ivStation);
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are returned; positions and sections are worked out from first
        // letters below.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            // The section index is compared with the upper-cased first character. For example,
            // section 65 ('A') returns the first station whose firstLetter starts with "a" or "A",
            // or -1 if there is none.
            if (mData.get(i).firstLetter.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character's code, so "B" gives 66; an empty firstLetter throws.
        return mData.get(position).firstLetter.charAt(0);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
