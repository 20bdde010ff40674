/*
 * Shows an upgrade prompt built from a ClientUpgradeRes and, on confirmation, queues the APK
 * download with the system DownloadManager. onCreate inflates and binds the views before init
 * wires the buttons, so init depends on that binding having run. download registers a
 * DownloadBroadcast on the caller's context, which opens the installer once the download
 * completes. unregisterReceiver releases that receiver when the owner is done.
 */
package com.app.shanghai.metro.widget.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.ResourceUtils2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.LogUtil;

import java.io.File;

public class UpdateDialog extends Dialog {

    static final String TAG = "UpdateDialog";
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.space_line)
    View mSpaceLine;
    @BindView(R.id.ll_dialog)
    LinearLayout mDialogLayout;
    DownloadBroadcast mDownloadBroadcast;
    private ClientUpgradeRes clientUpgradeRes;

    private Context mContext;

    public UpdateDialog(Context context, ClientUpgradeRes clientUpgradeRes) {
        super(context, R.style.custom_dialog);
        mContext = context;
        this.clientUpgradeRes = clientUpgradeRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        ButterKnife.bind(this);
        init();
    }

    @SuppressWarnings("CheckResult")
    public void init() {
        Window window = getWindow();
        // The dialog body is sized to 85% of the screen width, with its height wrapping the
        // content. For example, a 1080 px-wide screen gives (int) (1080 * 0.85) = 918 px.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) ((ScreenUtils.getScreenWidth(getContext())) * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        window.setGravity(Gravity.CENTER);
        if (clientUpgradeRes != null) {
            // Only statuses 202, 203, 204 and 206 get the memo text and click handlers. Any other
            // status, or a null response, leaves both buttons without listeners.
            if (clientUpgradeRes.resultStatus == 202
                    || clientUpgradeRes.resultStatus == 204
                    || clientUpgradeRes.resultStatus == 203
                    || clientUpgradeRes.resultStatus == 206) {
                tv_content.setText(clientUpgradeRes.guideMemo);
                mTvSure.setOnClickListener(view -> {
                    download(clientUpgradeRes.downloadURL);
                    dismiss();
                });
                mTvCancel.setOnClickListener(view -> dismiss());
                // Statuses 203 and 206 hide the cancel button and its divider, and block both
                // back-press and outside-touch dismissal. The only remaining way out is confirming
                // the download.
                if (clientUpgradeRes.resultStatus == 203 || clientUpgradeRes.resultStatus == 206) {
                    mTvCancel.setVisibility(View.GONE);
                    mSpaceLine.setVisibility(View.GONE);
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                }
            }
        }

    }

    /**
     * 下载并启动APP安装窗口
     */
    public void download(String downloadUrl) {
        // 下载配置
        String fileName = mContext.getString(ResourceUtils2.getResourceId(mContext, "string", "app_name")) + ".apk";
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(downloadUrl));
        req.setTitle(fileName);
        req.setMimeType("application/vnd.android.package-archive");

        // 设置下载消息是否通知
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The download goes to the app-specific external Downloads directory. The File built next
        // points at the same path, so the receiver can hand it to the installer.
        req.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);

        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // Any file already at that path from an earlier run is removed before queuing. This way
        // the path given to the receiver refers to the newly downloaded APK.
        if (file.exists()) {
            file.delete();
        }

        long downloadId = downloadManager.enqueue(req);//开始下载
        LogUtil.d(TAG, "downloadId:" + downloadId);

        // 监听广播
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Notification-click and view-downloads actions are registered too, but the receiver acts
        // only on download completion.
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // Each call creates and stores a new receiver, and unregisterReceiver releases only the
        // most recently stored one.
        mDownloadBroadcast = new DownloadBroadcast(file, mContext);
        mContext.registerReceiver(mDownloadBroadcast, filter);
    }

    public void unregisterReceiver() {
        // Does nothing when no download has been started.
        if (mDownloadBroadcast != null)
            mContext.unregisterReceiver(mDownloadBroadcast);
    }
}
