/*
 * Click handler that HeaderFooterAdapter sets on header and footer views; it calls the recycler
 * view's item click listener with the delegate adapter, the view and the layout position minus the
 * header count.
 */
package com.alipay.mobile.beehive.template.view.recyclerview;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final HeaderFooterAdapter adapter;
    final BosomPullRefreshRecyclerView.BaseViewHolder viewHolder;

    ItemClickListener(HeaderFooterAdapter adapter, BosomPullRefreshRecyclerView.BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The listener is read at click time. Header rows give negative positions, so header 0 of
        // 2 reports -2.
        this.adapter.recyclerView.getOnItemClickListener().onItemClick(this.adapter.delegateAdapter, v, this.viewHolder.getLayoutPosition() - this.adapter.recyclerView.getHeaderCount());
    }
}
