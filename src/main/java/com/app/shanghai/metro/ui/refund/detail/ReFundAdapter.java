/*
 * Adapts one refund application's history list for BaseQuickAdapter, with one item_refund_detail
 * row per RefundApplyHistoryModel. Each row shows the status label, remark, time and date, with a
 * dot whose drawable depends on the row's position.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.support.annotation.Nullable;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RefundApplyHistoryModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReFundAdapter extends BaseQuickAdapter<RefundApplyHistoryModel, BaseViewHolder> {

    public ReFundAdapter(@Nullable List<RefundApplyHistoryModel> data) {
        super(R.layout.item_refund_detail, data);
    }
    @Override protected void convert(BaseViewHolder helper, RefundApplyHistoryModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper,RefundApplyHistoryModel item){
        // The last adapter position hides image_down. With a single item, that row is both first
        // and last, so it gets the highlighted dot and no image_down.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setVisible(R.id.image_down, false);
        }
        // Position 0 gets the shape_eda33d_circle dot, and every later row gets
        // shape_dcdcdc_circle.
        if(helper.getAdapterPosition()==0){
            helper.setImageResource(R.id.image_dot, R.drawable.shape_eda33d_circle);
        }else{
            helper.setImageResource(R.id.image_dot, R.drawable.shape_dcdcdc_circle);
        }
        // updateTimeStr must hold at least one comma: "a,b" puts "a" in tv_time and "b" in
        // tv_date, while a string with no comma makes index 1 throw
        // ArrayIndexOutOfBoundsException.
        helper.setText(R.id.tv_time,item.updateTimeStr.split(",")[0])
        .setText(R.id.tv_date,item.updateTimeStr.split(",")[1]).setText(R.id.tv_cur_val,item.refundStatusLabel)
                .setText(R.id.tv_last_val,item.refundRemark);
    }
}
