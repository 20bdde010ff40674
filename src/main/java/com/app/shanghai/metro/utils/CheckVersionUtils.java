/*
 * Checks whether a client upgrade is available through the CheckNewVersionBiz RPC and keeps the
 * response in one field. It then shows upgrade dialogs through the framework's UpdateServices.
 * checkNewVersion runs the check on a background executor behind a progress dialog,
 * checkHasNewVersion runs it on the caller's thread and returns an UpgradeConstants code, and
 * getClientUpgradeRes only fetches and returns the response. All three reuse mClientUpgradeRes
 * once it holds a non-null response, so a later call on the same instance skips the RPC.
 * showNormalDialog and showSilentDialog take such a response and offer to download it or to
 * install the already downloaded package.
 */
package com.app.shanghai.metro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.service.UpdateServices;
import com.alipay.mobile.android.security.upgrade.util.SharePreferenceUtil;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.util.HashMap;

public class CheckVersionUtils {

    /**
     * Used only to load the string resources for the toast and the progress dialog.
     */
    private final Context mContext;

    /**
     * Shared cache of the RPC response. It is written on the background thread in checkNewVersion
     * and read again later by the runnable that dealHasNewVersion posts to the main thread.
     */
    private ClientUpgradeRes mClientUpgradeRes;

    public CheckVersionUtils(Context context) {
        super();
        this.mContext = context;
    }

    public void checkNewVersion() {
        // The method returns at once; everything in run() happens on a thread of the NORMAL
        // executor.
        TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL).execute(new Runnable() {

            @Override
            public void run() {
                final UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());
                // Without UpdateServices the check ends quietly; no progress dialog has been shown
                // yet, so there is nothing to dismiss.
                if (updateServices == null) {
                    return;
                }
                boolean isUpdating = updateServices.isUpdating();
                // An update already in progress only gets a long toast, and the check stops before
                // any progress dialog appears.
                if (isUpdating) {
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().Toast(mContext.getString(com.alipay.mobile.dictionary.R.string.common_update_info), Toast.LENGTH_LONG);
                    return;
                }

                // Every branch below ends in a deal* method that dismisses this dialog, so a new
                // branch must do the same or the dialog stays on screen.
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().showProgressDialog(mContext.getString(com.alipay.mobile.dictionary.R.string.updateing));
                if (mClientUpgradeRes == null) {
                    // Any RPC failure is swallowed and leaves the field null; hasNewVersion then
                    // treats null as no new version, and dealHasNoNewVersion dismisses the dialog.
                    try {
                        CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
                        mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
                    } catch (Exception e) {
                    }
                }
                // The || short-circuits, so netType is only read when hasNewVersion has already
                // proved the response non-null.
                if (!hasNewVersion(mClientUpgradeRes) || !UpdateUtils.checkNetWorkCondition(mClientUpgradeRes.netType)) {
                    dealHasNoNewVersion();
                } else {
                    boolean isCheckRpcDataValid = UpdateUtils.checkRPCDataIsValid(mClientUpgradeRes);

                    if (isCheckRpcDataValid) {
                        // The silent-upgrade cache is updated before dealHasNewVersion saves the
                        // version and closes the dialog.
                        updateSilentUpgradeInfo();
                        dealHasNewVersion();
                    } else {
                        dealDataInValid();
                    }

                }
            }
        });

    }


    /**
     * Blocking variant of the check with the same tests as checkNewVersion. It returns
     * HAS_NO_NEW_VERSION when there is no new version or the network test fails, HAS_NEW_VERSION
     * for valid data, and HAS_SOME_ERROR for invalid data or an RpcException.
     */
    public int checkHasNewVersion() {
        int retSign = UpgradeConstants.HAS_NO_NEW_VERSION;
        try {
            if (mClientUpgradeRes == null) {
                CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
                mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
            }
            if (!hasNewVersion(mClientUpgradeRes) || !UpdateUtils.checkNetWorkCondition(mClientUpgradeRes.netType)) {
                retSign = UpgradeConstants.HAS_NO_NEW_VERSION;
            } else {
                boolean isCheckRpcDataValid = UpdateUtils.checkRPCDataIsValid(mClientUpgradeRes);
                if (isCheckRpcDataValid) {
                    retSign = UpgradeConstants.HAS_NEW_VERSION;
                    updateSilentUpgradeInfo();
                } else {
                    retSign = UpgradeConstants.HAS_SOME_ERROR;
                }
            }
        } catch (RpcException e) {
            retSign = UpgradeConstants.HAS_SOME_ERROR;
        } catch (Exception e) {
            // Any other exception, including one thrown by the UpdateUtils checks, ends as
            // HAS_NEW_VERSION.
            retSign = UpgradeConstants.HAS_NEW_VERSION;
        }
        return retSign;
    }

    /**
     * Both exception types are swallowed, so the result is null whenever the RPC fails and nothing
     * was cached before.
     */
    public ClientUpgradeRes getClientUpgradeRes() {
        if (mClientUpgradeRes == null) {
            try {
                CheckNewVersionBiz checkNewVersionBiz = new CheckNewVersionBiz();
                mClientUpgradeRes = checkNewVersionBiz.checkNewVersion();
            } catch (RpcException e) {
            } catch (Exception e) {
            }
        }
        return mClientUpgradeRes;
    }

    /**
     * Skipped quietly when either the ext service or the cached response is missing.
     */
    private void updateSilentUpgradeInfo() {
        UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());
        if (updateServices != null && mClientUpgradeRes != null) {
            updateServices.updateUpgradeInfoCacheForSilent(mClientUpgradeRes);
        }
    }

    /**
     * Only resultStatus 202, 203, 204 and 206 count as a new version; any other status, or a null
     * response, does not.
     */
    private boolean hasNewVersion(ClientUpgradeRes clientUpgradeRes) {
        return clientUpgradeRes != null && (clientUpgradeRes.resultStatus == 202 || clientUpgradeRes.resultStatus == 203 || clientUpgradeRes.resultStatus == 204 || clientUpgradeRes.resultStatus == 206);
    }

    private void dealDataInValid() {
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().dismissProgressDialog();
    }

    private void dealHasNoNewVersion() {
        // Status 201 dismisses the dialog directly; any other status or a null response goes
        // through dealDataInValid, which also dismisses it.
        if (mClientUpgradeRes != null && mClientUpgradeRes.resultStatus == 201) {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().dismissProgressDialog();
        } else {
            dealDataInValid();
        }
    }


    /**
     * checkUpgradePackageState runs on the calling background thread, while the version is saved
     * later on the main looper, possibly after the dialog has been dismissed.
     */
    private void dealHasNewVersion() {
        UpdateUtils.checkUpgradePackageState(mClientUpgradeRes);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Checked again because the runnable runs later than the post.
                if (mClientUpgradeRes != null) {
                    SharePreferenceUtil.setUpgradeVersion(mClientUpgradeRes.upgradeVersion);
                }
            }
        });
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().dismissProgressDialog();
    }

    /**
     * result must not be null because guideMemo is read at once. A memo holding a backslash
     * followed by n, such as a\nb, is turned into two lines, and a null or empty memo becomes "".
     */
    protected void showNormalDialog(ClientUpgradeRes result, Activity activity, Drawable logoDrawable) {
        String title = "发现新版本";
        String message = result.guideMemo;

        message = TextUtils.isEmpty(message) ? "" : message.replaceAll("\\\\n", "\n");
        String positiveText = "立即更新";
        String negativeText = "暂不更新";

        updateNormalAlertDialog(activity, result, title, message, positiveText, negativeText, logoDrawable);
    }


    /**
     * Same text handling as showNormalDialog; only the button actions differ.
     */
    protected void showSilentDialog(ClientUpgradeRes result, Activity activity, Drawable logoDrawable) {
        String title = "发现新版本";
        String message = result.guideMemo;

        message = TextUtils.isEmpty(message) ? "" : message.replaceAll("\\\\n", "\n");
        String positiveText = "立即更新";
        String negativeText = "暂不更新";

        updateSilentAlertDialog(activity, result, title, message, positiveText, negativeText, logoDrawable);
    }

    /**
     * If UpdateServices is missing, the call on it throws, the catch swallows the exception, and
     * no dialog appears.
     */
    private void updateSilentAlertDialog(Activity activity, final ClientUpgradeRes result, String title,
                                         String message, String positiveText, String negativeText, Drawable logoDrawable) {
        try {

            final UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());

            // consumes every key so the dialog cannot be dismissed by keys
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            };

            Bundle extraInfo = new Bundle();
            // Both dialogs send the same source tag to UpdateServices.alert.
            extraInfo.putString("upgrade_dialog_from_where", "upgrade_from_about_check");
            updateServices.alert(activity, logoDrawable, title, message, positiveText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The click version is recorded first, then the APK at the package manager's
                    // path for upgradeVersion is installed, and the update dialog state is reset
                    // last.
                    reportClickInstall(result.upgradeVersion);
                    UpdateUtils.installApk(UpdatePackageManager.getInstance().getUpgradeApkFilePath(
                            result.upgradeVersion));
                    updateServices.reInitUpdateDialog();
                }
            }, negativeText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    updateServices.reInitUpdateDialog();
                }

            }, keyListener, false, extraInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Positive button starts a download through UpdateServices.update instead of installing a
     * local file.
     */
    private void updateNormalAlertDialog(Activity activity, final ClientUpgradeRes result, String title, String message,
                                         String positiveText, String negativeText, Drawable logoDrawable) {
        try {
            final UpdateServices updateServices = (UpdateServices) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().getExtServiceByInterface(UpdateServices.class.getName());

            // consumes every key so the dialog cannot be dismissed by keys
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            };

            Bundle extraInfo = new Bundle();
            extraInfo.putString("upgrade_dialog_from_where", "upgrade_from_about_check");
            updateServices.alert(activity, logoDrawable, title, message, positiveText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle extras = new Bundle();
                    // The version travels to update under the Bundle_VERSION key.
                    extras.putString(Bundle_VERSION, result.upgradeVersion);

                    // downloadURL and fullMd5 come straight from the response, so a response
                    // missing either field reaches update unchanged.
                    updateServices.update(result.downloadURL, result.fullMd5, false, extras);
                    updateServices.updateCacheJustForRetry(result);

                    updateServices.reInitUpdateDialog();

                }
            }, negativeText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    updateServices.reInitUpdateDialog();
                }

            }, keyListener, false, extraInfo);
        } catch (Exception e) {
        }
    }

    /**
     * Key under which the target version is placed in the extras passed to update.
     */
    private static final String Bundle_VERSION = "update_version";


    private void reportClickInstall(String targetVersion) {

        HashMap<String, String> clickLogExtParams = new HashMap<String, String>();
        clickLogExtParams.put("newversion", targetVersion);
        // A null or empty version is not stored.
        if (!TextUtils.isEmpty(targetVersion)) {
            SharePreferenceUtil.setClickUpgradeTargetVersion(targetVersion, 11);
        }
    }
}
