/*
 * Wraps a native face library that is loaded once when the class is initialised, and guards its
 * calls with two independent state machines: one for face detection and tracking, one for Fit3D
 * track info. Every public method is synchronized on the class, so state changes and native calls
 * never overlap. A detect or track call returns data only after its own init has succeeded.
 * Release returns that state to clear so init can run again. A failed init is not retried until
 * release.
 */
package com.alipay.android.phone.falcon.falconlooks;

import android.graphics.Bitmap;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class FaceWaterMarkJNI {
	public static final int ALG_STATE_CLEAR = 0;//初始态，sdk没有被初始化过
    private static final int ALG_STATE_INIT_SUCCESS = 1;//Init sdk 成功了
    private static final int ALG_STATE_INIT_FAIL = 2;//Init sdk 失败了
    private static final int Fit3D_ALG_STATE_CLEAR = 0;//初始态，sdk没有被初始化过
    private static final int Fit3D_ALG_STATE_INIT_SUCCESS = 1;//Init sdk 成功了
    private static final int Fit3D_ALG_STATE_INIT_FAIL = 2;//Init sdk 失败了
    private static String TAG = "FaceWaterMarkJNI";
	/**
	 * Checked by every public method: when false, the init methods return -1, the query methods
	 * return null and the release methods do nothing.
	 */
	private static boolean sSoLoad = false;
    /**
     * Public and mutable, so code outside this class can also read or reset it.
     */
    public static int sAlgState = ALG_STATE_CLEAR;
    /**
     * Caches the native init result, so repeated algo_init calls return it without calling
     * initialize again.
     */
    private static int initRes = -1;// 1表示初始化成功
    private static int Fit3D_sAlgState = Fit3D_ALG_STATE_CLEAR;
    private static int initFit3D = -1;// 1表示初始化成功
    
    static{
    	try {
			System.loadLibrary("FalconFaceDynamic");  
			sSoLoad = true;
        } catch (Throwable e) {
        	sSoLoad = false;
        	LoggerFactory.getTraceLogger().info(TAG, "loadlibrary fail");
        }
	}
    /**
     * Example: the first call gets 1 from native, sets the state to success and returns 1. A
     * second call skips native and returns the cached 1. If native returned 0, the state becomes
     * fail and every later call returns 0 until algo_release. A missing library or a null pDataDir
     * gives -1.
     */
    public static synchronized int algo_init(byte []pDataDir, int Width, int Height, int maxfacenum){
    	int res = -1;
    	if (sSoLoad&& pDataDir != null) {
    		LoggerFactory.getTraceLogger().info(TAG, "algo_init algoState in:"+sAlgState);
    		if(sAlgState==ALG_STATE_CLEAR){
    			initRes = initialize(pDataDir,Width, Height, maxfacenum);
    			if(initRes==1){
    				sAlgState = ALG_STATE_INIT_SUCCESS;
    			}else{
    				sAlgState = ALG_STATE_INIT_FAIL;
    			}
    			LoggerFactory.getTraceLogger().info(TAG, "algo_init algoState out:"+sAlgState);
    			res = initRes;
    		}else{
    			// Init already ran, successfully or not, so the stored result is returned instead
    			// of re-initialising native code.
    			res =  initRes;
    		}
        	
        }
    	return res;
    }
    public static synchronized faceData algo_faceTrackNew(byte[] _key, int _w, int _h, int _orientation, int _mirror, float []standardPoints, int standardWidth, int standardHeight) {
    	faceData facedata = null;
    	// Returns null when the library is missing, the key is null, a dimension is zero or
    	// negative, or init has not succeeded.
    	if (sSoLoad && _key != null&&_w>0&&_h>0) {
    		// The fail state also lands here, so a failed init keeps tracking disabled.
    		if(sAlgState==ALG_STATE_INIT_SUCCESS){
    			facedata =faceTrackNew(_key, _w, _h, _orientation, _mirror,standardPoints,standardWidth, standardHeight);
    		}
    		
        }
    	return facedata;
    }
    public static synchronized faceData algo_faceDetectNew(byte[] _key, int _w, int _h,int type){
    	faceData facedata = null;
    	if (sSoLoad&& _key != null&&_w>0&&_h>0) {
    		if(sAlgState==ALG_STATE_INIT_SUCCESS){
    			facedata = faceDetectNew(_key, _w, _h,type);
    		}
        }
    	return facedata;
    }
    public static synchronized faceData algo_faceDetectforIn(byte[] _key, int _w, int _h,int type){
    	faceData facedata = null;
    	if (sSoLoad&& _key != null&&_w>0&&_h>0) {
    		if(sAlgState==ALG_STATE_INIT_SUCCESS){
    			facedata = faceDetectforIn(_key, _w, _h,type);
    		}
        }
    	return facedata;
    }
    
    /**
     * Only the clear state skips the native release, so release also runs after a failed init.
     */
    public static synchronized void algo_release(){ 
    	 if(sSoLoad){
    		 LoggerFactory.getTraceLogger().info(TAG, "algo_release algoState in:"+sAlgState);
    		 if(sAlgState==ALG_STATE_CLEAR){
    			 return;
    		 }else{
    			 release();
    			 sAlgState = ALG_STATE_CLEAR;
    			 // Reset so the cached result does not outlive the native session it came from.
    			 initRes = -1;
    			 LoggerFactory.getTraceLogger().info(TAG, "algo_release algoState out:"+sAlgState);
    		 } 	 
        }
    }
    /**
     * Its state is separate from sAlgState, so Fit3D can be initialised or released without
     * touching detection.
     */
    public static synchronized int algo_initFaceFit3D(byte[] config,int configLength){
    	int res = -1;
    	// A null config or a non-positive length returns -1 and leaves the state unchanged.
    	if (sSoLoad&& config != null&&configLength>0) {
    		LoggerFactory.getTraceLogger().info(TAG, "algo_initFaceFit3D algoState in:"+Fit3D_sAlgState);
    		if(Fit3D_sAlgState==Fit3D_ALG_STATE_CLEAR){
    			initFit3D = initFaceFit3D(config,configLength);
        		if(initFit3D==1){
        			Fit3D_sAlgState = Fit3D_ALG_STATE_INIT_SUCCESS;
        		}else{
        			Fit3D_sAlgState = Fit3D_ALG_STATE_INIT_FAIL;
        		}
        		LoggerFactory.getTraceLogger().info(TAG, "algo_initFaceFit3D algoState out:"+Fit3D_sAlgState);
        		res = initFit3D;
    		}else{
    			res =  initFit3D;
    		}
    	}
    	return res;
    }
    /**
     * Gated only on the Fit3D state, not on sAlgState, so it needs algo_initFaceFit3D rather than
     * algo_init.
     */
    public static synchronized FalconFaceData algo_getFaceTrackInfo(byte[] data, int _w, int _h, int _orientation, int _mirror, int drawWaterMark, int faceTrackConf){
    	FalconFaceData facedata = null;
    	if (sSoLoad&& data != null&&_w>0&&_h>0) {
    		if(Fit3D_sAlgState==Fit3D_ALG_STATE_INIT_SUCCESS){
    			facedata = getFaceTrackInfo(data, _w, _h,_orientation,_mirror,drawWaterMark,faceTrackConf);
    		}
        }
    	return facedata;
    }
    public static synchronized void algo_releaseFaceFit3D(){
    	if (sSoLoad) {
    		LoggerFactory.getTraceLogger().info(TAG, "algo_releaseFaceFit3D algoState int:"+Fit3D_sAlgState);
    		if(Fit3D_sAlgState==Fit3D_ALG_STATE_CLEAR){
    			return;
    		}else{
    			releaseFaceFit3D();
    			// Back to clear, which lets the next algo_initFaceFit3D call run native init again.
    			Fit3D_sAlgState = Fit3D_ALG_STATE_CLEAR;
    			initFit3D = -1;
    			LoggerFactory.getTraceLogger().info(TAG, "algo_releaseFaceFit3D algoState out:"+Fit3D_sAlgState);
    		}	
        }
    }
    private static native int initialize(byte [] pDataDir, int Width, int Height, int maxfacenum);
    private static native faceData faceTrackNew(byte[] _key, int _w, int _h, int _orientation, int _mirror, float []standardPoints, int standardWidth, int standardHeight);
    private static native faceData faceDetectNew(byte[] _key, int _w, int _h,int type);
    private static native faceData faceDetectforIn(byte[] _key, int _w, int _h,int type);
    private static native void release();
    private static native byte[] getYData(Bitmap bitmap);
    private static native int initFaceFit3D(byte[] config,int configLength);
    private static native FalconFaceData getFaceTrackInfo(byte[] data, int _w, int _h, int _orientation, int _mirror, int drawWaterMark, int faceTrackConf);
    private static native void releaseFaceFit3D();
}
