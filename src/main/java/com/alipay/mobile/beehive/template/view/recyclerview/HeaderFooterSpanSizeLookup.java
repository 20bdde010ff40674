/*
 * Grid span lookup installed by HeaderFooterAdapter: header, footer and load-more rows take the
 * grid's full span count, and delegate items take what the grid's earlier lookup gives for their
 * delegate position.
 */
package com.alipay.mobile.beehive.template.view.recyclerview;

import android.support.v7.widget.GridLayoutManager;

final class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HeaderFooterAdapter adapter;
    /**
     * The grid's lookup from before this one was installed; if it is null, delegate items take 1
     * span.
     */
    final GridLayoutManager.SpanSizeLookup delegateLookup;
    final GridLayoutManager layoutManager;
    final BosomPullRefreshRecyclerView recyclerView;

    HeaderFooterSpanSizeLookup(HeaderFooterAdapter adapter, BosomPullRefreshRecyclerView recyclerView, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup delegateLookup) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.delegateLookup = delegateLookup;
    }

    @Override // android.support.v7.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        int delegateItemCount;
        // This goes through the adapter's type mapping, which throws if the delegate returns a
        // type of 100000 or more.
        int type = this.adapter.getItemViewType(position);
        boolean isHeader = position >= 0 && position < this.recyclerView.getHeaderCount();
        if (this.adapter.delegateAdapter != null) {
            delegateItemCount = this.adapter.delegateAdapter.getItemCount();
        } else {
            delegateItemCount = 0;
        }
        int footerIndex = (position - delegateItemCount) - this.recyclerView.getHeaderCount();
        boolean isFooter = footerIndex >= 0 && footerIndex < this.recyclerView.getFooterCount();
        if (isHeader || isFooter || type == 102001) {
            return this.layoutManager.getSpanCount();
        }
        if (this.adapter.recyclerView == null || this.delegateLookup == null) {
            return 1;
        }
        // Example: with 2 headers, position 5 asks the earlier lookup about delegate position 3.
        return this.delegateLookup.getSpanSize(position - this.adapter.recyclerView.getHeaderCount());
    }
}
