/*
 * Declares both sides of the profile screen: the view receives loaded profiles and a save-success
 * signal, and the presenter offers package-visible operations to save profile fields and to upload
 * a new avatar.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;

import java.util.ArrayList;

public interface UserInfoContract {
    interface UserInfoContractView extends BaseView {
        void showUserInfo(GetUserInfoRes userInfo, boolean isCloud);

        void onUpdateSuccess();
    }

    abstract class UserInfoContractPresenter extends BasePresenter<UserInfoContractView> {
        abstract void updateUserInfo(String nickname, String gender, String avatar);
        abstract void updateAvatar(String nickName, String gende, ArrayList<ImageItem> selectedImages);
    }
}
