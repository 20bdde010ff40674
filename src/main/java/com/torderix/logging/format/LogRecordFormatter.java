/*
 * Formats each record as one line: a timestamp, a bracketed block of device and app details read
 * from elsewhere in the app, the record's logger name and its message, ending in a newline.
 * FileLogger stores a tag title in the logger name, so that title appears before the message.
 */
package com.torderix.logging.format;

import com.torderix.qrcode.AppAuthManager;
import com.torderix.qrcode.QrCodeServiceFactory;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.a.a.storage.SessionState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LogRecordFormatter extends Formatter {
	/**
	 * 时间戳格式化对象。
	 */
	private static final SimpleDateFormat timestampFormat = new SimpleDateFormat(
			"");

	/**
	 * 获取格式化后的当前时间。
	 * 
	 * @return 格式化后的当前时间（字符串）。
	 */
	private static final String currentTimestamp() {
		// Uses the time of formatting, not the record's getMillis value.
		return timestampFormat.format(new Date());
	}

	@Override
	public String format(LogRecord record) {
		// Field order: timestamp, device ID, an empty field, QrCodeServiceFactory.isEnabled(), a
		// fixed string, app name, a stored preference string, logger name, then message.
		return String.format("%s [Android %s %s %s %s %s %s ] %s - %s\n",
				currentTimestamp(), SessionState.getDeviceId(), "",
				QrCodeServiceFactory.isEnabled(), "1.4.1", AppAuthManager.appName,
				PreferenceStore.getStoredString(), record.getLoggerName(),
				record.getMessage());
	}
}
