/*
 * Submits a user suggestion, first uploading any attached images to object storage. With no images
 * it saves straight away; otherwise it fetches temporary STS credentials, builds an OSS client and
 * uploads the images one at a time, each success starting the next. The key of each uploaded image
 * collects in uploadedImageIds, and after the last upload the save request runs on the UI thread
 * with those keys attached. suggestionReq, selectedImages, ossClient and the two counters are
 * instance state read and written across these steps and their threads.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.input.SuggestionReq;
import com.app.shanghai.metro.output.SuggestionSaveRes;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.utils.UploadImageUtils;
import com.app.shanghai.metro.utils.ImageUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class SuggestionEditorPresenter extends SuggestionEditorContract.SuggestionEditorPresenterBase {

    private MetroRepository apiService;
    /**
     * Images of the current submission; uploadImage indexes it by uploadedCount, so it must not
     * change while uploads are running.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Request being built for the current submission; its image key list is filled in by
     * saveSuggestion just before sending.
     */
    private SuggestionReq suggestionReq;
    /**
     * Created from fresh STS credentials on each upload round and used by every uploadImage call
     * in that round.
     */
    private OSS ossClient;
    /**
     * uploadedCount and uploadedImageIds are reset on each submit, so a second submit on the same
     * instance starts counting again with no keys from the first.
     */
    private int uploadedCount = 0;
    private ArrayList<String> uploadedImageIds = new ArrayList<>();

    SuggestionEditorPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void submitSuggestion(String kindId, String content, String contactName, String contactMobile, ArrayList<ImageItem> selectImages) {
        // The image list starts as null and is replaced in saveSuggestion by the collected keys.
        suggestionReq = new SuggestionReq(kindId, content, contactName, contactMobile, null);
        uploadedCount = 0;
        uploadedImageIds = new ArrayList<>();
        view.showLoading();
        // A null or empty image list skips the token request and the upload chain entirely;
        // imgIdList then becomes the empty list just reset.
        if (selectImages == null || selectImages.size() == 0) {
            saveSuggestion(suggestionReq);
        } else {
            // Kept as a field because the upload chain reads it from callbacks after this method
            // has returned.
            selectedImages = selectImages;
            uploadImages();
        }
    }

    private void uploadImages() {
        addDisposable(apiService.loadOssToken(new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse q) {
                appOssTokenRes res = (appOssTokenRes) q;
                handleResult(res);
            }

            public void handleResult(appOssTokenRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        // With errCode "9999" but an empty accessKeyId no upload starts and the
                        // loading indicator is hidden.
                        if (!TextUtils.isEmpty(res.accessKeyId)) {
                            // The three STS values from the reply become the credentials for this
                            // client.
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(res.accessKeyId
                                    , res.accessKeySecret, res.securityToken);
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            OSSLog.enableLog();

                            // ossClient must be assigned before startUpload, since uploadImage
                            // uses it for the first put.
                            ossClient = new OSSClient(view.context(), UploadImageUtils.endpoint(view.context()), credentialProvider, conf);
                            startUpload();
                        } else {
                            view.hideLoading();
                        }
                    } else {
                        view.hideLoading();
                        ErrorHandler.handleError(view.context(), res.errCode);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }
        }));
    }

    void startUpload() {
        // Only the first image is started here, on a new thread so its compression stays off the
        // calling thread; later images are chained from each upload's success callback.
        // selectedImages is non-empty here because submitSuggestion only reaches this path with at
        // least one image.
        new Thread(() -> uploadImage(selectedImages.get(0).path)).start();
    }

    private void saveSuggestion(SuggestionReq suggestionReq) {
        // Assigns the shared key list itself, so the request carries every key added so far; with
        // no images this is the empty list created in submitSuggestion.
        this.suggestionReq.imgIdList = uploadedImageIds;
        addDisposable(apiService.addSuggestion(suggestionReq, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse q) {
                SuggestionSaveRes res = (SuggestionSaveRes) q;
                handleResult(res);
            }

            public void handleResult(SuggestionSaveRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onSubmitSuccess(res.errMsg);
                    } else {
                        ErrorHandler.handleError(view.context(), res.errCode);
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }
        }));
    }

    /**
     * Uploads one image to the "zenvono" bucket and returns without doing anything once every
     * image is counted.
     */
    public void uploadImage(String imagePath) {
        // uploadedCount equal to the list size means every image has already succeeded; with 2
        // images, a call after both successes returns at once.
        if(uploadedCount == selectedImages.size()) {
            return;
        }
        // Builds the compressed file path by inserting the current 14-digit time stamp before the
        // extension: "/sd/pic.jpg" becomes "/sd/pic" plus the stamp plus ".jpg". The path must
        // contain a '.', since lastIndexOf returns -1 otherwise and substring throws.
        String compressedImagePath = imagePath.substring(0, imagePath.lastIndexOf(".")) + DateUtil2.formatCurrentTime("yyyyMMddHHmmss") + imagePath.substring(imagePath.lastIndexOf("."), imagePath.length());
        compressedImagePath = ImageUtils.compressAndGenImage(imagePath, compressedImagePath, 300, false);
        // The object key is a fresh UUID plus the original extension, so keys differ even when the
        // same file is picked twice; objectKey is captured by the callback below.
        String objectKey = StringUtils.getUUID() + imagePath.substring(imagePath.lastIndexOf("."));
        PutObjectRequest put = new PutObjectRequest("zenvono", objectKey, compressedImagePath);
        // 设置上传过程回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Progress is only logged; it never reaches the view.
            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        });

        // The put runs asynchronously; this method returns right away and the chain continues from
        // the completion callback.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadFailure(request, clientExcepion, serviceException);
            }

            public void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                // A failed upload stops the chain without saving the suggestion and hides the
                // loading indicator.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (view != null) {
                        view.hideLoading();
                        ToastUtil.show(view.context().getString(604569715));
                    }
                });
            }

            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                // Records this upload's own key before counting it, so uploadedImageIds keeps the
                // upload order and its size equals uploadedCount.
                uploadedImageIds.add(objectKey);
                uploadedCount++;
                // With 3 images, successes raise the count to 1 and 2, each starting the next
                // image, and the third raises it to 3, which queues the save.
                if (uploadedCount < selectedImages.size()) {
                    uploadImage(selectedImages.get(uploadedCount).path);
                } else if (uploadedCount == selectedImages.size()) {
                    ((SuggestionEditorAct)view.context()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread through the activity obtained by casting
                            // view.context(), which therefore must be a SuggestionEditorAct or the
                            // cast throws.
                            saveSuggestion(suggestionReq);
                        }
                    });
                }
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
            }
        });
    }
}
