/*
 * Uploads a list of picked images to OSS object storage one at a time, using temporary STS
 * credentials, and reports the stored object keys to a listener. The constructor builds the client
 * and starts a background thread that uploads the first image. Each successful upload's callback
 * then adds its key to imageList, advances the shared counter number and starts the next upload,
 * so only one request is in flight at a time. When number reaches the list size the listener gets
 * every key. A failure stops the chain and hands the listener the keys gathered so far.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.library.util.ToastUtil;

import java.util.ArrayList;

public class UploadImageUtils {
    /**
     * Client built in uploadImageInfo and reused by every upload in the chain.
     */
    private OSS oss;
    /**
     * Count of finished uploads, which is also the index of the next image. It is never reset, so
     * an instance runs one batch.
     */
    private int number = 0;
    private ArrayList<ImageItem> imageItems;
    /**
     * Object keys of the images uploaded so far, in upload order.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private OnDateChoiceListener mOnDateChoiceListener;

    /**
     * imageItem must hold at least one item, since the first upload reads element 0. The listener
     * must be non-null, because both the success and failure paths call it.
     */
    public UploadImageUtils(Context context, String accessKeyId, String accessKeySecret, String securityToken, ArrayList<ImageItem> imageItem, OnDateChoiceListener onDateChoiceListener){
        mOnDateChoiceListener = onDateChoiceListener;
       uploadImageInfo(context, accessKeyId, accessKeySecret, securityToken, imageItem);
    }


    public void uploadImageInfo(Context context, String accessKeyId, String accessKeySecret, String securityToken, final ArrayList<ImageItem> imageItem) {
        //初始化OSS
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSSLog.enableLog();
        oss = new OSSClient(context, endpoint(context), credentialProvider, conf);
        // The first upload starts off the calling thread; every later upload is started from the
        // SDK's completion callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageItems = imageItem;
                // The key is a fresh UUID plus the extension cut from the file path, so
                // /sdcard/a.jpg gives the UUID followed by .jpg.
                String eg1ObjectName = StringUtils.getUUID() + imageItems.get(0).path.substring(imageItems.get(0).path.lastIndexOf("."));
                asyncPutObjectFromLocalFile(eg1ObjectName,imageItems.get(0).path);
            }
        }).start();
    }

    /** The OSS endpoint: the system property oss.endpoint, else the manifest meta-data of that name. */
    public static String endpoint(Context context) {
        try {
            return System.getProperty("oss.endpoint", context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("oss.endpoint"));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, only the system property is used, and that is null when
            // it is not set.
            return System.getProperty("oss.endpoint");
        }
    }

    //使用异步接口进行同步上传
    public void asyncPutObjectFromLocalFile(final String objectKey, final String fileName) {
        // Nothing is sent once number equals the list size, which happens only after the last
        // success.
        if(number != imageItems.size()) {
            // 构造上传请i求
            PutObjectRequest put = new PutObjectRequest("zenvono", objectKey, fileName);

// 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The key is recorded before number advances, so the list is complete when it
                    // reaches the listener.
                    imageList.add(objectKey);
                    ++number;
                    // number now indexes the next image. With 3 items, the first two successes
                    // move it to 1 and 2, each starting another upload, and the third makes it 3
                    // and calls the listener. Later keys take their extension from the item's name
                    // rather than its path.
                    if (number <= imageItems.size()-1){
                        String eg1ObjectName = StringUtils.getUUID() + imageItems.get(number).name.substring(imageItems.get(number).name.lastIndexOf("."));
                        asyncPutObjectFromLocalFile(eg1ObjectName, imageItems.get(number).path);
                    } else {
                        if(number==imageItems.size()){
                            mOnDateChoiceListener.upLoadImage(imageList);
                        }
                    }
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // A failure ends the chain: the listener receives only the keys uploaded
                    // before it, and no further upload starts.
                    mOnDateChoiceListener.upLoadImage(imageList);
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                    ToastUtil.show("图片上传失败，请重新上传");
                }
            });
        }
    }

    public interface OnDateChoiceListener {
        void upLoadImage(ArrayList<String> imageList);
    }
}
