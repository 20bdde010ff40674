/*
 * Runs a full-screen flow that downloads dynamic-release bundles through DynamicReleaseApi,
 * installs them through a caller-supplied callback, and reports how it ended. A caller uses
 * startPage, which parks the callback in a static token map and starts the activity; onCreate
 * takes the callback back out by that token. User clicks, download events from DRCallBack and the
 * install result all go through setState, which applies each change on the main thread.
 * handleStateChange then redraws the views or opens a confirmation dialog for the new state. Every
 * outcome ends in either onFinish or onFailed with an exit code, and each is logged as a behaviour
 * event.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseApi;
import com.alipay.android.phone.mobilecommon.dynamicrelease.ResDrawable;
import com.alipay.android.phone.mobilecommon.dynamicrelease.ResId;
import com.alipay.android.phone.mobilecommon.dynamicrelease.ResLayout;
import com.alipay.android.phone.mobilecommon.dynamicrelease.ResString;
import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseCallback;
import com.alipay.mobile.antui.basic.AUButton;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.antui.load.AULineProgressBar;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

import java.text.DecimalFormat;

/**
 * 动态发布的下载和安装页面
 */
public class BundleDownloadPage extends BaseActivity {

    public static final String TAG = "BundleDownloadPage";
    /**
     * Last token handed out; it is incremented before use, so the first page gets token 1.
     */
    private static int                             tokenCounter = 0;
    /**
     * Callbacks waiting for their page to be created, keyed by token. An entry is removed as soon
     * as onCreate reads it, so each callback is handed over once.
     */
    private static SparseArray<BundleDownloadPageCallback> callbacks    = new SparseArray<BundleDownloadPageCallback>();

    /**
     * 页面相关配置
     */
    BundleDownloadPageConfig config;

    /**
     * 页面各个状态下回调
     */
    BundleDownloadPageCallback callback;

    /**
     * 三态布局图片View
     */
    private AUImageView       imageView;
    /**
     * 标题View
     */
    private AUTextView titleView;
    /**
     * 自定义样式时的附标题
     */
    private AUTextView subTitleView;
    /**
     * 下载进度条
     */
    private AULineProgressBar progressBar;
    /**
     * 主按钮（完成，关闭等。。）
     */
    private AUButton          mainButton;
    /**
     * 跳过按钮
     */
    private AUButton skipButton;
    /**
     * 取消按钮
     */
    private TextView          cancelButton;
    /**
     * 下载文件相关信息
     */
    private AUTextView downloadInfoView;
    /**
     * 主线程用来跑runnable
     */
    Handler                   handler  = new Handler();
    /**
     * 下载的bundle总大小
     */
    private float       totalSize = 0;
    /**
     * 大小单位
     */
    private String      sizeUnit  = "MB";
    /**
     * 按钮与图片的点击监听
     */
    private OnClickListener   clickListener = new OnClickListener(this);
    /**
     * 取消下载确认对话框
      */
    private AUNoticeDialog noticeDialog;

    /**
     * Receives download events for this page, and is also the object whose cancelDownload is used
     * to stop the transfer.
     */
    BundleDownloadPage.DRCallBack drCallBack = new DRCallBack(this);

    /**
     * 打开一个页面来提示下载
     */
    public static void startPage(BundleDownloadPageConfig config, BundleDownloadPageCallback callback) {
        // Uses the application context plus FLAG_ACTIVITY_NEW_TASK so the page can be opened from
        // a non-activity caller.
        MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext();
        Intent intent = new Intent();
        intent.setClass(microApplicationContext.getApplicationContext(), BundleDownloadPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The callback cannot go through the Intent, so only an int token travels as an extra and
        // the callback waits in the static map under that token.
        tokenCounter++;
        callbacks.put(tokenCounter, callback);
        intent.putExtra("download_page_config", config);
        intent.putExtra("download_page_token", tokenCounter);
        microApplicationContext.startActivity(microApplicationContext.getTopApplication(), intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        config = getIntent().getParcelableExtra("download_page_config");
        // Defaults to 0 when the extra is absent. No token stored by startPage is 0, so in that
        // case the lookup yields no callback.
        int token = getIntent().getIntExtra("download_page_token", 0);
        callback = callbacks.get(token);
        callbacks.remove(token);
        // Must precede initViews, which looks up views from this layout. config must already be
        // read, because initViews reads its fields.
        setContentView(ResLayout.activity_bundle_download);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exit that is neither a completed install nor an already reported failure counts as
        // the user backing out, and is reported with code 3. finish() after FINISH is reached
        // therefore reports nothing extra.
        if (state != STATE.FINISH && state != STATE.ERR_EXIT) {
            exitWithError(3, "user back");
        }
    }

    /**
     * 初始化各个按钮布局
     */
    private void initViews() {
        imageView = (AUImageView) findViewById(ResId.img);
        titleView = (AUTextView) findViewById(ResId.title);
        progressBar = (AULineProgressBar) findViewById(ResId.progress);
        subTitleView = (AUTextView) findViewById(ResId.subTitle);
        mainButton = (AUButton) findViewById(ResId.mainButton);
        skipButton = (AUButton) findViewById(ResId.skipButton);
        // cancelButton is typed as TextView but is cast from an AUButton here.
        cancelButton = (AUButton) findViewById(ResId.cancelButton);
        downloadInfoView = (AUTextView) findViewById(ResId.downloadInfo);
        mainButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // The image is also clickable. Its click cancels the download directly, without a state
        // change or confirmation.
        imageView.setOnClickListener(clickListener);

        if (config.canSkip) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(config.title)) {
            titleView.setText(config.title);
        }
        if (!TextUtils.isEmpty(config.subTitle)) {
            subTitleView.setText(config.subTitle);
        }
        progressBar.setProgress(0);
        // A max of 100 matches the whole-percent values that updateProgress passes in.
        progressBar.setMax(100);
    }

    /**
     * 点击进入下一步
     */
    final void onMainButtonClick() {
        // The main button acts only in NO_DOWNLOAD, where it starts the download, and in FINISH,
        // where it hands off to onFinish. In every other state a click is ignored.
        if (state == STATE.NO_DOWNLOAD) {
            setState(STATE.DOWNLOADING);
        } else if (state == STATE.FINISH) {
            LoggerFactory.getTraceLogger().debug(TAG, "onFinishClick " + config.bundleNames);
            AsyncTaskExecutor.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    // onFinish runs on a background thread, and this page closes itself right
                    // after posting it.
                    callback.onFinish();
                }
            }, BundleDownloadPageCallback.class.getSimpleName());
            finish();
        }
    }

    /**
     * 跳过
     */
    final void onSkipClick() {
        // Skipping is offered only before a download has started. It opens a confirmation dialog
        // rather than exiting at once.
        if (state == STATE.NO_DOWNLOAD) {
            setState(STATE.SKIPING);
        }
    }

    /**
     * 点击取消
     */
    final void onCancelClick() {
        // Cancel is honoured only while downloading. During install the button is shown but
        // disabled.
        if (state == STATE.DOWNLOADING) {
            setState(STATE.CANCELING);
        }
    }

    /**
     * Routes clicks from the four clickable views by view id to the page's handlers.
     */
    class OnClickListener implements View.OnClickListener {
        final BundleDownloadPage act;

        OnClickListener(BundleDownloadPage act) {
            this.act = act;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ResId.mainButton) {
                act.onMainButtonClick();
            } else if (v.getId() == ResId.skipButton) {
                act.onSkipClick();
            } else if (v.getId() == ResId.cancelButton) {
                act.onCancelClick();
            } else if (v.getId() == ResId.img) {
                act.drCallBack.cancelDownload();
            }
        }
    }

    /**
     * Current page state. It is written on the main thread by posted runnables from setState, and
     * directly by exitWithError.
     */
    STATE state = STATE.NO_DOWNLOAD;

    /**
     * Can be called from any thread: from click handlers, dialog listeners, the install worker and
     * DRCallBack. The ERR_EXIT check runs at call time, so after exitWithError later requests are
     * dropped. The actual switch is posted to the main-thread handler, so view updates in
     * handleStateChange run on the UI thread.
     */
    private synchronized void setState(final STATE state) {
        if (this.state == STATE.ERR_EXIT) {
            LoggerFactory.getTraceLogger().warn(TAG, "setState but already err exit " + state);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final BundleDownloadPage.STATE fromState = BundleDownloadPage.this.state;
                BundleDownloadPage.this.state = state;
                // Repeated requests for the current state are ignored, so dialogs are not reopened
                // and the download is not restarted twice.
                if (fromState == state) {
                    LoggerFactory.getTraceLogger().warn(TAG, "setState fromState == state " + fromState + config.bundleNames);
                    return;
                }
                handleStateChange(fromState, state);
            }
        });
    }

    private void handleStateChange(final BundleDownloadPage.STATE fromState, final BundleDownloadPage.STATE state) {
        LoggerFactory.getTraceLogger().debug(TAG, "setState from " + fromState + " to " + state + " " + config.bundleNames);
        // NO_DOWNLOAD and ERR_EXIT have no case here. Entering them only updates the state field.
        switch (state) {
            case DOWNLOADING:
                startDownload(fromState);
                break;
            case SKIPING:
                showSkipDialog();
                break;
            case CANCELING:
                showCancelDialog();
                break;
            case INSTALLING:
                startInstall();
                break;
            case FINISH:
                showFinishState();
                break;
            case INSTALL_FAILED:
                showInstallFailedDialog();
                break;
            case DOWNLOAD_FAILED:
                showDownloadFailedDialog();
                break;
        }
    }

    /**
     * 弹出确认跳过对话框
     */
    private void showSkipDialog() {
        String info = TextUtils.isEmpty(config.skipContent) ? getString(ResString.skip_info) : config.skipContent;
        // Cancelable is false, so the dialog can be closed only by one of its two buttons.
        AUNoticeDialog dialog = new AUNoticeDialog(this, "", info,
                getString(ResString.skip_confirm), getString(ResString.no_skip), false);
        dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public void onClick() {
                // Confirming the skip reports exit code 1 before finish(). state is then ERR_EXIT,
                // so onDestroy does not report again.
                exitWithError(ERR_EXIT_CODE_SKIP, "user skip");
                finish();
            }
        });
        dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public void onClick() {
                // Declining returns to DOWNLOADING. Because the previous state is SKIPING,
                // startDownload really starts the transfer, so declining to skip begins the
                // download.
                setState(STATE.DOWNLOADING);
            }
        });
        dialog.show();
    }

    /**
     * 弹出确认取消对话框
     */
    private synchronized void showCancelDialog() {
        // The dialog is built once and reused. startInstall and showFinishState use this field to
        // dismiss it if the download ends while it is open.
        if (noticeDialog == null) {
            AUNoticeDialog dialog = new AUNoticeDialog(BundleDownloadPage.this, "", getString(ResString.cancel_info),
                    getString(ResString.goon_download), getString(ResString.cancel_confirm), false);
            // The positive button is labelled "continue downloading" and the negative one confirms
            // the cancel, so the listeners follow the labels, not the button positions.
            dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
                @Override
                public void onClick() {
                    AsyncTaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Coming from CANCELING, startDownload ignores this state, so the
                            // transfer is neither restarted nor redrawn. The state simply goes
                            // back to DOWNLOADING, which lets the cancel button work again.
                            setState(STATE.DOWNLOADING);
                        }
                    }, BundleDownloadPageCallback.class.getSimpleName());
                }
            });
            dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
                @Override
                public void onClick() {
                    // Confirming the cancel reports exit code 2 and stops the transfer through
                    // exitWithError.
                    exitWithError(ERR_EXIT_CODE_CANCEL, "user cancel");
                    finish();
                }
            });
            dialog.show();
            noticeDialog = dialog;
        } else {
            noticeDialog.show();
        }
    }

    /**
     * 下载失败弹框
     */
    private void showDownloadFailedDialog() {
        AUNoticeDialog dialog = new AUNoticeDialog(this, getString(ResString.download_failed),
                getString(ResString.download_failed_info),
                getString(ResString.download_retry), getString(ResString.exit), false);
        dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public void onClick() {
                // Retrying from DOWNLOAD_FAILED passes startDownload's check, so the bundles are
                // requested again.
                setState(STATE.DOWNLOADING);
            }
        });
        dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
            @Override
            public void onClick() {
                // Giving up reports exit code 4.
                exitWithError(ERR_EXIT_CODE_DOWNLOAD_FAIL, "download failed");
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 安装失败弹框
     */
    private void showInstallFailedDialog() {
        AUNoticeDialog dialog = new AUNoticeDialog(this, getString(ResString.install_failed),
                getString(ResString.install_failed_info), getString(ResString.install_retry),
                getString(ResString.exit), false);
            dialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
                @Override
                public void onClick() {
                    // From INSTALL_FAILED this is a real change, so startInstall runs onInstall
                    // again.
                    setState(STATE.INSTALLING);
                }
            });
            dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
                @Override
                public void onClick() {
                    // Giving up reports exit code 5.
                    exitWithError(ERR_EXIT_CODE_INSTALL_FAIL, "install failed");
                    finish();
                }
            });
            dialog.show();
    }

    /**
     * 开始下载
     */
    private void startDownload(STATE prevState) {
        // Only a first start (NO_DOWNLOAD), a declined skip (SKIPING) or a retry (DOWNLOAD_FAILED)
        // issues a request. A return from CANCELING leaves the running download alone.
        if (prevState == STATE.NO_DOWNLOAD || prevState == STATE.SKIPING
                || prevState == STATE.DOWNLOAD_FAILED) {
            // When the bundles are already present, the download is skipped and the page moves
            // straight to install.
            if (DynamicReleaseApi.getInstance(getApplicationContext()).isBundleExist(config.bundleNames)) {
                setState(STATE.INSTALLING);
            } else {
                // Progress, start and finish events now arrive through drCallBack. Its onFinish
                // moves the page to INSTALLING, and its errors move it to DOWNLOAD_FAILED.
                DynamicReleaseApi.getInstance(getApplicationContext()).requireBundle(config.bundleNames, drCallBack);
                imageView.setBackgroundResource(ResDrawable.downloading);
                mainButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setEnabled(true);
                subTitleView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                downloadInfoView.setVisibility(View.VISIBLE);
                // The title starts at 0% until the first progress event replaces it through
                // updateProgress.
                titleView.setText(getString(ResString.downloading) + "（0%）");
            }
        }
    }

    /**
     * 安装，回调BundleDownloadPageCallback的onInstall，成功则进入完成状态，失败则进入安装失败状态
     */
    private void startInstall() {
        titleView.setText(getString(ResString.installing));
        downloadInfoView.setText(getString(ResString.installing_info));
        subTitleView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setEnabled(false);
        mainButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The bar is filled to 100 as the download is done at this point. The cancel button stays
        // visible but disabled, because install cannot be cancelled.
        progressBar.setProgress(100);
        // The cancel dialog may still be open if the download finished while the user was being
        // asked.
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        // onInstall runs off the main thread. Its boolean result comes back to the UI through
        // setState, which posts back to the main thread.
        AsyncTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (callback.onInstall()) {
                    setState(STATE.FINISH);
                } else {
                    setState(STATE.INSTALL_FAILED);
                }
            }
        }, BundleDownloadPageCallback.class.getSimpleName());
    }

    /**
     * 显示安装完毕提示，并提供完成按钮
     */
    private void showFinishState() {
        imageView.setBackgroundResource(ResDrawable.finish);
        titleView.setText(getString(ResString.finish_info));
        mainButton.setText(getString(ResString.finish));
        mainButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        subTitleView.setVisibility(View.GONE);
        downloadInfoView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        // Success is reported as soon as this view is shown. The caller's onFinish is called only
        // when the user presses the finish button.
        reportBehavior(ERR_EXIT_CODE_SUCCESS, "success");
    }

    /**
     * 更新下载进度，和下载文件大小信息
     *
     * @param totalPercent 百分比
     */
    private void updateProgress(double totalPercent) {
        // totalPercent is a fraction from 0 to 1. For example, 0.456 gives percent 45 (truncated).
        // With totalSize 12.5 and unit MB, the text shows 12.50MB in total and 5.70MB downloaded.
        final DecimalFormat format = new DecimalFormat("0.00");
        final int percent = (int) (totalPercent * 100);
        progressBar.setProgress(percent);
        titleView.setText(getString(ResString.downloading) + "（" + percent + "%）");
        downloadInfoView.setText(getString(ResString.plugin_total_size) + format.format(totalSize) + sizeUnit + "，" +
                getString(ResString.plugin_already_download) + format.format(totalSize * totalPercent) + sizeUnit);
    }

    /**
     * Exit codes sent to onFailed and to the behaviour log: 0 success, 1 skip, 2 cancel, 4
     * download failed, 5 install failed. onDestroy uses 3 for backing out.
     */
    private static final int ERR_EXIT_CODE_SKIP = 1;
    private static final int ERR_EXIT_CODE_CANCEL = 2;
    private static final int ERR_EXIT_CODE_DOWNLOAD_FAIL = 4;
    private static final int ERR_EXIT_CODE_INSTALL_FAIL = 5;
    private static final int ERR_EXIT_CODE_SUCCESS = 0;

    private synchronized void exitWithError(final int errCode, final String errMsg) {
        LoggerFactory.getTraceLogger().warn(TAG, "errExit errCode = " + errCode + " errMsg = " + errMsg);
        // The state is set directly, not posted, so setState calls made after this point are
        // dropped at once.
        state = STATE.ERR_EXIT;
        if (drCallBack != null) {
            drCallBack.cancelDownload();
        }
        // onFailed runs on a background thread, like the other callback methods, so the caller
        // must not touch views from it.
        AsyncTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(errCode, errMsg);
            }
        }, BundleDownloadPageCallback.class.getSimpleName());
        reportBehavior(errCode, errMsg);
    }

    /**
     * Bridges DynamicReleaseApi events into page state changes. Progress reaches the views through
     * the handler, and the other events through setState.
     */
    class DRCallBack extends DynamicReleaseCallback {
        final BundleDownloadPage act;

        DRCallBack(BundleDownloadPage act) {
            this.act = act;
        }

        @Override
        public void onDownloadCancelled(String bundleName) {
            super.onDownloadCancelled(bundleName);
        }

        @Override
        public void onDownloadProgressUpdate(String bundleName, final double singleProgress,
                                             final double totalProgress) {
            // Progress may arrive off the main thread, so the view update is posted to the
            // handler.
            super.onDownloadProgressUpdate(bundleName, singleProgress, totalProgress);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    act.updateProgress(totalProgress);
                }
            });
        }

        @Override
        public void onStart(int bundleCount, long totalSize) {
            super.onStart(bundleCount, totalSize);
            // Records the size and unit used by the progress text. Until this event, the text
            // shows 0 with the default MB unit.
            act.updateTotalSize(totalSize);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
            LoggerFactory.getTraceLogger().warn(TAG, "onError errorCode = " + errorCode + " errorMsg = " + errorMsg);
            act.setState(BundleDownloadPage.STATE.DOWNLOAD_FAILED);
        }

        @Override
        public void onDownloadFailed(String bundleName, int code, String msg) {
            super.onDownloadFailed(bundleName, code, msg);
            LoggerFactory.getTraceLogger().warn(TAG, "onDownloadFailed errorCode = " + code + " errorMsg = " + msg);
            // A failure of one bundle is treated like a general error, so either one moves the
            // page to DOWNLOAD_FAILED.
            onError(code, msg);
        }

        @Override
        public void onFinish(boolean needRestart) {
            super.onFinish(needRestart);
            LoggerFactory.getTraceLogger().warn(TAG, "onFinish needRestart = " + needRestart);
            // A finished download always moves on to install. needRestart is only logged.
            act.setState(BundleDownloadPage.STATE.INSTALLING);
        }
    }

    /**
     * Picks the largest unit that keeps the value at or above 1 and below 1024. For example,
     * 5,242,880 bytes gives 5120 KB, which is not below 1024, so the result is 5.0 MB.
     */
    private void updateTotalSize(final long downloadSize) {
        final float kb = 1024;
        final float mb = kb * 1024;
        final float gb = mb * 1024;
        final float fSize = 1.0f * downloadSize;
        if (fSize < kb) {
            sizeUnit = "B";
            totalSize = fSize;
        } else if (fSize / kb < kb) {
            sizeUnit = "KB";
            totalSize = fSize / kb;
        } else if (fSize / kb / kb < kb) {
            sizeUnit = "MB";
            totalSize = fSize / kb / kb;
        } else {
            sizeUnit = "GB";
            totalSize = fSize / kb / kb / kb;
        }
    }

    /**
     * States of the download page. Those that need a user choice (SKIPING, CANCELING,
     * INSTALL_FAILED, DOWNLOAD_FAILED) show a dialog. Only FINISH and ERR_EXIT count as a reported
     * end for onDestroy.
     */
    public enum STATE {
        //下载页面状态
        /**
         * 无下载
         */
        NO_DOWNLOAD,
        /**
         * 下载中
         */
        DOWNLOADING,
        /**
         * 跳过确认中
         */
        SKIPING,
        /**
         * 取消确认中
         */
        CANCELING,
        /**
         * 安装bundle中
         */
        INSTALLING,
        /**
         * 安装完成
         */
        FINISH,
        /**
         * 安装失败
         */
        INSTALL_FAILED,
        /**
         * 下载失败
         */
        DOWNLOAD_FAILED,
        /**
         * 异常退出
         */
        ERR_EXIT,
    }

    private void reportBehavior(int errCode, String errMsg) {
        // Nothing is reported when there is no config or no bundle names to attach.
        if (config != null && config.bundleNames != null) {
            Behavor behavor = new Behavor();
            behavor.setAppID(TAG);
            behavor.setBehaviourPro(TAG);
            // Param1 carries the bundle names, param2 the exit code and param3 the message, under
            // TAG as both app id and behaviour name.
            behavor.setParam1(config.bundleNames.toString());
            behavor.setParam2(String.valueOf(errCode));
            behavor.setParam3(errMsg);
            LoggerFactory.getBehavorLogger().event(null, behavor);
            LoggerFactory.getTraceLogger().debug(TAG, "report bundleNames = " + config.bundleNames.toString() + " errCode = " + errCode + " errMsg = " + errMsg);
        }
    }
}
