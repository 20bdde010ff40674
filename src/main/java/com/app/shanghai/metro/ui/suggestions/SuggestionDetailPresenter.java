/*
 * Fetches one suggestion's detail by the suggestionId of a list entry and hands it to the view.
 * The loading indicator is shown before the request and hidden on every reply or failure; a
 * non-success errCode goes to ErrorHandler and a transport failure shows its message.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionRes;

public class SuggestionDetailPresenter extends SuggestionDetailContract.SuggestionDetailPresenterBase {

    MetroRepository apiService;

    SuggestionDetailPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadDetail(SuggestionListModel suggestionListModel) {
        // Requires a non-null view and model: view is used here and for the subscriber's context,
        // and suggestionListModel.suggestionId is read before the request is made.
        view.showLoading();
        addDisposable(apiService.loadSuggestionDetail(suggestionListModel.suggestionId, new ContextSubscriber(view.context()) {
            @Override
            public void onSuccess(BaseResponse q) {
                SuggestionRes res = (SuggestionRes) q;
                handleResult(res);
            }

            public void handleResult(SuggestionRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Only errCode "9999" shows the detail; any other value, null included, goes
                    // to ErrorHandler.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showDetail(res);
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
}
