package com.alipay.android.phone.falcon.falconlooks.Util;

import android.graphics.BitmapFactory;

import com.alipay.android.phone.falcon.falconlooks.falconLog;

class LoadBitmapRunnnable implements Runnable{
    private String path;
    final SucaiManager sucaiManager;

    /**
     * Creating the task clears the ready flag at once, on the caller's thread, so stale bitmap
     * data is not treated as new until run decodes again.
     */
    public LoadBitmapRunnnable(SucaiManager manager,String path){
        sucaiManager=manager;
        this.path=path;
        sucaiManager.isUpdateBitmap=false;
    }

    @Override
    public void run(){
        try{
            falconLog.d("SucaiManager:LoadBitmapRunnnable"+path);
            sucaiManager.bitmap = BitmapFactory.decodeFile(path);
            if (sucaiManager.bitmap != null) {
                sucaiManager.isUpdateBitmap = true;
                sucaiManager.nextFrame += 1;
            }
            // When decoding fails, bitmap is null, so this line throws; the catch logs it and
            // leaves isUpdateBitmap false.
            falconLog.d("LoadBitmapRunnable:"+sucaiManager.bitmap.getHeight()+","+sucaiManager.bitmap.getWidth());
        }catch (Exception ex){
            falconLog.e("LoadBitmapRunnable:"+ex.toString());
        }
    }
}
