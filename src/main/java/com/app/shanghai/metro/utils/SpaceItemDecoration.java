/*
 * Gives every RecyclerView item the same offsets: 20 on the left and right and 5 on the top and
 * bottom, each passed through DensityUtil2.dip2px.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanghai.library.util.DensityUtil2;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    public SpaceItemDecoration(Context context){
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top and bottom offsets add up between neighbours, so two stacked items sit 5 + 5 = 10
        // units apart while the list edges get only 5.
        outRect.set(DensityUtil2.dip2px(context, 20),DensityUtil2.dip2px(context, 5),DensityUtil2.dip2px(context, 20),DensityUtil2.dip2px(context, 5));
    }
}
