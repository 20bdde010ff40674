/*
 * Shows metro lines as a selectable list. Each row shows the short Chinese name when the language
 * is "zh" and the English name otherwise. The selected row is drawn in blue text on white, and the
 * rest in grey on the window background. setSelectedPosition moves the highlight by refreshing
 * only the old and new rows.
 */
package com.app.shanghai.metro.ui.choicestation;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * <p>站点：线路</p>
 *
 */

public class StationTypeAdapter extends BaseQuickAdapter<Line, BaseViewHolder> {

    public StationTypeAdapter(ArrayList<Line> lines) {
        super(R.layout.list_item_station_type, lines);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Line line) {
        bindLine(baseViewHolder, line);
    }

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        int preSecected = this.selectedPosition;
        // notifyItemChanged only schedules a rebind, so both rows bind against the final
        // selectedPosition. If the old and new positions are the same, that row is refreshed
        // twice.
        this.selectedPosition = -1;
        notifyItemChanged(preSecected);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bindLine(BaseViewHolder baseViewHolder, Line line) {
        if (AppLanguageUtils.getCurrentLanguage().equals("zh")) {
            baseViewHolder.setText(R.id.tv_name, line.lineNameShort);
        } else {
            baseViewHolder.setText(R.id.tv_name, line.lineNameEn);

        }
        // The row's adapter index is what gets compared with selectedPosition.
        if (baseViewHolder.getAdapterPosition() == selectedPosition) {
            baseViewHolder.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.selected_blue));
            baseViewHolder.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.bg_white));

        } else {
            baseViewHolder.setTextColor(R.id.tv_name, mContext.getResources().getColor(com.app.shanghai.library.R.color.font_gray_3));
            baseViewHolder.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(com.app.shanghai.library.R.color.bg_window));

        }
    }

}
