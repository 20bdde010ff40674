/*
 * Sends locally stored travel records that have not been uploaded yet to the server, and marks
 * them uploaded on success. uploadTravelFlows does all database and network work on a new
 * background thread. The records read there serve both as the request body and as the set marked
 * afterwards. A failed or non-"9999" response only logs, leaving the records unmarked for the next
 * call.
 */
package com.app.shanghai.metro.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.TravelFlowReq;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

public class TravelUploader {
    private static TravelUploader instance;
    public static String TAG = "StationRemindJobService";

	
    /**
     * Lazily creates the single instance, locking the class only while it is still null.
     */
    public static TravelUploader getInstance() {
        if (instance == null) {
            synchronized (TravelUploader.class) {
                if (instance == null) {
                    instance = new TravelUploader();
                }
            }
        }
        return instance;
    }
    
    
    public void uploadTravelFlows(Context context){
        // Every exception on this thread is caught and dropped, so a database or request error
        // ends the attempt silently.
        new Thread(() -> {
            try{
                if(TravelRecordDao.hasUnuploaded(context)){
                    //上传
                    TravelFlowReq req=new TravelFlowReq();
                    req.travelFlowModelList=TravelRecordDao.getUnuploadedFlows(context);
                    // A null or empty list sends nothing, even after hasUnuploaded returned true.
                    if(req.travelFlowModelList!=null&&req.travelFlowModelList.size()>0){
                        // Base info comes from the running MainActivity when its static instance
                        // is set; otherwise a fresh AppBaseInfoUtil is built from the context.
                        new MetroRepository(context,MainActivity.instance!=null?MainActivity.instance.getBaseInfoUtil():new AppBaseInfoUtil(context)).uploadTravelFlow(req, new ContextSubscriber(context) {
                            @Override
                            public void onSuccess(BaseResponse res) {
                                handleResponse((commonRes) res);
                            }

                            @Override
                            protected void onFailure(String errCode, String errMsg) {
                                // The records stay unmarked, so the next upload includes them
                                // again.
                                Log.e("UploadTravelService","上传失败下次继续上传");
                            }

                            public void handleResponse(commonRes res) {

                                if (TextUtils.equals("9999", res.errCode)) {
                                    // Only the records sent are marked; any stored after the list
                                    // was read are sent by a later call.
                                    TravelRecordDao.markUploaded(context, req.travelFlowModelList);
                                } else {
                                    Log.e("UploadTravelService","上传失败下次继续上传");
                                }
                            }
                        });
                    }
                }
            }catch (Exception ex){

            }
        }).start();
    }

}
