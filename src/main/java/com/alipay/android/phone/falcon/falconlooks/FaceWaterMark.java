/*
 * Keeps the face-tracking state for up to three faces and hands tracking work to a fixed thread
 * pool. render queues a FaceWaterMarkRunnable for a camera frame, and bitmapProcess queues a
 * PhotoWaterMarkRunnable for a Bitmap. Each runnable writes res, renderResult and this object's
 * public point arrays, then calls notifyAll on faceLock or photofaceLock. waitFace and
 * photowaitFace wait on those locks with time limits, so a caller submits work first and then
 * waits before reading facePoint or getFaceNum. CheckFaceModel separately copies the model data
 * file into external storage when it is missing.
 */
package com.alipay.android.phone.falcon.falconlooks;

import android.graphics.Bitmap;
import android.os.Environment;

import com.alipay.android.phone.falcon.falconlooks.Util.ConfigUtil;
import com.alipay.android.phone.falcon.falconlooks.Util.fileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceWaterMark {

	/**
	 * Name of the data file that CheckFaceModel looks for under pDataPath and copies when it is
	 * absent.
	 */
	public static String pDataName = "face_key_data_135.dat";
	private static final String SDCARD_ROOT_PATH = Environment
			.getExternalStorageDirectory().getPath();

	/**
	 * Null until CheckFaceModel assigns it.
	 */
	private static String pDataPath;

	public faceData res;
	/**
	 * The body is empty, so all arguments are ignored.
	 */
	public void init(String pDataDir, int screenWidth,
			int screenHeight) {
	}

	/**
	 * Copies the first 36 reference values into the shared sdtpt array, which the runnable passes
	 * to the tracker, so the argument must hold at least 36 entries. The return value is always 0;
	 * the real result arrives later through res and renderResult.
	 */
	public int render(String pDataDir, byte[] image, int imagew,
			int imageh, int rotation,int[] sdtpt,int standfaceh,int standfacew) {

		for(int i = 0;i<36;i++){
			this.sdtpt[i]=sdtpt[i];
		}
		// If the pool refuses the task, only a log line is written and the frame is not tracked.
		try {
			faceWaterThreadPool.execute(
					new FaceWaterMarkRunnable(FaceWaterMark.this, pDataDir, image,
							imagew, imageh, rotation,standfaceh,standfacew));
		} catch (Exception e) {
			falconLog.e("faceWaterThreadPool:" + e.getMessage());
		}
		return 0;
	}
	
	
	
	/**
	 * Waits at most 100 ms for FaceWaterMarkRunnable's notifyAll and returns on timeout too, so
	 * the caller cannot tell which happened without checking renderResult.
	 */
	public void waitFace() {
		synchronized (faceLock) {
			try {

				falconLog
						.d("taoyuan render wait render begin in thread :"
								+ Thread.currentThread().getId());
				faceLock.wait(100);
			} catch (Exception e) {
				falconLog.e("taoyuan render wait ex" + e);
			}
		}

	}
	
	/**
	 * Same pattern as waitFace but on photofaceLock, with a wait of up to 15000 ms for
	 * PhotoWaterMarkRunnable.
	 */
	public void photowaitFace() {
		synchronized (photofaceLock) {
			try {

				falconLog
						.d("taoyuan render wait render begin in thread :"
								+ Thread.currentThread().getId());
				photofaceLock.wait(15000);
			} catch (Exception e) {
				falconLog.e("taoyuan render wait ex" + e);
			}
		}

	}

	/**
	 * The sdtpt values are copied in the runnable's constructor on the calling thread, before the
	 * task is queued; unlike render, a rejected task is not caught here.
	 */
	public void bitmapProcess(Bitmap bmp, int rotation,int[] sdtpt,int stdfaceh,int stdfacew) {
		faceWaterThreadPool.execute(
				new PhotoWaterMarkRunnable(FaceWaterMark.this, bmp, rotation,sdtpt,stdfaceh,stdfacew));

	}

	/**
	 * mkdir creates only the last folder level, so the parent folders must already exist; a failed
	 * copy is logged and not rethrown.
	 */
	public static void CheckFaceModel() {

		pDataPath = SDCARD_ROOT_PATH
				+ "/Android/data/com.eg.android.AlipayGphone/files/falcon/";

		File faceFolder = new File(pDataPath);
		if (!faceFolder.exists()) {
			faceFolder.mkdir();

		}

		falconLog.i("path:" + pDataPath + pDataName);
		if (!fileUtil.fileIsExists(pDataPath + pDataName)) {

			try {
				fileUtil.CopyData(pDataName, pDataPath);
			} catch (IOException e) {
				falconLog.e("FaceWaterMark checkFaceModel:" + e.getMessage());
			}

		}

	}

	/**
	 * Returns 0 both before any result arrives and when the tracker found no face.
	 */
	public int getFaceNum() {
		if (res == null) {
			falconLog.e("getFaceNum res null");
			return 0;
		} else {
			return res.nFace;
		}

	}

	/**
	 * Each face gets 8 floats, holding four x,y corner pairs, and the 36-entry arrays hold 18 x,y
	 * pairs. The pool has 2 threads when at least two processors are reported, otherwise 1.
	 */
	public FaceWaterMark(int screenWidth, int sreenHeight) {
		facePoint = new float[3][8];
		tmplastFrameFacePoint = new float[3][8];
		lastFrameFacePoint = new float[3][8];
		dtpt = new float[3][36];
		facedtpt_18 = new float[36];
		lastFrameDtpt = new float[3][36];
		sdtpt = new float[36];
		lastFrameFaceNum=0;
		recodnum = 0;
		FaceInitSingleton faceInit = FaceInitSingleton
				.getInstance(ConfigUtil.level);
		initRes = faceInit.initRes;
		if (initRes == 1) {
			hasRelease = false;
		}
		int pNum = Runtime.getRuntime().availableProcessors();
		falconLog.i("pNum:"+pNum);
		if (pNum >= 2) {
			faceWaterThreadPool = Executors.newFixedThreadPool(2);
		} else {
			faceWaterThreadPool = Executors.newFixedThreadPool(1);
		}

		falconLog.i("result" + initRes);
	}

	public boolean hasRelease = false;

	/**
	 * Encodes the string as US-ASCII and appends a zero byte, so "ab" becomes {97, 98, 0}; any
	 * exception yields null.
	 */
	private byte[] convertUnicodeToAscii(String ss) {
		byte[] result;
		try {
			int cnt = ss.length();
 
			byte[] res = ss.getBytes("US-ASCII");
			result = new byte[cnt + 1];
			for (int i = 0; i < cnt; i++) {
				result[i] = res[i];
			}
			result[cnt] = 0;
		} catch (Exception ex) {

			result = null;
		}
		return result;
	}

	

	/**
	 * Raw tracker coordinates for each face, copied from res before they are normalized.
	 */
	float[][] getpoint = new float[3][8];
	float[][]lastFrameGetPoint = new float[3][8];
	
	public float[][] facePoint = new float[3][8];
	public float[][]lastFrameFacePoint = new float[3][8];
	public float[][]tmplastFrameFacePoint = new float[3][8];
	float[][] dtpt = new float[3][36];
	float[] facedtpt_18 = new float[36];
	public float[][] lastFrameDtpt = new float[3][36];
	public float[] sdtpt = new float[36];
	public int lastFrameFaceNum=0;
	public int blinkCount = 5;
	/**
	 * Sized with blinkCount's initial value of 5 rows, each of 3 * 34 ints; changing blinkCount
	 * later does not resize it.
	 */
	public int[][] recordFramePoints = new int[blinkCount][3 * 34];
	public int recodnum = 0;

	/**
	 * Monitor shared with FaceWaterMarkRunnable; photofaceLock plays the same role for
	 * PhotoWaterMarkRunnable.
	 */
	Object faceLock = new Object();
	Object photofaceLock = new Object();
	public int initRes = -1;
	/**
	 * Reset to 0 when a runnable is built and set to 1 by its run method.
	 */
	public int renderResult = 0;

	ExecutorService faceWaterThreadPool;

	public static int FACE_POINT_NUM = 51;

	/**
	 * Picks 18 of the input's interleaved x,y points by index. For example, i = 6 picks index 14,
	 * so out[12] = in[28] and out[13] = in[29]. Index 48 reads in[96] and in[97], so the input
	 * needs at least 98 entries.
	 */
	public float[] getPoint_18(int[] in) {
		int[] index = { 0, 1, 3, 4, 6, 7, 14, 15, 24, 26, 27, 28, 29, 30, 31,
				44, 47, 48 };
		float[] out = new float[36];
		for (int i = 0; i < 18; i++) {
			out[i * 2 + 0] = in[index[i] * 2 + 0];
			out[i * 2 + 1] = in[index[i] * 2 + 1];
		}
		return out;
	}

}
