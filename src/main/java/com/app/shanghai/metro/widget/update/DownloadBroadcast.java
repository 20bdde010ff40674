/*
 * Receives DownloadManager broadcasts and, when a download completes, opens the system installer
 * on the APK file given at construction. On API levels above M the file is exposed through a
 * FileProvider content URI, and read permission is granted on it. Older levels pass a plain file
 * URI. Any failure while building the URI or starting the activity is only logged.
 */
package com.app.shanghai.metro.widget.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.app.shanghai.metro.utils.LogUtil;

import java.io.File;

class DownloadBroadcast extends BroadcastReceiver {

    private final File mFile;
    private Context mContext;

    public DownloadBroadcast(File file, Context context) {
        this.mFile = file;
        this.mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d("action:" + action);
        // Other actions that are registered alongside this one, such as notification clicks, are
        // logged and otherwise ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri;
                    String packageName = "com.app.shanghai.metro.provider";
                    // The replace call leaves this authority unchanged because it contains no
                    // "launcher.". If getUriForFile throws, the catch logs it and the intent is
                    // started without data.
                    uri = FileProvider.getUriForFile(context, packageName.replace("launcher.", ""), mFile);
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                } catch (Exception e) {
                    Log.e("DownloadBroadcast", e.toString());
                }
            } else {
                installIntent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
            }
            LogUtil.d("mFile:" + mFile);
            try {
                // The stored mContext starts the activity, not the receiver's context argument.
                // FLAG_ACTIVITY_NEW_TASK is set so the call also works from a context that is not
                // an Activity.
                mContext.startActivity(installIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
