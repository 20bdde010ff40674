/*
 * Draws a step indicator in which each row has an icon, a name and left and right connecting
 * lines, styled by the row's position relative to currentPosition. Rows before the current step
 * look completed, the current row shows the in-progress icon, and later rows use the default icon
 * with grey text and lines. setCurrentPosition moves the active step and redraws every row.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.library.R;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class StepIndicatorAdapter extends BaseQuickAdapter<StepIndicatorBean, BaseViewHolder> {

    /**
     * Index of the active step; a negative value means no step has started.
     */
    private int currentPosition;

    public StepIndicatorAdapter(@Nullable ArrayList<StepIndicatorBean> data,int currentStep) {
        super(R.layout.item_order_status, data);
        currentPosition = currentStep;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Redraws every row, since each row's styling depends on this index.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StepIndicatorBean item) {
        convertStep(helper, item);
    }
    protected void convertStep(BaseViewHolder helper, StepIndicatorBean item){
        TextView tvLeftLine = helper.getView(R.id.tv_left_line);
        TextView tvRightLine = helper.getView(R.id.tv_right_line);
        TextView tvStepName = helper.getView(R.id.tv_step_name);
        ImageView ivStepState = helper.getView(R.id.iv_step_state);

        tvStepName.setText(item.getStepName());
        ivStepState.setImageResource(item.getCompletedIcon());

        // Each bind first resets to the completed look, because holders are recycled and may carry
        // another row's colours.
        tvStepName.setTextColor(mContext.getResources().getColor(R.color.color_202020));
        tvLeftLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_d0d0d0));
        tvRightLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_d0d0d0));
        tvLeftLine.setVisibility(View.VISIBLE);
        tvRightLine.setVisibility(View.VISIBLE);

        int layoutPosition = helper.getLayoutPosition();
        // The first row never has a left line. It shows completed even when currentPosition is 0,
        // and shows the default look only when currentPosition is negative.
        if(layoutPosition==0){
            tvLeftLine.setVisibility(View.GONE);
            if(currentPosition<0){
                ivStepState.setImageResource(item.getDefaultIcon());
                tvStepName.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                tvRightLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_b9b9b9));
            }
        }else {
            // For example, with four steps and currentPosition 2: row 1 stays completed, row 2
            // gets the in-progress icon, and row 3 is grey and hides its right line as the last
            // row.
            if (layoutPosition > currentPosition) {
                ivStepState.setImageResource(item.getDefaultIcon());
                tvStepName.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                tvLeftLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_b9b9b9));
                tvRightLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_b9b9b9));
                if (layoutPosition == mData.size() - 1) {
                    tvRightLine.setVisibility(View.GONE);
                }
            } else if (layoutPosition == currentPosition) {
                ivStepState.setImageResource(item.getHandingIcon());
            }
        }

    }
}
