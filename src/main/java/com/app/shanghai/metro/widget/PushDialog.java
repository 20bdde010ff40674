/*
 * Shows a push message as a small banner pinned to the top of the screen. onCreate inflates and
 * binds the layout, sizes the window, then fills in the title and content and starts a countdown
 * that closes the dialog by itself. The cancel button closes it. The detail button may first open
 * a screen built from the message, then closes it.
 */
package com.app.shanghai.metro.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class PushDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    private PushMsgBean pushMsg;
    private Context context;

    public PushDialog(@NonNull Context context, PushMsgBean pushMsgBean) {
        super(context, R.style.custom_dialog3);
        this.pushMsg = pushMsgBean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.push_dialog, null);
        setContentView(view);
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Removes the dimming, so the screen behind stays fully visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Width is 90% of the screen width, for example 972 px on a 1080 px screen; height comes
        // from converting 110 dp with DensityUtil2.dip2px.
        params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
        params.height = DensityUtil2.dip2px(context, 110.0F);
        window.setGravity(Gravity.TOP);
        window.setAttributes(params);

        initViews();
    }

    private void initViews() {
        tvTitle.setText(pushMsg.getTitle());
        tvContent.setText(pushMsg.getContent());
        // The content text and the detail button show with or without a URL: the detail target
        // comes from the message id (see IntentNavigator.buildPushIntent).
        // 开始6秒计时
        TimeCountUtil.timeCount(6, new TimeCountUtil.CompleteListener() {
            @Override
            public void onComplete() {
                try {

                    // Dismisses only while the host activity is alive and the dialog is still
                    // showing. A context that is not an Activity throws on the cast, which the
                    // catch swallows, so in that case the dialog stays open.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        if (null != PushDialog.this && PushDialog.this.isShowing() )
                        {
                            dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick({R.id.tv_detail, R.id.tv_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_detail:
                if (pushMsg != null && !StringUtils.equals(pushMsg.getUrl(), "metro://start")) {
                    Intent intent = IntentNavigator.buildPushIntent(context, pushMsg);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
                dismiss();
                break;
        }
    }

    public interface ScreenDialogListener {
        void onClick();
    }
}
