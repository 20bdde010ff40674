/*
 * Base class for push storage classes that builds a path of the form push/<name>/ under the app's
 * private files directory. Each getter creates every level of that path on the way, so callers can
 * write files into it straight away. The returned path ends with a slash, so subclasses can append
 * names directly.
 */
package com.alipay.pushsdk.data;

import android.content.Context;

import java.io.File;

/**
 * 定义了push系统所用的文件目录
 */
public abstract class DataDirectory {
	    
	private static String pushDir = "push/";
	private static String msgDir = "msg/";
    private static String msg2Dir = "msg2/";
    
    private Context context;
    
    public DataDirectory(final Context context) {
        this.context = context;
    }
    
    /**
     * msg子目录, 消息存储的地方
     */
    protected final String getMsgDir() {
        return getSubDir(msgDir);
    }
    
    /**
     * msg2子目录, 消息存储的地方
     */
    protected final String getMsg2Dir() {
        return getSubDir(msg2Dir);
    }
    
    /**
     * push系统各子目录的统一位置.
     * @param dirName 子目录文件夹名字
     * @return 所在文件目录
     */
    private String getSubDir(final String dirName) {
        String filesDir = this.context.getFilesDir().getPath() + "/"; // /data/data/pkgName/files/
        String curPushDir = filesDir + pushDir;
        String msgDir = curPushDir + dirName;
        
        // 确保目录存在, 否则文件操作将会失败
        new File(filesDir).mkdir();
        new File(curPushDir).mkdir();
        new File(msgDir).mkdir();
        
        return msgDir;
    }
}
