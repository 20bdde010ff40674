/*
 * Tracks which push messages have arrived by keeping one empty marker file per message under the
 * app's private push storage. saveMsgRecord writes a marker named with the current time and the
 * message key into the msg2 private folder, trimming the first sorted name once a hundred markers
 * exist. isContainMsg2 looks for a key in those names, while isContainMsg reads the separate msg
 * private folder. Every lookup lists and sorts the folder again, so no message state is held in
 * memory.
 */
package com.alipay.pushsdk.data;

import android.content.Context;

import com.alipay.pushsdk.util.StringArrayUtils;
import com.alipay.pushsdk.util.log.LogUtil;

import java.io.File;

/**
 * 用户的消息管理，定义了系统存储用户消息的目录.
 * 消息去重: 每条收到的消息在私有目录下记为一个空文件, 最多保留一百条.
 */
public final class PerMsgRecord extends DataDirectory {
	/**
	 * 用户相关消息存储地方
	 */
	private String privateDir = "private";
	
	public PerMsgRecord(final Context context) {
	    super(context);
	}
	
    /**
     * 返回用户相关信息的文件夹
     * @return 用户文件夹所在位置, 全路径
     */
    private String getPrivateMsgDir() {
        String usrDir = getMsgDir() + privateDir + "/";
        // Created here because DataDirectory only makes directories down to msg/ or msg2/.
        new File(usrDir).mkdir();
        return usrDir;
    }
    
    /**
     * 返回用户msg2消息的文件夹
     * @return 用户文件夹所在位置, 全路径
     */
    private String getPrivateMsg2Dir() {
        String usrDir = getMsg2Dir() + privateDir + "/";
        new File(usrDir).mkdir();
        return usrDir;
    }
    
    /**
     * 获取消息列表.
     */
    private String[] getMsgList() {
        String[] fileList = null;
        
        String usrDir = getPrivateMsgDir();
        File dirFile = new File(usrDir);
        if (dirFile.isDirectory()) {
            // File.list returns null on an I/O error, so callers must accept a null result as well
            // as an empty array.
            fileList = dirFile.list();
            if (null != fileList) {
                // Lexical order matches arrival order for msg2 names that start with millisecond
                // timestamps of equal length, which saveMsgRecord relies on when trimming.
                java.util.Arrays.sort(fileList);
                log("getMsgList() " + fileList.length 
                		+ " fileList=" + StringArrayUtils.join(fileList));
            }
        } else {
            log("getMsgList() usrDir can't find!");
        }
        
        return fileList;
    }
    
    /**
     * 获取消息列表.
     */
    private String[] getMsgList2() {
        String[] fileList = null;
        
        String usrDir = getPrivateMsg2Dir();
        File dirFile = new File(usrDir);
        if (dirFile.isDirectory()) {
            fileList = dirFile.list();
            if (null != fileList) {
                java.util.Arrays.sort(fileList);
                log("getMsgList2 " + fileList.length 
                		+ " fileList=" + StringArrayUtils.join(fileList));
            }
        } else {
            log("getMsgList2 usrDir can't find!");
        }
        
        return fileList;
    }
    
    /**
     * 是否收到消息.
     */
    public final boolean isContainMsg(final NotifierInfo msgInfo) {
    	// Unlike isContainMsg2, there is no null check or catch here, so msgInfo must not be null.
    	boolean bRet = false;
    	String key = msgInfo.getMsgKey();
    	LogUtil.d("isContainMsg() newMsgKey=" + key);
    	String[] fileList = this.getMsgList();
    	
        if (null != fileList) {
            bRet = StringArrayUtils.contains(fileList, key);
        }
        LogUtil.d("isContainMsg() newMsgKey=" + key + " ret=" + bRet);
        return bRet;
    }
    /**
     * 是否收到消息.
     * @param {NotifierInfo} msgInfo
     */
    public final boolean isContainMsg2(final NotifierInfo msgInfo) {
    	boolean bRet = false;
    	if (null == msgInfo) {
    	    LogUtil.e("isContainMsg2 noteInfo is null");
    	    return bRet;
    	}
    	String key = msgInfo.getMsgKey();
    	try {
    	    LogUtil.d("isContainMsg2 newMsgKey=" + key);
            String[] fileList = this.getMsgList2();
            
            if (null != fileList) {
                // Stored names carry a time prefix, for example 5000_k1, so the key is looked for
                // inside each name rather than compared with the whole name.
                bRet = StringArrayUtils.containsSubstring(fileList, key);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        
        LogUtil.d("isContainMsg2 newMsgKey=" + key + " ret=" + bRet);
        return bRet;
    }
    
    /**
     * 消息Msg转化为File.
     * 在msg2私有目录下写一个空文件, 名为[当前毫秒时间]_[MsgKey].
     * 若该文件已存在, 则不作写文件处理.
     * @param msgInfo msg实例
     */
    private void saveMsgInfo2(final NotifierInfo msgInfo) {
    	if (null == msgInfo) {
    	    LogUtil.e("saveMsgInfo2 noteInfo is null");
    	    return;
    	}
    	
    	try {
    	    String usrDir = getPrivateMsg2Dir();
    		String key = msgInfo.getMsgKey();
        	// 文件名以时间开头, 排序后最早的消息排在最前
        	long mTimecur = System.currentTimeMillis();
            // Example: at 5000 ms with key k1 the file is named 5000_k1. The exists check only
            // skips a repeat of the same key within the same millisecond.
            String key_file = mTimecur + "_" + key;
        	File destFile = new File(usrDir, key_file);
        	if (!destFile.exists()) {
        		// createNewFile returns false if the file appeared in between; the result is only
        		// logged.
        		boolean ret = destFile.createNewFile();
        		log("saveMsgInfo2 createFile " + key_file + " result:" + ret);
        	} else {
        	    LogUtil.e("saveMsgInfo2 file exist:" + destFile.getAbsolutePath());
        	}
    	} catch (Exception e) {
    		LogUtil.e(e);
    	}
    }
    
    /**
     * 记录收到的消息, 满一百条时删除最早的一条.
     * @param msgInfo
     */
    public final void saveMsgRecord(NotifierInfo msgInfo) {
    	if (null  == msgInfo) {
    		LogUtil.e(" saveMsgRecord2 msgInfo is null");
    		return;
    	}
    	// Null means the folder could not be listed; in that case the record is simply written.
    	String[] fileList1 = this.getMsgList2(); // <==注意允许null
    	int maxCount = 100;
    	
    	log("saveMsgRecord2 msg:" + msgInfo.getMsgKey());

		if (null != fileList1) {
			
			// Only the first sorted name, the oldest marker, is deleted, and saveMsgInfo2 then
			// adds one. A folder at 100 therefore stays at 100, and a count above 100 is not
			// reduced.
			if (fileList1.length >= maxCount) {

				boolean ret = new File(this.getPrivateMsg2Dir(), fileList1[0]).delete();
				// A failed delete is only logged; the new marker is still written, so the folder
				// can grow past the limit.
				if (!ret) {
					log("saveMsgRecord2 fail to delete file:"
							+ fileList1[0]);
				}
			} else {
				log("saveMsgRecord2 msgList not full len is:"
						+ fileList1.length + " with k:" + msgInfo.getMsgKey());
			}
		} else {
			log("saveMsgRecord2 save msg first:" + msgInfo.getMsgKey());
		} 
    	// Runs in every non-null case and after any trimming, so the fresh marker is never the one
    	// deleted.
    	saveMsgInfo2(msgInfo);
    }
    
    /**
     * 打印带类名前缀的调试日志
     * @param msg
     */
    private static void log(String msg) {
        LogUtil.d("PerMsgRecord " + msg);
    }
}
