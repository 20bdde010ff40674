/*
 * Loads a saved route's detail through MetroRepository and passes it to the attached view. The
 * subscriber is built from view.context(), so a view must be attached when fetchLineDetail is
 * called. Each callback checks view for null before using it.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.api.ErrorHandler;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.lineCollectDetailRes;

import io.reactivex.subscribers.DisposableSubscriber;

public class CollectionLineDetailPresenterImpl extends CollectionLineDetailContract.CollectionLineDetailPresenter {
    private MetroRepository apiService;

    CollectionLineDetailPresenterImpl(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void fetchLineDetail(String lineId) {
        // The subscription goes to addDisposable, which BasePresenter provides.
        addDisposable(apiService.loadLineCollectionDetail(lineId, (DisposableSubscriber) new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                handleDetail((lineCollectDetailRes) response);
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            protected void handleDetail(lineCollectDetailRes response) {
                // Only errCode "9999" reaches showLineDetail. Any other code goes to ErrorHandler
                // with the view's context, and a null response or a detached view is ignored.
                if (view != null && response != null && response.errCode.equals("9999")) {
                    view.showLineDetail(response);
                } else if (view != null && response != null) {
                    ErrorHandler.handleError(view.context(), response.errCode);
                }
            }
        }));
    }
}
