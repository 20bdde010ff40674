/*
 * Lists EnterPassageModel entries. Each row gets a fixed month label and a LinearLayout container
 * that is refilled with row views. convert hands each item to convertPassage, which fetches the
 * container and passes it to fillPassageLayout.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.EnterPassageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyWalletDetailAdapter extends BaseQuickAdapter<EnterPassageModel, BaseViewHolder> {

    protected MyWalletDetailAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterPassageModel item) {
        convertPassage(helper, item);

    }

    protected void convertPassage(BaseViewHolder helper, EnterPassageModel model) {
        helper.setText(R.id.mTvMount, "7月份");
        LinearLayout framePassage = (LinearLayout) helper.getView(R.id.framePassage);
        fillPassageLayout(framePassage, model);

    }
    public void fillPassageLayout(LinearLayout framePassage, EnterPassageModel stationLineModelList) {
        // A null or empty list leaves the container empty, so a recycled row keeps no views from
        // an earlier item.
        if (stationLineModelList.getPoiItemArrayList() == null || stationLineModelList.getPoiItemArrayList().size() == 0) {
            framePassage.removeAllViews();
            return;
        }

        // Clears views left from a previous binding before new rows are added.
        framePassage.removeAllViews();

        // 遍历创建站点View
        stationLineModelList.getPoiItemArrayList();
        // Inflates nine item_ticket_month rows and appends each one to the container.
        for (int i = 0; i < 9; i++) {
            // Inflating with a null parent means each row receives the container's default layout
            // params when addView is called.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_month, null);

            TextView textView2 = (TextView) view.findViewById(R.id.textView2);
            TextView tvIn = (TextView) view.findViewById(R.id.tvIn);
            TextView tvOut = (TextView) view.findViewById(R.id.tvOut);
            TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);

            framePassage.addView(view);
        }
    }
}
