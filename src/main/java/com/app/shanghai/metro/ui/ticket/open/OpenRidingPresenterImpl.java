/*
 * Drives the open-riding screen: it builds a four-step indicator, picks the certified or
 * uncertified page, loads verified identity types and submits identity details. Certification
 * status is read from the user info cached in AppUserInfoUitl. When no status is cached,
 * checkCertification fetches user info, caches it and then routes by it. Requests go through
 * MetroRepository with ContextSubscriber callbacks registered through addDisposable. Replies
 * change the view only when their errCode is "9999", while transport failures call onError.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.VerifiedTypeRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.util.ArrayList;

public class OpenRidingPresenterImpl extends OpenRidingContract.OpenRidingPresenter {

    private MetroRepository apiService;

    OpenRidingPresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadSteps() {
        // The string array must hold at least four titles; with fewer, titles[3] throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = view.context().getResources().getStringArray(R.array.open_riding_steps);
        ArrayList<StepIndicatorBean> steps = new ArrayList<>();
        // Only the first step gets an active icon; steps two to four start inactive.
        steps.add(new StepIndicatorBean(titles[0], R.drawable.pay_ic_large_step_1_active,
                R.drawable.large_step_1,R.drawable.line_step));
        steps.add(new StepIndicatorBean(titles[1], R.drawable.pay_ic_large_step_2_inactive,
                R.drawable.large_step_2, R.drawable.line_step));
        steps.add(new StepIndicatorBean(titles[2], R.drawable.pay_ic_large_step_3_inactive,
                R.drawable.large_step_3, R.drawable.line_step));
        steps.add(new StepIndicatorBean(titles[3], R.drawable.pay_ic_large_step_4_inactive,
                R.drawable.large_step_4, R.drawable.line_step));

        view.showSteps(steps);
    }

    @Override
    void checkCertification() {
        if (view == null)
            return;
        // Routes straight from the cache only when user info exists and isCertBody is non-empty; a
        // null user or an empty status triggers a network fetch instead.
        boolean isCertHelper = AppUserInfoUitl.getInstance().getUserInfo() != null && !TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().isCertBody);
        if (isCertHelper) {
            routeByCertStatus();
        } else {
            fetchUserInfo();
        }
    }

    @Override
    void routeByCertStatus() {
        if (view == null)
            return;
        // Only the exact string "1" counts as certified; any other value, such as "0", shows the
        // uncertified page.
        boolean isCert = AppUserInfoUitl.getInstance().getUserInfo().isCertBody.equals("1");
        if (isCert) {
            view.showCertifiedPage();
        } else {
            view.showUncertifiedPage();
        }
    }

    public void fetchUserInfo() {
        addDisposable(apiService.postGetUserInfo(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((GetUserInfoRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                // A failed fetch reports the error; neither page is shown.
                if (view == null)
                    return;
                view.onError(message);
            }

            protected void handleResponse(GetUserInfoRes response) {
                // Replies other than "9999" return here without caching or routing, so neither
                // page appears.
                if (view == null || !TextUtils.equals("9999", response.errCode))
                    return;
                // Saving first matters: routeByCertStatus reads isCertBody from the cache, not
                // from this response.
                AppUserInfoUitl.getInstance().saveUserInfo(response);
                routeByCertStatus();
            }
        }));
    }

    @Override
    void loadVerifiedTypes() {
        addDisposable(apiService.getVerifiedType(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((VerifiedTypeRsp) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.onError(message);
            }

            protected void handleResponse(VerifiedTypeRsp response) {
                if (view == null || !TextUtils.equals("9999", response.errCode))
                    return;
                view.showVerifiedTypes(response.verifiedTypeList);
            }
        }));
    }

    @Override
    void submitIdentity(String idNo, String idType, String name) {
        boolean isValidIdNo = true;
        // Only idType "0" is format-checked; every other type is sent to the server unchecked.
        if (TextUtils.equals("0", idType)) {
            isValidIdNo = validateIdCard(idNo);
        }

        if (!isValidIdNo) {
            // A bad format shows this string and returns, so no request is sent.
            view.onError(view.context().getString(R.string.combine_tip12));
            return;
        }

        addDisposable(apiService.verifyUser(idNo, idType, name, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleResponse((commonRes) response);
            }

            @Override
            protected void onFailure(String code, String message) {
                if (view == null)
                    return;
                view.onError(message);
            }

            protected void handleResponse(commonRes response) {
                if (view == null || !TextUtils.equals("9999", response.errCode))
                    return;
                // A "9999" reply shows the certified page directly, without refreshing the cached
                // user info.
                view.showCertifiedPage();
            }
        }));
    }

    public static boolean validateIdCard(String idCard) {
        // Accepts exactly 15 digits, or 17 digits followed by a digit or X/x; a 16-digit string
        // fails both alternatives and returns false.
        String regex = "^\\d{15}$|^\\d{17}[0-9Xx]$";
        if (!idCard.matches(regex)) {
            System.out.println("Format Error!");
            return false;
        }
        return true;
    }
}
