/*
 * Loads one page of suggestions through MetroRepository and routes the reply to the view: a
 * success code shows the list, any other code goes to ErrorHandler, and a transport failure shows
 * its error message.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.text.TextUtils;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.SuggestionListRes;

public class SuggestListPresenter extends SuggestListContract.SuggestListPresenterBase {

    /**
     * Sent with every loadPage request, so each page asks for 20 items; changing it changes the
     * size of every page.
     */
    int pageSize = 20;
    public MetroRepository apiService;

    SuggestListPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadPage(int page) {
        // view.context() is read here, before any reply arrives, so view must be non-null when
        // loadPage is called; only the callbacks tolerate a null view.
        addDisposable(apiService.loadSuggestionList(page, pageSize, new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse q) {
                SuggestionListRes res = (SuggestionListRes) q;
                handleResult(res);
            }

            protected void handleResult(SuggestionListRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showSuggestionList(res);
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
