/*
 * Renders each entrance model as a row: the title with the search keyword and an exit label
 * removed, a divider hidden on the last row, and a grid of nearby place names two per line. The
 * keyword comes from the constructor and is applied to every row. fillPoiLayout rebuilds the place
 * grid from scratch on each bind, so a reused row never keeps children from an earlier item.
 */
package com.app.shanghai.metro.ui.enterpassage;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.EnterPassageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnterPassageAdapter extends BaseQuickAdapter<EnterPassageModel, BaseViewHolder> {

    /**
     * Station name removed from every title; replaceAll treats it as a regular expression, so
     * characters such as parentheses or dots in it act as pattern syntax.
     */
    private String keyword;
    public EnterPassageAdapter(String keyword, @Nullable List<EnterPassageModel> data) {
        super(R.layout.item_enter_passage, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterPassageModel item) {
        bindPassage(helper, item);
    }

    protected void bindPassage(BaseViewHolder helper, EnterPassageModel item) {
        helper.setText(R.id.tv_title, item.getTitleName().replaceAll(keyword, "").replace(mContext.getString(R.string.title_exit), ""));
        fillPoiLayout((LinearLayout) helper.getView(R.id.linear_poi), item);
        // The row at position size minus one hides its divider and every other row shows it; both
        // branches are needed because row holders are reused.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
    }

    /**
     * 周边poi
     */
    public void fillPoiLayout(LinearLayout linearPoi, EnterPassageModel passage) {
        if (passage.getPoiItemArrayList() == null || passage.getPoiItemArrayList().size() == 0) {
            linearPoi.removeAllViews();
            return;
        }
        linearPoi.removeAllViews();
        ArrayList<PoiItem> items = passage.getPoiItemArrayList();
        int size = items.size();
        // Pairs items into rows, and i stops before size minus one: with 5 items the rows hold
        // (0,1) and (2,3), leaving item 4 for the block below.
        for (int i = 0; i < size - 1; i += 2) {
            View poiView = LayoutInflater.from(mContext).inflate(R.layout.layout_enter_passage, null);
            TextView textPoiOne = (TextView) poiView.findViewById(R.id.text_poi_one);
            TextView textPoiTwo = (TextView) poiView.findViewById(R.id.text_poi_two);
            textPoiOne.setText(items.get(i).getTitle());
            textPoiTwo.setText(items.get(i + 1).getTitle());
            linearPoi.addView(poiView);
        }
        // A trailing odd item gets its own row only when there are fewer than six items; its
        // second slot is made invisible rather than gone, so the column width stays. With 7 items,
        // item 6 gets no row.
        if (size < 6 && (items.size() % 2 == 1)) {
            View poiView = LayoutInflater.from(mContext).inflate(R.layout.layout_enter_passage, null);
            TextView textPoiOne = (TextView) poiView.findViewById(R.id.text_poi_one);
            TextView textPoiTwo = (TextView) poiView.findViewById(R.id.text_poi_two);
            textPoiOne.setText(items.get(items.size() - 1).getTitle());
            textPoiTwo.setVisibility(View.INVISIBLE);
            linearPoi.addView(poiView);
        }
    }
}
