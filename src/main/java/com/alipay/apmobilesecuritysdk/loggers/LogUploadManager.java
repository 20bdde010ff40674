package com.alipay.apmobilesecuritysdk.loggers;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.rpc.util.RpcManager;
import com.alipay.security.mobile.module.commonutils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LogUploadManager {
	private File file = null;

    public LogUploadManager(String logFilePath) {
        file = new File(logFilePath);
   }

    /**
     * Returns an empty string if building the JSON fails, so the upload then sends an empty
     * message.
     */
    private static String buildErrorJson(String logMsg) {
        JSONObject jsonObject = new JSONObject();
        String result = "";
        try {
            jsonObject.put("type", "id");
            jsonObject.put("error", logMsg);
        } catch (Exception e) {
            return result;
        }
        result = jsonObject.toString();
        return result;
	 }

	synchronized void uploadAndPurgeLogs(Context context) {
		if (file == null || !file.exists() || !file.isDirectory()) {
			return;
		}
		String[] files = file.list();

		// File.list() returns null on I/O error, so this check assumes a readable directory.
		if (files.length == 0) {
			return;
		}

		String lastFileName = null;
		List<String> names = new ArrayList<String>();
		for (String name : files) {
			names.add(name);
		}

		// sort the file name asc
		Collections.sort(names);
		// get the newest file name, the file name is [date].log
        lastFileName = names.get(names.size() - 1);
		// msgNum is how many files to delete, counted from the oldest; for example, with 3 files
		// and today last, 2 are deleted.
		int msgNum = names.size();
        // get date
       Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String strDate = sdf.format(date);
        // get file name of today
        String todayLogFileName = strDate + ".log";
        // if the newest file is today's log, keep it and upload the one
        // before it, which needs at least two log files
        if (lastFileName.equals(todayLogFileName)) {
            if (names.size() < 2) {
                return;
            }
			// change the last file
			lastFileName = names.get(names.size() - 2);
			// today's log is not deleted
            msgNum--;
       }
		String logMsg = FileUtil.readFile(file.getAbsolutePath(), lastFileName);
		String msg = buildErrorJson(logMsg);
		boolean isSuccess = RpcManager.getInstance(context).uploadLog(msg);
		// keep the uploaded file if the upload failed
        if (!isSuccess) {
			// Dropping the count by one keeps the uploaded file, which is the last one in the
			// delete range.
			msgNum = msgNum - 1;
		}
		for (int j = 0; j < msgNum; j++) {
			String name = names.get(j);
			File oldFile = new File(file, name);
			oldFile.delete();
        }
    }
}
