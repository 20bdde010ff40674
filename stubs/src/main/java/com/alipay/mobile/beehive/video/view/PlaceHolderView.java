// Stand-in for the beehive video player: the picture shown before playback starts; a tap plays.
package com.alipay.mobile.beehive.video.view;

import android.graphics.drawable.Drawable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.beehive.R;

public class PlaceHolderView extends BaseControllerView {

    ImageView ivPlaceHolder;

    public PlaceHolderView(Context context) {
        super(context);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_place_holder;
    }

    @Override
    protected void viewInflated(Context context, View root) {
        ivPlaceHolder = (ImageView) root.findViewById(R.id.iv_player_place_holder);
        ivPlaceHolder.setOnClickListener(new PlaceHolderClickListener(this));
    }

    public void setPlaceHolder(android.graphics.drawable.Drawable drawable) {
        runOnUIThread(new PlaceHolderImageUpdater(this, drawable));
    }
}
