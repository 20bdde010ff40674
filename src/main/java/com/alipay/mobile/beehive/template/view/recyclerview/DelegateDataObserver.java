/*
 * Receives change events from the wrapped item adapter and passes each one to the matching
 * dispatch method of HeaderFooterAdapter, which adds the header offset before notifying
 * RecyclerView. HeaderFooterAdapter holds one instance and registers it on each delegate that
 * setDelegateAdapter accepts.
 */
package com.alipay.mobile.beehive.template.view.recyclerview;

import android.support.v7.widget.RecyclerView;

final class DelegateDataObserver extends RecyclerView.AdapterDataObserver {
    /**
     * The wrapping adapter that gets every forwarded event; fixed at construction.
     */
    final HeaderFooterAdapter adapter;

    private DelegateDataObserver(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }

    DelegateDataObserver(HeaderFooterAdapter adapter, byte b) {
        this(adapter);
    }

    @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
    public final void onChanged() {
        this.adapter.dispatchDataSetChanged();
    }

    @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.adapter.dispatchItemRangeChanged(positionStart, itemCount);
    }

    @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.adapter.dispatchItemRangeChangedWithPayload(positionStart, itemCount, payload);
    }

    @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.adapter.dispatchItemRangeInserted(positionStart, itemCount);
    }

    @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.adapter.dispatchItemRangeRemoved(positionStart, itemCount);
    }

    @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // itemCount is not passed on, because dispatchItemMoved takes only the two positions and
        // reports a single move.
        this.adapter.dispatchItemMoved(fromPosition, toPosition);
    }
}
