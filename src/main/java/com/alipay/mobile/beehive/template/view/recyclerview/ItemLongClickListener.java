/*
 * Long-click handler that HeaderFooterAdapter sets on header and footer views; it calls the
 * recycler view's long-click listener with the delegate adapter, the view and the layout position
 * minus the header count.
 */
package com.alipay.mobile.beehive.template.view.recyclerview;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final HeaderFooterAdapter adapter;
    final BosomPullRefreshRecyclerView.BaseViewHolder viewHolder;

    ItemLongClickListener(HeaderFooterAdapter adapter, BosomPullRefreshRecyclerView.BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        // The listener's return value is passed back, so it decides whether Android treats the
        // long click as consumed.
        return this.adapter.recyclerView.getOnItemLongClickListener().onItemLongClick(this.adapter.delegateAdapter, v, this.viewHolder.getLayoutPosition() - this.adapter.recyclerView.getHeaderCount());
    }
}
