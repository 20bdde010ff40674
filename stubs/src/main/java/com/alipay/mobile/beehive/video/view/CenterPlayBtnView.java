// Stand-in for the beehive video player: the play/pause button in the middle of the player.
package com.alipay.mobile.beehive.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.beehive.R;

public class CenterPlayBtnView extends BaseControllerView {

    ImageView ivPlayBtn;

    public CenterPlayBtnView(Context context) {
        super(context);
    }

    public CenterPlayBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_center_play_btn;
    }

    @Override
    protected void viewInflated(Context context, View root) {
        ivPlayBtn = (ImageView) root.findViewById(R.id.iv_center_play_btn);
        ivPlayBtn.setOnClickListener(new CenterPlayBtnClickListener(this));
    }

    @Override
    public void setPlaying(boolean isplaying) {
        super.setPlaying(isplaying);
        runOnUIThread(new CenterPlayImgUpdater(this));
    }
}
