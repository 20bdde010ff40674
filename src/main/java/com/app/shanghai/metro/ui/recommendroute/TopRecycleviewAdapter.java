/*
 * Segment adapter built with layout id 0 whose convert forwards each item to an empty bindSegment,
 * so rows bind nothing unless a subclass overrides it.
 */
package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.output.Segment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopRecycleviewAdapter extends BaseQuickAdapter<Segment, BaseViewHolder> {
    protected TopRecycleviewAdapter() {
        super(0);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Segment item) {
        bindSegment(holder, item);
    }

    protected void bindSegment(final BaseViewHolder holder, Segment item) {
    }
}
