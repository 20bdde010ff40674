/*
 * Wraps a caller's item adapter so that one list shows the recycler view's header views, then the
 * delegate's items, then its footer views, then one load-more row. Positions and view types are
 * mapped both ways: header, footer and load-more rows get reserved types from 100000 up, and
 * delegate items keep their own types with positions shifted by the header count. Delegate change
 * events come back through DelegateDataObserver and are re-sent with the same shift. With a
 * GridLayoutManager, HeaderFooterSpanSizeLookup widens the non-delegate rows to the full span.
 */
package com.alipay.mobile.beehive.template.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.List;

final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read by onCreateViewHolder to decide whether header and footer views need staggered-grid
     * layout params; it is refreshed from the recycler view in the constructor and
     * setDelegateAdapter, or set directly by setLayoutManager.
     */
    private RecyclerView.LayoutManager layoutManager;
    BosomPullRefreshRecyclerView recyclerView;
    RecyclerView.Adapter delegateAdapter;
    /**
     * A single instance is kept so the same object can later be unregistered from the delegate.
     */
    private DelegateDataObserver dataObserver = new DelegateDataObserver(this, (byte) 0);

    HeaderFooterAdapter(Context context, BosomPullRefreshRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        // The span lookup is installed only if the view already has a GridLayoutManager at this
        // point.
        setupSpanSizeLookup(recyclerView);
        this.layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * The old delegate is detached and its observer removed before the new one is stored, so
     * events from the old adapter stop arriving here. The new delegate is attached and observed
     * only when a recycler view is set.
     */
    final void setDelegateAdapter(RecyclerView.Adapter adapter) {
        if (this.delegateAdapter != null) {
            if (this.recyclerView != null) {
                this.delegateAdapter.onDetachedFromRecyclerView(this.recyclerView);
            }
            this.delegateAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        this.delegateAdapter = adapter;
        if (this.recyclerView != null) {
            this.delegateAdapter.onAttachedToRecyclerView(this.recyclerView);
            this.layoutManager = this.recyclerView.getLayoutManager();
            this.delegateAdapter.registerAdapterDataObserver(this.dataObserver);
        }
    }

    final int getDelegateItemCount() {
        int itemCount = 0;
        if (this.delegateAdapter != null) {
            itemCount = this.delegateAdapter.getItemCount();
        }
        return itemCount;
    }

    /**
     * Only replaces the cached manager used in onCreateViewHolder; no span lookup is installed
     * here.
     */
    final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    final RecyclerView.Adapter getDelegateAdapter() {
        return this.delegateAdapter;
    }

    /**
     * Called only for header and footer holders, and only when a listener is already set when the
     * holder is created; holders made earlier keep their state when listeners change later.
     */
    private void bindItemListeners(BosomPullRefreshRecyclerView.BaseViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        if (itemView != null && this.recyclerView != null) {
            if (this.recyclerView.getOnItemClickListener() != null) {
                itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
            }
            if (this.recyclerView.getOnItemLongClickListener() != null) {
                itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder));
            }
        }
    }

    /**
     * The grid's current lookup is wrapped rather than replaced, so the delegate's own span sizes
     * still apply to its items.
     */
    private void setupSpanSizeLookup(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof GridLayoutManager) && (recyclerView instanceof BosomPullRefreshRecyclerView)) {
            BosomPullRefreshRecyclerView bosomPullRefreshRecycleView = (BosomPullRefreshRecyclerView) recyclerView;
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(this, bosomPullRefreshRecycleView, gridLayoutManager, gridLayoutManager.getSpanSizeLookup()));
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering here stops delegate changes from reaching this adapter; only
        // setDelegateAdapter registers the observer again.
        if (this.delegateAdapter != null) {
            this.delegateAdapter.unregisterAdapterDataObserver(this.dataObserver);
            this.delegateAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the attach is forwarded; the data observer is not registered here.
        if (this.delegateAdapter != null) {
            this.delegateAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only delegate item holders, whose view types are below 100000, are forwarded to the
        // delegate. This is the same check in all three view callbacks below.
        if (this.delegateAdapter != null && this.recyclerView != null && holder.getItemViewType() < 100000) {
            this.delegateAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (this.delegateAdapter != null && this.recyclerView != null && holder.getItemViewType() < 100000) {
            this.delegateAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (this.delegateAdapter != null && this.recyclerView != null && holder.getItemViewType() < 100000) {
            this.delegateAdapter.onViewRecycled(holder);
        }
    }

    // Header types start at 100000, footer types at 101001, the load-more item uses 102001.
    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // headerCount stays 0 without a recycler view, so positions go straight to the delegate.
        // Example with 2 headers, 5 items and 1 footer: positions 0 and 1 give 100000 and 100001,
        // 2 to 6 give the delegate's types for 0 to 4, 7 gives footerIndex 0 and type 101001, and
        // 8 equals 2+5+1 and gives 102001.
        int headerCount = 0;
        if (this.recyclerView != null) {
            headerCount = this.recyclerView.getHeaderCount();
            if (position < headerCount) {
                return 100000 + position;
            }
            int delegateItemCount = 0;
            if (this.delegateAdapter != null) {
                delegateItemCount = this.delegateAdapter.getItemCount();
            }
            int footerIndex = (position - delegateItemCount) - headerCount;
            if (footerIndex >= 0 && footerIndex < this.recyclerView.getFooterCount()) {
                return 101001 + footerIndex;
            }
            if (position == this.recyclerView.getHeaderCount() + delegateItemCount + this.recyclerView.getFooterCount()) {
                return 102001;
            }
        }
        // -1 is returned when there is no delegate.
        int rawItemViewType = -1;
        if (this.delegateAdapter != null) {
            rawItemViewType = this.delegateAdapter.getItemViewType(position - headerCount);
        }
        // A delegate type at or above 100000 would fall into the reserved header, footer and
        // load-more ranges, so it is rejected.
        if (rawItemViewType >= 100000) {
            throw new IllegalStateException("adapter data view type can't be over 100000");
        }
        return rawItemViewType;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerOrFooterView;
        if (this.recyclerView != null) {
            // An index outside the header list leaves the view null, and creation then falls to
            // the delegate below.
            if (100000 <= viewType && viewType < 101001) {
                List<View> headViews = this.recyclerView.getHeaderView();
                int index = viewType - 100000;
                if (index >= 0 && index < headViews.size()) {
                    headerOrFooterView = headViews.get(index);
                } else {
                    headerOrFooterView = null;
                }
            } else if (viewType >= 101001) {
                List<View> footViews = this.recyclerView.getFooterViews();
                int index = viewType - 101001;
                if (index >= 0 && index < footViews.size()) {
                    headerOrFooterView = footViews.get(index);
                } else {
                    headerOrFooterView = null;
                }
            } else {
                headerOrFooterView = null;
            }
            if (viewType != 102001) {
                if (headerOrFooterView != null) {
                    // Staggered grids need their own LayoutParams type: the view's width and
                    // height are copied, or MATCH_PARENT by WRAP_CONTENT is used if it has none,
                    // and full span makes the row cross every column.
                    if (this.layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager.LayoutParams layoutParams = null;
                        ViewGroup.LayoutParams originalParams = headerOrFooterView.getLayoutParams();
                        if (originalParams != null) {
                            layoutParams = new StaggeredGridLayoutManager.LayoutParams(originalParams.width, originalParams.height);
                        }
                        if (layoutParams == null) {
                            layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                        }
                        layoutParams.setFullSpan(true);
                        headerOrFooterView.setLayoutParams(layoutParams);
                    }
                    // The same header or footer View object is wrapped each time a holder is
                    // created for its type.
                    BosomPullRefreshRecyclerView.BaseViewHolder viewHolder = new BosomPullRefreshRecyclerView.BaseViewHolder(headerOrFooterView);
                    bindItemListeners(viewHolder);
                    return viewHolder;
                }
            } else {
                return this.recyclerView.getFooterLoadingViewHolder(parent);
            }
        }
        RecyclerView.ViewHolder realHolder = null;
        if (this.delegateAdapter != null) {
            realHolder = this.delegateAdapter.onCreateViewHolder(parent, viewType);
        }
        // RecyclerView needs a non-null holder, so an empty placeholder view is used when there is
        // no delegate or it returns null.
        if (realHolder == null) {
            return new BosomPullRefreshRecyclerView.BaseViewHolder(new View(this.context));
        }
        return realHolder;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        int count = 0;
        if (this.delegateAdapter != null) {
            count = this.delegateAdapter.getItemCount();
        }
        if (this.recyclerView != null) {
            // The extra 1 is the load-more row. It is always counted when a recycler view is set,
            // so an empty list with no headers or footers still has 1 row.
            count = count + this.recyclerView.getHeaderCount() + this.recyclerView.getFooterCount() + 1;
        }
        return count;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.recyclerView != null) {
            // Called for every bound position, headers and footers included, before any type
            // checks.
            this.recyclerView.autoLoadMore(position);
        }
        if (holder.getItemViewType() == 102001) {
            // The load-more row is filled by the LoadMoreView kept in its item view's tag; any
            // other tag leaves it unbound.
            if ((holder.itemView.getTag() instanceof LoadMoreView) && (holder instanceof BosomPullRefreshRecyclerView.BaseViewHolder)) {
                LoadMoreView loadMoreView = (LoadMoreView) holder.itemView.getTag();
                if (loadMoreView != null) {
                    loadMoreView.convert((BosomPullRefreshRecyclerView.BaseViewHolder) holder);
                    return;
                }
                return;
            }
            return;
        }
        int headerCount = 0;
        if (this.recyclerView != null) {
            headerCount = this.recyclerView.getHeaderCount();
            // Header and footer views are supplied whole, so there is nothing to bind for them.
            if (position >= 0 && position < headerCount) {
                return;
            }
            int delegateItemCount = 0;
            if (this.delegateAdapter != null) {
                delegateItemCount = this.delegateAdapter.getItemCount();
            }
            int footerIndex = (position - this.recyclerView.getHeaderCount()) - delegateItemCount;
            if (footerIndex >= 0 && footerIndex < this.recyclerView.getFooterCount()) {
                return;
            }
        }
        // Exceptions from the delegate's bind are logged and swallowed, leaving the holder as it
        // was.
        try {
            if (this.delegateAdapter != null) {
                this.delegateAdapter.onBindViewHolder(holder, position - headerCount);
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BosomPullRefreshRecyclerViewAdapter", throwable);
        }
    }

    final void dispatchDataSetChanged() {
        try {
            // RecyclerView throws if notified while computing layout, so the event is dropped in
            // that state, not queued.
            if (this.recyclerView != null && !this.recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BosomPullRefreshRecyclerViewAdapter", throwable);
        }
    }

    final void dispatchItemRangeChanged(int positionStart, int itemCount) {
        try {
            if (this.recyclerView != null && !this.recyclerView.isComputingLayout()) {
                // An itemCount of 1 or less, 0 included, notifies one item at positionStart.
                // Example: with 2 headers, a delegate change at 3 becomes position 5.
                if (itemCount > 1) {
                    notifyItemRangeChanged(this.recyclerView.getHeaderCount() + positionStart, itemCount);
                } else {
                    notifyItemChanged(this.recyclerView.getHeaderCount() + positionStart);
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BosomPullRefreshRecyclerViewAdapter", throwable);
        }
    }

    final void dispatchItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        try {
            if (this.recyclerView != null && !this.recyclerView.isComputingLayout()) {
                // Unlike dispatchItemRangeChanged, an itemCount of 0 sends nothing here, and the
                // same holds for insert and remove below.
                if (itemCount > 1) {
                    notifyItemRangeChanged(this.recyclerView.getHeaderCount() + positionStart, itemCount, payload);
                } else if (itemCount == 1) {
                    notifyItemChanged(this.recyclerView.getHeaderCount() + positionStart, payload);
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BosomPullRefreshRecyclerViewAdapter", throwable);
        }
    }

    final void dispatchItemRangeInserted(int positionStart, int itemCount) {
        try {
            if (this.recyclerView != null && !this.recyclerView.isComputingLayout()) {
                if (itemCount > 1) {
                    notifyItemRangeInserted(this.recyclerView.getHeaderCount() + positionStart, itemCount);
                } else if (itemCount == 1) {
                    notifyItemInserted(this.recyclerView.getHeaderCount() + positionStart);
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BosomPullRefreshRecyclerViewAdapter", throwable);
        }
    }

    final void dispatchItemRangeRemoved(int positionStart, int itemCount) {
        try {
            if (this.recyclerView != null && !this.recyclerView.isComputingLayout()) {
                if (itemCount > 1) {
                    notifyItemRangeRemoved(this.recyclerView.getHeaderCount() + positionStart, itemCount);
                } else if (itemCount == 1) {
                    notifyItemRemoved(this.recyclerView.getHeaderCount() + positionStart);
                }
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BosomPullRefreshRecyclerViewAdapter", throwable);
        }
    }

    final void dispatchItemMoved(int fromPosition, int toPosition) {
        try {
            if (this.recyclerView != null && !this.recyclerView.isComputingLayout()) {
                // Both positions are shifted by the header count, and exactly one item is reported
                // as moved.
                notifyItemMoved(this.recyclerView.getHeaderCount() + fromPosition, this.recyclerView.getHeaderCount() + toPosition);
            }
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().error("BosomPullRefreshRecyclerViewAdapter", throwable);
        }
    }
}
