package com.alipay.android.phone.falcon.falconlooks.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alipay.android.phone.falcon.falconlooks.falconLog;

class LoadBitmapRunnnable implements Runnable{
    private String path;
    private int kind;
    final SucaiManager sucaiManager;

    /**
     * Creating the task clears the kind's ready flag at once, on the caller's thread, so stale
     * bitmap data is not treated as new until run decodes again.
     */
    public LoadBitmapRunnnable(SucaiManager manager,int kind,String path){
        sucaiManager=manager;
        this.kind=kind;
        this.path=path;
        sucaiManager.isUpdateBitmap[kind]=false;
    }

    @Override
    public void run(){
        try{
            falconLog.d("SucaiManager:LoadBitmapRunnnable"+path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            synchronized (sucaiManager) {
                sucaiManager.bitmap[kind] = bitmap;
                if (bitmap != null) {
                    sucaiManager.isUpdateBitmap[kind] = true;
                    sucaiManager.nextFrame[kind] += 1;
                }
            }
            // When decoding fails, bitmap is null, so this line throws; the catch logs it and
            // leaves isUpdateBitmap false.
            falconLog.d("LoadBitmapRunnable:"+bitmap.getHeight()+","+bitmap.getWidth());
        }catch (Exception ex){
            falconLog.e("LoadBitmapRunnable:"+ex.toString());
        }
    }
}
