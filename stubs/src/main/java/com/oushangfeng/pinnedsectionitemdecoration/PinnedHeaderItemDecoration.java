// Stand-in for PinnedSectionItemDecoration (com.oushangfeng, not served): keeps the current section
// header row (rows of the given view type) drawn at the top of the list while it scrolls.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;

    private PinnedHeaderItemDecoration(int headerType) {
        this.headerType = headerType;
    }

    public static class Builder {
        private final int headerType;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(headerType);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        for (int position = first; position >= 0; position--) {
            if (adapter.getItemViewType(position) != headerType) {
                continue;
            }
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                holder = adapter.createViewHolder(parent, headerType);
                adapter.bindViewHolder(holder, position);
                View header = holder.itemView;
                header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            if (holder.itemView.getTop() < 0 || position < first) {
                holder.itemView.draw(canvas);
            }
            return;
        }
    }
}
