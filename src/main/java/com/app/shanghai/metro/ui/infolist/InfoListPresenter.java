package com.app.shanghai.metro.ui.infolist;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.InfoRes;

public class InfoListPresenter extends InfoListContract.Presenter {

    static final int PAGE_SIZE = 10;

    private final MetroRepository apiService;

    public InfoListPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    /**
     * Every information type, one page of PAGE_SIZE; totalPage tells whether more pages follow.
     */
    @Override
    void loadInfos(int page) {
        apiService.loadAppInfo("", String.valueOf(page), String.valueOf(PAGE_SIZE), new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse response) {
                InfoRes res = (InfoRes) response;
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", res.errCode)) {
                    int totalPage = 1;
                    try {
                        totalPage = Integer.parseInt(res.totalPage);
                    } catch (NumberFormatException e) {
                    }
                    view.showInfos(res.infoList, page, page >= totalPage);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        });
    }
}
