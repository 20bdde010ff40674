// Stand-in for the beehive video player: the close button over the player.
package com.alipay.mobile.beehive.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.beehive.R;

public class CloseBtnView extends BaseControllerView {

    TextView ivCloseBtn;

    public CloseBtnView(Context context) {
        super(context);
    }

    public CloseBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_close_btn;
    }

    @Override
    protected void viewInflated(Context context, View root) {
        ivCloseBtn = (TextView) root.findViewById(R.id.iv_player_close_btn);
        ivCloseBtn.setOnClickListener(new CloseBtnClickListener(this));
    }
}
