package com.app.shanghai.metro.ui.activities.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.app.shanghai.metro.R;

/**
 * Bottom sheet that shares a content to the channel the user taps (WeChat friends, Moments,
 * Weibo, QQ, DingTalk, Alipay) through the framework's share service, and reports how it ended.
 */
public class ShareDialog extends Dialog {

    /** Told whether the share went through, with the channel's message. */
    public interface ShareResultListener {
        void shareListener(boolean share, String result);
    }

    /** Share channel codes of the share service, in the order of the channel names. */
    private static final int[] CHANNELS = {8, 16, 4, 512, 4096, 16384};

    private ShareResultListener shareResultListener;

    public ShareDialog(Context context, ShareContent shareContent) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.library_share_channels)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            share(shareContent, CHANNELS[position]);
        });
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setShareResultListener(ShareResultListener listener) {
        shareResultListener = listener;
    }

    private void share(ShareContent content, int channel) {
        ShareService service = (ShareService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().getExtServiceByInterface(ShareService.class.getName());
        if (service == null) {
            report(false, getContext().getString(R.string.library_share_failed));
            return;
        }
        service.setShareActionListener(new ShareService.ShareActionListener() {
            @Override
            public void onComplete(int shareType) {
                report(true, getContext().getString(R.string.library_share_done));
            }

            @Override
            public void onException(int shareType, ShareException e) {
                report(false, e.getMessage() == null ? getContext().getString(R.string.library_share_failed) : e.getMessage());
            }
        });
        service.silentShare(content, channel, "screenshot");
    }

    private void report(boolean share, String result) {
        if (shareResultListener != null) {
            shareResultListener.shareListener(share, result);
        }
    }
}
