/*
 * Base adapter for the multi-type record lists. A subclass registers its item types. Each time it
 * is attached to a RecyclerView or a holder is attached to the window, it passes item type 1 to
 * FullSpanUtil; RidingRecordFragment maps type 1 to its header row.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    protected abstract void initItemTypes();

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        // This runs from the super constructor chain, before any subclass field initializer, so an
        // override must not read its own fields.
        initItemTypes();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }
}
