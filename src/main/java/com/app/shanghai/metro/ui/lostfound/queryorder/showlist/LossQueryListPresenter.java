/*
 * Fetches lost-item reports through MetroRepository for the given state, name and phone, passes
 * them to the attached view, and shows the loading indicator while the request runs.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.output.applyInfoResp;

import javax.inject.Inject;

public class LossQueryListPresenter extends LossQueryListContract.LossQueryListPresenterBase {
    private MetroRepository apiService;

    @Inject
    LossQueryListPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadList(String apply_state, String loss_name, String loss_phone) {
        view.showLoading();
        // The observer is built with the view, and each outcome hides loading: success through
        // onListLoaded, failure here before onError shows the server message.
        apiService.getApplyProcessInfo(apply_state, loss_name, loss_phone, new BaseObserver<applyInfoResp>(view) {
            @Override
            protected void onSuccess(applyInfoResp applyInfoResp) {
                onListLoaded(applyInfoResp);
            }

            @Override
            protected void onFailure(String code, String message) {
                view.hideLoading();
                view.onError(message);
            }
        });
    }

    protected void onListLoaded(applyInfoResp resp) {
        // applyList may be null or empty; showList handles both by switching to the empty state.
        view.showList(resp.applyList);
        view.hideLoading();
    }
}
