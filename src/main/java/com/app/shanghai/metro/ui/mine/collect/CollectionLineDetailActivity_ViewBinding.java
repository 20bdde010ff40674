/*
 * Assigns CollectionLineDetailActivity's nine view fields from the layout, each looked up by id
 * and cast to the field's type; a missing id throws when the constructor runs. No click handlers
 * are bound, so unbind only nulls the fields and the target. A second unbind call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class CollectionLineDetailActivity_ViewBinding<T extends CollectionLineDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CollectionLineDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The ids text1 to text4 go to tvTime, tvRouteCost, tvImage and tvStepNum, in that order.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.being_in_transit, "field 'tvName'", TextView.class);
        target.mTvGettingOffRemind = Utils.findRequiredViewAsType(source, R.id.tv_get_off_vehicle_remind, "field 'mTvGettingOffRemind'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvTime'", TextView.class);
        target.tvRouteCost = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tvRouteCost'", TextView.class);
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.text3, "field 'tvImage'", TextView.class);
        target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.text4, "field 'tvStepNum'", TextView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mTopLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a finished unbind, which makes this method single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.tvStartTime = null;
        target.tvName = null;
        target.mTvGettingOffRemind = null;
        target.tvTime = null;
        target.tvRouteCost = null;
        target.tvImage = null;
        target.tvStepNum = null;
        target.mTopLayout = null;

        this.target = null;
    }
}
