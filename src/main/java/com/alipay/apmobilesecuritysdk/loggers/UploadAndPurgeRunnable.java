/*
 * Runnable that calls uploadAndPurgeLogs with the stored context, and logs any exception instead
 * of letting it propagate out of run().
 */
package com.alipay.apmobilesecuritysdk.loggers;

import android.content.Context;

class UploadAndPurgeRunnable implements Runnable {

	final LogUploadManager manager;
	final Context context;

    UploadAndPurgeRunnable(LogUploadManager manager, Context context) {
        this.manager = manager;
		this.context = context;
	}

	@Override
    public void run() {
        try {
			manager.uploadAndPurgeLogs(context);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
