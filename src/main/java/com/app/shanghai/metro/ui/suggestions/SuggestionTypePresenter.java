/*
 * Loads suggestion kinds, either the full list or search results depending on whether kindId is
 * empty, and delivers them through two distinct view methods. An empty or null kindId shows the
 * loading indicator and ends in showKinds; any other value skips the indicator and ends in
 * showSearchResults.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.SuggestionKindListRes;

public class SuggestionTypePresenter extends SuggestionTypeContract.SuggestionTypePresenterBase {

    MetroRepository apiService;

    SuggestionTypePresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadKinds(String kindId) {
        // Loading is shown only for the full-list case, yet every reply and failure calls
        // hideLoading in either case.
        if(TextUtils.isEmpty(kindId)) {
            view.showLoading();
        }
        // The kind id is sent unchanged, including null.
        addDisposable(apiService.loadSuggestionKinds(kindId, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse q) {
                SuggestionKindListRes res = (SuggestionKindListRes) q;
                handleResult(res);
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }

            protected void handleResult(SuggestionKindListRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // Uses the same emptiness test as at the start, on the captured kindId:
                        // loadKinds(null) or loadKinds("") leads to showKinds, while
                        // loadKinds("abc") leads to showSearchResults.
                        if(TextUtils.isEmpty(kindId)) {
                            view.showKinds(res);
                        } else {
                            view.showSearchResults(res);
                        }
                    } else {
                        ErrorHandler.handleError(view.context(), res.errCode);
                    }
                }
            }
        }));
    }
}
