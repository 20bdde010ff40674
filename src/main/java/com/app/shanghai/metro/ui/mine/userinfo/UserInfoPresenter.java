/*
 * Talks to MetroRepository for the profile screen and pushes the results to its view. loadUserInfo
 * fetches the profile, saves it locally and shows it when errCode is "9999". An avatar change runs
 * in sequence: fetch an OSS token, upload the chosen images with UploadImageUtils, then save the
 * first returned address through updateUserInfo, whose success triggers onUpdateSuccess and an
 * EventBus TitleEvent. Requests are tracked with addDisposable, and callbacks check view for null
 * before using it.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import android.text.TextUtils;

import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.UpdateUserInfoRes;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.UploadImageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户信息
 */
public class UserInfoPresenter extends UserInfoContract.UserInfoContractPresenter {

    private final MetroRepository dataService;

    public UserInfoPresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // view.context() is read when the request is built, so the view must be attached at call
        // time; the callbacks recheck view because it may be detached by then.
        addDisposable(dataService.postGetUserInfo(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((GetUserInfoRes) response);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleResponse(GetUserInfoRes response) {
                if (view != null) {
                    // Only "9999" counts as success; any other code goes to ErrorHandler and the
                    // screen keeps its current values.
                    if (TextUtils.equals("9999", response.errCode)) {
                        //保存用户信息
                        AppUserInfoUitl.getInstance().saveUserInfo(response);
                        view.showUserInfo(response, true);
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }
        }));
    }

    @Override
    void updateAvatar(String nickName, String gende, ArrayList<ImageItem> selectedImages) {
        // A null or empty selection shows a toast and sends no request.
        if (selectedImages != null && selectedImages.size() > 0) {
            uploadAvatar(nickName, gende, selectedImages);
        } else {
            ToastUtil.show(view.context().getString(R.string.no_choose_photo));
        }
    }

    /**
     * Credentials from the latest token response, overwritten on each upload and used only to
     * build the uploader.
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";

    /**
     * @desc 调用oss进行上传
     */
    void uploadAvatar(String nickName, String gende, ArrayList<ImageItem> selectedImages) {
        // Loading starts here; each failure path hides it again, and so does updateUserInfo's
        // response.
        view.showLoading();
        addDisposable(dataService.loadOssToken(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((appOssTokenRes) response);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            protected void handleResponse(appOssTokenRes response) {
                // A null response or a code other than "9999" ends the flow with a token-error
                // toast.
                if (response != null && response.errCode.equals("9999")) {
                    accessKeyId = response.accessKeyId;
                    accessKeySecret = response.accessKeySecret;
                    securityToken = response.securityToken;
                    // The callback casts view.context() to UserInfoActivity to reach
                    // runOnUiThread, so this flow works only when that activity is the view; view
                    // is checked again inside because it can be detached before the runnable runs.
                    new UploadImageUtils(view.context(), accessKeyId, accessKeySecret, securityToken, selectedImages, strings -> {
                        if (view != null) {
                        ((UserInfoActivity) view.context()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view == null) {
                                    return;
                                }
                                if (strings != null && strings.size() > 0) {
                                    // Only the first uploaded address is saved as the avatar;
                                    // loading stays visible until updateUserInfo's response hides
                                    // it.
                                    updateUserInfo(nickName, gende, strings.get(0));
                                } else {
                                    // An empty address list means the upload failed.
                                    view.hideLoading();
                                    ToastUtil.show(view.context().getString(R.string.upload_avatar_failure));
                                }
                            }
                        });
                        }
                    });
                } else {
                    view.hideLoading();
                    ToastUtil.show(view.context().getString(R.string.ossToken_error));
                }
            }
        }));
    }

    @Override
    void updateUserInfo(String nickname, String gender, String avatar) {
        addDisposable(dataService.postUpdateUserInfo(nickname, gender, avatar, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((UpdateUserInfoRes) response);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            protected void handleResponse(UpdateUserInfoRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.onUpdateSuccess();
                        // Posted on the default EventBus after onUpdateSuccess, for any
                        // subscribers of TitleEvent.
                        EventBus.getDefault().post(new EventModels.TitleEvent("1"));
                    } else {
                        ErrorHandler.handleError(view.context(), response.errCode);
                    }
                }
            }
        }));
    }
}
