/*
 * Plays up to three frame-animated overlays as GL textures, loading each animation's frames
 * gradually. set releases the old textures and calls loadFirstMaterial. That decodes frame 0 of
 * each kind on the calling thread, fills the rest of that kind's list in wholeArray with the same
 * texture, and queues the next frame on a thread pool. getCurTexture, called once per rendered
 * frame, picks each kind's texture into curDrawTexture. While frames are still arriving it uploads
 * each newly decoded bitmap into its slot and queues the next file; once all are loaded it loops
 * over the list. Pool workers write bitmap, isUpdateBitmap and nextFrame under this object's lock,
 * which getCurTexture also holds.
 */
package com.alipay.android.phone.falcon.falconlooks.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alipay.android.phone.falcon.falconlooks.falconLog;
import com.alipay.android.phone.falcon.falconlooks.gl.GlTexture;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SucaiManager {
    /**
     * One thread per available processor; workers only decode files into bitmap, and getCurTexture
     * does the uploads.
     */
    final ExecutorService bitmapLoaderThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    /**
     * Per-kind loop index, used once all frames are loaded. It is allocated at the end of set, so
     * getCurTexture must not run before set.
     */
    public int[] count;
    private ArrayList configParamArray;
    public int sucaiKind;
    public ArrayList curBitmapTextureArray = new ArrayList();
    public ArrayList wholeArray = new ArrayList();
    /**
     * A single timestamp shared by all kinds; 0 means playback has not started.
     */
    public long lastRecTime = 0;
    private String rootPath;
    private GlTexture textureCurTemp; //临时纹理
    public GlTexture[] curDrawTexture = new GlTexture[3]; //需要画的texture
    private byte[] avilableRGBA; //最新的可用的数据
    /**
     * Number of frames decoded synchronously for each kind; with 1, only frame 0 exists before the
     * first draw.
     */
    private int reloadNum = 1;
    /**
     * For each kind, the next wholeArray slot to fill with a decoded frame. It starts at reloadNum
     * because earlier slots are already loaded.
     */
    private int[] curFrame = {reloadNum, reloadNum, reloadNum};//帧动画的播放索引值
    private GlTexture tempTexture;
    /**
     * These per-kind arrays, like curFrame and curDrawTexture, have length 3, which caps how many
     * kinds set may receive.
     */
    boolean[] isUpdateBitmap = new boolean[3];
    Bitmap[] bitmap = new Bitmap[3];
    int[] nextFrame = {1, 1, 1};
    String picNamenext;

    /**
     * sucaiKind must be set before the curFrame loop and loadFirstMaterial run, and count is
     * allocated last. configParamArray must hold at most three entries.
     */
    public void set(ArrayList configParamArray, String picRootPath) {
        isUpdateBitmap = new boolean[3];
        nextFrame = new int[]{1, 1, 1};
        this.configParamArray = configParamArray;
        rootPath = picRootPath;
        sucaiKind = configParamArray.size();
        curDrawTexture[0] = null;
        curDrawTexture[1] = null;
        curDrawTexture[2] = null;
        for (int i = 0; i < sucaiKind; i++) {
            curFrame[i] = reloadNum;
        }
        // 回收
        if (wholeArray != null) {
            // Releases each non-null texture of the previous material before the new lists are
            // built.
            for (int i = 0; i < wholeArray.size(); i++) {
                for (int j = 0; j < ((ArrayList) wholeArray.get(i)).size(); j++) {
                    if (((ArrayList) wholeArray.get(i)).get(j) != null) {
                        ((GlTexture) ((ArrayList) wholeArray.get(i)).get(j)).release();
                        falconLog.i("SucaiManager: release texture");
                    }
                }
            }
            wholeArray.clear();
            wholeArray = null;
        }
        wholeArray = new ArrayList();
        loadFirstMaterial();
        count = new int[sucaiKind];

    }

    /**
     * 取最小值
     */
    public int min(int a, int b) {
        return a <= b ? a : b;
    }

    /*
    第一帧加载
     */
    public int loadFirstMaterial() {
        String subFoderName, filepath, picName0;
        for (int i = 0; i < sucaiKind; i++) {
            // A fresh list for each kind; after the loop, the public field points at the last
            // kind's list.
            curBitmapTextureArray = null;
            curBitmapTextureArray = new ArrayList();
            for (int j = 0; j < min(reloadNum, ((ConfigParam) configParamArray.get(i)).frames); j++) {
                subFoderName = ((ConfigParam) configParamArray.get(i)).folderName;
                filepath = rootPath + subFoderName + "/";
                // Names are the folder name plus a three-digit index, so frame 7 of folder f is
                // rootPath + "f/f_007.png".
                picName0 = String.format(subFoderName + "_%03d.png", new Object[]{j});
                picNamenext = String.format(subFoderName + "_%03d.png", new Object[]{nextFrame[i]});
                // Queues a background decode of the kind's next frame; the worker sets the kind's
                // isUpdateBitmap and advances its nextFrame once it has a bitmap.
                if (nextFrame[i] < ((ConfigParam) configParamArray.get(i)).frames) {
                    bitmapLoaderThreadPool.execute(new LoadBitmapRunnnable(this, i, filepath + picNamenext));
                }
                String psth = filepath + picName0;
                // Decoded and uploaded on the caller's thread; a failed decode leaves
                // textureCurTemp null.
                textureCurTemp = getTextureFromBitmap(BitmapFactory.decodeFile(psth));
                if (textureCurTemp != null) {
                    curBitmapTextureArray.add(textureCurTemp);
                }
            }
            // Slots from reloadNum to frames - 1 reuse the frame-0 texture object. If frame 0
            // failed, they hold null and, with frames above 1, the list is one shorter than
            // frames.
            for (int j = reloadNum; j < ((ConfigParam) configParamArray.get(i)).frames; j++) {  //剩余部分复制第一帧填充
                falconLog.i("wholearray 填充剩余部分");
                curBitmapTextureArray.add(textureCurTemp);
            }
            // A kind whose first frame fails to decode and has only one frame gets a list holding
            // null, so wholeArray stays indexed by i.
            if (curBitmapTextureArray.size() == 0) {
                curBitmapTextureArray.add(null);
            }
            wholeArray.add(curBitmapTextureArray);
            // A kind is drawn only if its first texture exists and has an ID above 0.
            if ((((ArrayList) wholeArray.get(i)).get(0)) != null && (((GlTexture) ((ArrayList) wholeArray.get(i)).get(0)).getID() > 0))
                curDrawTexture[i] = (GlTexture) (((ArrayList) wholeArray.get(i)).get(0));
            else curDrawTexture[i] = null;
        }
        return 0;
    }

    /*
    计算当前要画的texture
     */
    public synchronized void getCurTexture(boolean hasClickBtn) {
        // Holds the lock LoadBitmapRunnnable takes, so a decode cannot swap bitmap or flags
        // mid-check. With hasClickBtn true nothing advances and curDrawTexture keeps its textures.
        String filepath, subFoderName, picName0, psth;
        if (lastRecTime == 0) {
            lastRecTime = System.currentTimeMillis();
        }
        // elapsed is computed once per call, so resetting lastRecTime for one kind does not change
        // the test for later kinds in this call. The reset does delay every kind's next advance.
        long elapsed = System.currentTimeMillis() - lastRecTime;
        falconLog.d("tietugengxin:" + elapsed);
        for (int i = 0; i < sucaiKind; i++) {
            if (hasClickBtn == false && elapsed > ((ConfigParam) configParamArray.get(i)).frameDuration) {
                lastRecTime = System.currentTimeMillis();  //更新时间
                  /*
                 若此次帧播放完,则直接复用
                  */
                falconLog.d("SucaiManager:" + curFrame[i]);
                // All frames are in place, so count wraps over the list. With 3 frames it goes 1,
                // 2, 0, 1, so the first looped frame is slot 1.
                if (curFrame[i] >= ((ConfigParam) configParamArray.get(i)).frames) {
                    count[i]++;
                    if (count[i] >= ((ArrayList) wholeArray.get(i)).size()) {
                        count[i] = 0;
                    }
                    if ((((ArrayList) wholeArray.get(i)).get(count[i])) != null && (((GlTexture) ((ArrayList) wholeArray.get(i)).get(count[i])).getID() > 0))
                        curDrawTexture[i] = (GlTexture) (((ArrayList) wholeArray.get(i)).get(count[i]));
                    else curDrawTexture[i] = null;

                } else if (isUpdateBitmap[i]) {
                    // Uploads the bitmap decoded on the pool and stores it at its frame slot,
                    // replacing the copy of frame 0 there. bitmap and nextFrame are kept per kind.
                    textureCurTemp = getTextureFromBitmap(bitmap[i]);
                    if (textureCurTemp != null) {
                        curDrawTexture[i] = textureCurTemp;
                        (((ArrayList) wholeArray.get(i))).set(curFrame[i], textureCurTemp);  //填充
                    } else {
                        curDrawTexture[i] = (GlTexture) ((ArrayList) wholeArray.get(i)).get(curFrame[i] - 1);
                    }
                    // After an upload, curFrame moves to the slot whose file nextFrame now names.
                    // Once both reach frames, nothing more is queued and the looping branch takes
                    // over.
                    curFrame[i]++;
                    //更新bitmap
                    subFoderName = ((ConfigParam) configParamArray.get(i)).folderName;
                    filepath = rootPath + subFoderName + "/";
                    picName0 = String.format(subFoderName + "_%03d.png", new Object[]{nextFrame[i]});
                    psth = filepath + picName0;
                    if (nextFrame[i] < ((ConfigParam) configParamArray.get(i)).frames) {
                        falconLog.i("Sucaimanager cpu加载");
                        bitmapLoaderThreadPool.execute(new LoadBitmapRunnnable(this, i, psth));
                    }
                } else {
                    // No new bitmap yet, so it holds the last uploaded frame. A decode that
                    // produced no bitmap is never requeued, so the kind stays on this frame.
                    curDrawTexture[i] = (GlTexture) ((ArrayList) wholeArray.get(i)).get(curFrame[i] - 1);
                }
            }
        }


    }

    /**
     * Reads the whole file into a buffer sized by available(), using one read; returns null if
     * opening or reading throws.
     */
    private byte[] getBytFromFile(String datapth) {
        byte[] data;
        FileInputStream in = null;
        try {
            File file = new File(datapth);
            in = new FileInputStream(file);
            try {
                data = new byte[in.available()];
                in.read(data);
                in.close();
            } catch (Exception e) {
                falconLog.e("load file: FileNotFoundException");
                data = null;
            }
        } catch (Exception e) {
            falconLog.e("read dat failed:" + e.toString());
            data = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    falconLog.i(ex.toString());
                }
            }
        }

        return data;

    }

    /**
     * Builds a texture from the file's raw bytes using kind i's configured width and height. The
     * result is stored in tempTexture and returned; any failure gives null.
     */
    private GlTexture bitmap2Texture0(String datapth, int i) {
        long startTime = System.currentTimeMillis();
        FileInputStream in = null;
        byte[] data = null;
        try {
            File file = new File(datapth);
            in = new FileInputStream(file);
            falconLog.d("SucaiManager bitmap2texture1:" + (System.currentTimeMillis() - startTime));
            try {
                data = new byte[in.available()];
                in.read(data);
                in.close();
                falconLog.d("SucaiManager bitmap2texture2:" + (System.currentTimeMillis() - startTime));
            } catch (Exception e) {
                falconLog.d("load file: FileNotFoundException");
                tempTexture = null;
            }
            if (data != null) {
                falconLog.d("sucai size:" + ((ConfigParam) configParamArray.get(i)).width + "," + ((ConfigParam) configParamArray.get(i)).height);
                tempTexture = new GlTexture(data, ((ConfigParam) configParamArray.get(i)).width, ((ConfigParam) configParamArray.get(i)).height);
                falconLog.d("SucaiManager bitmap2texture3:" + (System.currentTimeMillis() - startTime));
            } else {
                falconLog.e("bitmap get error");
                tempTexture = null;
            }
            in.close();
        } catch (Exception e) {
            falconLog.e("read bitmap failed :" + e.getMessage());
            tempTexture = null;
        }
        return tempTexture;
    }

    /*
           回收
     */
    public void releaseWholeArray() {
        // Releases every non-null texture and drops wholeArray, so set must run again before
        // getCurTexture.
        if (wholeArray != null) {
            for (int i = 0; i < wholeArray.size(); i++) {
                for (int j = 0; j < ((ArrayList) wholeArray.get(i)).size(); j++) {
                    if (((ArrayList) wholeArray.get(i)).get(j) != null) {
                        (((GlTexture) ((ArrayList) wholeArray.get(i)).get(j))).release();
                        falconLog.i("SucaiManager: release texture");
                    }
                }
            }
            wholeArray.clear();
            wholeArray = null;
        }
    }

    /**
     * Uses kind 0's width and height whatever kind the bytes belong to; null input gives null.
     */
    private GlTexture getTempTextureFromRGBA(byte[] rgba) {
        GlTexture texture = null;
        if (rgba != null) {
            long startTime = System.currentTimeMillis();
            texture = new GlTexture(rgba, ((ConfigParam) configParamArray.get(0)).width, ((ConfigParam) configParamArray.get(0)).height);
            falconLog.d("SucaiManager getTempTextureFromRGBA:" + (System.currentTimeMillis() - startTime));
        }
        return texture;
    }

    /**
     * Null bitmap gives null; the timing is only logged.
     */
    private GlTexture getTextureFromBitmap(Bitmap bitmap) {
        GlTexture texture = null;
        if (bitmap != null) {
            long startTime = System.currentTimeMillis();
            texture = new GlTexture(bitmap);
            falconLog.d("SucaiManager getTextureFromBitmap:" + (System.currentTimeMillis() - startTime));
        }
        return texture;
    }
}
