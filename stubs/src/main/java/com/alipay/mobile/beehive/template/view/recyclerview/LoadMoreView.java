package com.alipay.mobile.beehive.template.view.recyclerview;

import android.view.View;

/**
 * Stand-in for the "load more" row at the end of a BosomPullRefreshRecyclerView: it shows the
 * loading, failed or no-more state on its holder's view.
 */
public class LoadMoreView {
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_END = 3;

    private int status = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public void convert(BosomPullRefreshRecyclerView.BaseViewHolder holder) {
        holder.itemView.setVisibility(status == STATUS_DEFAULT ? View.GONE : View.VISIBLE);
    }
}
