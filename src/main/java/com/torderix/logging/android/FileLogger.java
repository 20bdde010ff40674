/*
 * Writes log records to rotating files through java.util.logging. debug, warn and error queue a
 * task on a single-thread executor, which checks rotation and passes accepted records to a logger
 * whose one FileHandler targets the current file. reopenHandler swaps that handler when the file
 * is missing, reaches LogConfig.MAX_FILE_SIZE or the date changes, and configure sets the
 * directory and formatter each reopen uses. Each tag becomes a short title stored as the record's
 * logger name.
 */
package com.torderix.logging.android;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.torderix.qrcode.core.LogConfig;
import com.torderix.qrcode.core.support.LogUtil;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.logging.base.BaseLogger;
import com.torderix.qrcode.core.support.logging.base.LogFileProvider;
import com.torderix.qrcode.core.support.logging.util.LogFileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class FileLogger extends BaseLogger implements LogFileProvider {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "");

    /**
     * One worker keeps records in submission order and keeps rotateIfNeeded and lastCheckTime on
     * that thread.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    private String directory;
    private String filePrefix;
    private Formatter formatter;
    private FileHandler fileHandler;
    /**
     * Written on the worker or in configure, and read by getCurrentFileName from any thread.
     */
    private volatile File currentFile;
    /**
     * Logger.getLogger returns this same named logger to any caller in the process; parent
     * handlers are turned off so records reach only the handler added here.
     */
    private final Logger logger = Logger.getLogger("torderix");
    private HandlerThread handlerThread;
    /**
     * Time of the last date check; it starts at construction.
     */
    private long lastCheckTime;

    public FileLogger() {
        logger.setUseParentHandlers(false);
        handlerThread = new HandlerThread("FileLogger");
        handlerThread.start();
        lastCheckTime = System.currentTimeMillis();
    }

    private void submitRecord(final Level level, final String tag, final String message, final Throwable throwable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.log("--> file log");
                rotateIfNeeded();
                // Records whose tag fails this test, or whose message is empty, are dropped
                // without notice.
                if ("".equals(tag)
                        || "".equals(tag)
                        || "".equals(tag)
                        || "".equals(tag)
                        || ObjectUtils.containsIfBothPresent(
                        tag, "CONCURRENT")
                        ) {
                    if (!TextUtils.isEmpty(message)) {
                        String logtitle = "?";
                        // The title becomes the record's logger name; tags that pass the filter
                        // but are not listed keep "?", and both "w" and "CONCURRENT-" map to
                        // warning.
                        switch (tag) {
                            case "i":
                                logtitle = "info";
                                break;
                            case "l":
                                logtitle = "log";
                                break;
                            case "CONCURRENT":
                                logtitle = "CONCURRENT";
                                break;
                            case "CONCURRENT-":
                                logtitle = "warning";
                                break;
                            case "e":
                                logtitle = "error";
                                break;
                            case "w":
                                logtitle = "warning";
                                break;
                            default:
                                break;
                        }
                        LogRecord logRecord = new LogRecord(level, message);
                        logRecord.setLoggerName(logtitle);
                        // The timestamp is taken when the worker runs, not when the caller logged.
                        logRecord.setMillis(System.currentTimeMillis());
                        logger.log(logRecord);

                    }
                }
            }
        });

    }

    /**
     * Synchronized because configure calls it on the caller's thread while the worker may call it
     * during rotation. The old handler is flushed and closed before the new one opens.
     */
    private synchronized void reopenHandler() {
        if (fileHandler != null) {
            fileHandler.flush();
            fileHandler.close();
            logger.removeHandler(fileHandler);
            fileHandler = null;
        }

        try {
            // currentFile is set before the handler is built; if building throws, the exception is
            // dropped, fileHandler stays null, and a missing file makes the next rotation check
            // reopen.
            currentFile = new File(buildFileName());
            // Append mode continues an existing file of the same name instead of truncating it.
            fileHandler = new FileHandler(currentFile.toString(), true);
            fileHandler.setFormatter(formatter);
            fileHandler.setEncoding(LogConfig.CHARSET);
            logger.addHandler(fileHandler);
        } catch (Exception e) {
        }
    }

    private String buildFileName() {
        // With directory logs/ and prefix app, the name is logs/app_ plus fileNameStamp() plus
        // .log; without a prefix the underscore is left out.
        StringBuffer sb = new StringBuffer();

        sb.append(directory);

        if (!TextUtils.isEmpty(filePrefix)) {
            sb.append(filePrefix).append("_");
        }
        sb.append("").append(LogFileUtil.fileNameStamp())
                .append(".log");

        return sb.toString();
    }

    /**
     * Runs before each record: a missing file or one at the size limit reopens at once, and the
     * date test runs at most once a minute.
     */
    private void rotateIfNeeded() {
        if (currentFile == null || !currentFile.exists()) {
            reopenHandler();
            lastCheckTime = System.currentTimeMillis();
        } else if (currentFile.length() >= LogConfig.MAX_FILE_SIZE) {
            reopenHandler();
            lastCheckTime = System.currentTimeMillis();
        } else {
            // 跨天时重新打开日志文件
            if (System.currentTimeMillis() - lastCheckTime > 60000L) {
                // Compares local calendar dates: a last check at 23:59:30 and a record at 00:00:45
                // next day is 75 s apart with different dates, so the file is reopened; records
                // within 60 s skip this test.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String today = formatter.format(cal.getTime());
                cal.setTimeInMillis(lastCheckTime);
                String checkDay = formatter.format(cal.getTime());
                // Advanced even when the dates match, so the next date test is at least 60 s away.
                lastCheckTime = System.currentTimeMillis();

                if (!today.equals(checkDay)) {
                    reopenHandler();
                }
            }
        }
    }

    public void setFilePrefix(String prefix) {
        filePrefix = prefix;
    }

    @Override
    public void debug(String tag, String message) {
        if (this.isDebugEnabled()) {
            // Debug records are written at Level.INFO.
            this.submitRecord(Level.INFO, tag, message, null);
        }
    }

    public void configure(String directory, Formatter formatter) {
        this.directory = directory;
        this.formatter = formatter;
        // The trailing slash lets buildFileName append the file name directly.
        if (!this.directory.endsWith("/"))
            this.directory += "/";
        // Opens the first file here; later reopens happen on the worker.
        reopenHandler();
    }

    @Override
    public String getDirectory() {
        return directory;
    }

    @Override
    public String getCurrentFileName() {
        // null until reopenHandler first sets a file.
        return (currentFile != null ? currentFile.getName() : null);
    }

    @Override
    public void warn(String tag, String message) {
        // Unlike debug and error, this checks no level flag; every call is queued.
        submitRecord(Level.WARNING, tag, message, null);
    }

    @Override
    public void error(String tag, String message) {
        if (this.isErrorEnabled()) {
            submitRecord(Level.SEVERE, tag, message, null);
        }
    }

}
