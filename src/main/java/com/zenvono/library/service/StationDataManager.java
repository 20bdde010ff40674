/*
 * Keeps the station list in the app's private file "line". syncStationData seeds that file from
 * the bundled StationList JSON when it is missing, then requests the server list. When the
 * server's version number is higher, it replaces the file with the server's copy. readStationData
 * returns the file's text only if it parses with a version and a non-empty stationList. File
 * seeding and the request run on a background thread, while the response is handled by a Handler
 * bound to the calling thread's Looper, so syncStationData must be called from a thread that has
 * one. Write failures are logged and also reported as COPYLINETOSDCARD events.
 */
package com.zenvono.library.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvono.library.net.HttpClient;
import com.zenvono.library.log.MpassMonitorUtil;
import com.zenvono.library.log.ZenvoNoLog;
import com.zenvono.library.util.ApiConstants;
import com.zenvono.library.util.FileUtil2;
import com.zenvono.library.util.PreferenceUtil;
import com.zenvono.library.util.StationList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点数据管理 同步等。
 */
public class StationDataManager {

    /** 联网获取站点数据，并对比版本更新。 */
    public static void syncStationData(final Context context){
        // A null context makes the call do nothing.
        if(context !=null){
            // This path is getFilesDir()/line, the same file that openFileOutput("line") writes.
            // Reading by path and writing by name therefore act on one file.
            final String lineFilePath = context.getFilesDir().getPath()+ File.separator + "line";

            //解析站点文件
            final Handler handler = new Handler(){
                public void handleMessage(Message msg) {
                    JSONObject result = (JSONObject) msg.obj;
                    try {
                        if (result != null) {
                            // The server sends the version as a string holding an integer; text
                            // that is not a number throws NumberFormatException, which the generic
                            // catch logs.
                            int serverVersion = Integer.parseInt(result.getString("version"));
                            byte[] localData = FileUtil2.readBytes(lineFilePath);
                            // If the local file cannot be read, nothing is compared, nothing is
                            // written and no sync time is stored.
                            if (localData != null) {
                                int localVersion = Integer.parseInt(new JSONObject(new String(localData)).getString("version"));
                                ZenvoNoLog.info("StationDataUtils","站点更新 服务端版本:"+serverVersion+" 本地版本："+localVersion);
                                // For example, a server version of "12" against a local "11"
                                // rewrites the file. An equal or lower server version keeps the
                                // local copy, but the sync time is still stored.
                                if(serverVersion>localVersion){
                                    ZenvoNoLog.info("StationDataUtils","进行站点更新");
                                    OutputStream outputStream=null;
                                    try {
                                        // MODE_PRIVATE replaces the whole file, which then holds
                                        // the server JSON exactly as JSONObject.toString() renders
                                        // it.
                                        outputStream = context.openFileOutput("line", Context.MODE_PRIVATE);
                                        outputStream.write(result.toString().getBytes());
                                        outputStream.flush();
                                        ZenvoNoLog.info("StationDataUtils","站点更新成功");
                                    }catch (Exception e){
                                        ZenvoNoLog.error("StationDataUtils","服务器站点数据写入私有目录失败"+(e.getMessage()==null?"":e.getMessage()));
                                        MpassMonitorUtil.reportCopyLineToSdcard(e.getMessage());
                                    }finally {
                                        try {
                                            if(outputStream!=null){
                                                outputStream.close();
                                            }
                                        } catch (IOException e) {
                                            ZenvoNoLog.error("StationDataUtils","服务器数据写入私有目录 释放资源失败"+(e.getMessage()==null?"":e.getMessage()));
                                            MpassMonitorUtil.reportCopyLineToSdcard(e.getMessage());
                                        }
                                    }
                                }
                                // Stores the sync time in milliseconds under "getStationDate"
                                // whenever the local version was read, whether or not the file was
                                // updated.
                                PreferenceUtil.putLong(context,"getStationDate",new Date().getTime());
                            }
                        }
                    } catch (JSONException e) {
                        ZenvoNoLog.error("StationDataUtils","联网获取站点信息后的json解析异常:"+e.getMessage());
                    }catch (Exception e){
                        ZenvoNoLog.error("StationDataUtils","联网获取站点信息后的其他异常:"+e.getMessage());
                    }
                }

            };

            // The bundled list is seeded before the request starts, so the response handler
            // normally finds a local version to compare against.
            new Thread(){
                @Override
                public void run() {
                    // 将stationList 拷贝到私有目录上
                    File file=new File(lineFilePath);
                    if(!file.exists()){
                        OutputStream outputStream=null;
                        try {
                            // createNewFile only makes an empty file; openFileOutput then opens
                            // that same file and writes the bundled JSON into it.
                            file.createNewFile();
                            outputStream = context.openFileOutput("line", Context.MODE_PRIVATE);
                            outputStream.write(StationList.stationListJson.getBytes());
                            outputStream.flush();
                        }catch(Exception e){
                            ZenvoNoLog.error("StationDataUtils","本地站点写入私有目录失败"+(e.getMessage()==null?"":e.getMessage()));
                            MpassMonitorUtil.reportCopyLineToSdcard(e.getMessage());
                        }finally {
                            try {
                                if(outputStream!=null){
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                                ZenvoNoLog.error("StationDataUtils","本地站点写入私有目录 释放资源失败"+(e.getMessage()==null?"":e.getMessage()));
                                MpassMonitorUtil.reportCopyLineToSdcard(e.getMessage());
                            }
                        }
                    }
                    // Passes the handler defined above, whose handleMessage expects a JSONObject
                    // in msg.obj and skips a null one.
                    HttpClient.getInstance().requestStationList(context, ApiConstants.STATION_LINE_URL, handler);
                }
            }.start();
        }
    }


    /** 读取本地站点数据 */
    public static String readStationData(Context context){
        // Stays null when the context is null, the file is missing or unreadable, the JSON is
        // invalid, or stationList is empty.
        String localInfo = null;
        if(context != null){
            String lineFilePath = context.getFilesDir().getPath()+ File.separator + "line";
            File file = new File(lineFilePath);
            if(file.exists()) {
                try {
                    //TODO 这里对于站点数据还要再做一下校验，此处仅做非空校验
                    byte[] localData = FileUtil2.readBytes(lineFilePath);
                    if(localData !=null) {
                        String str = new String(localData);
                        JSONObject jsonObject = new JSONObject(str);
                        // org.json's getString and getJSONArray throw JSONException when the key
                        // is missing, so a file without "version" or "stationList" ends in the
                        // catch below and returns null.
                        if(jsonObject.getString("version") != null && jsonObject.getJSONArray("stationList").length() >0) {
                            localInfo = str;
                        }
                    }
                } catch (Exception e) {
                    // The failure is printed and logged, and the method still returns null rather
                    // than throwing.
                    e.printStackTrace();
                    ZenvoNoLog.error("StationDataUtils","读取私有目录文件数据失败或文件格式不对"+e.getMessage());
                }
            }
        }
        return localInfo;
    }

}
