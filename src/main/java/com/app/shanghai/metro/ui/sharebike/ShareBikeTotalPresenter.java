/*
 * Loads the bike-sharing data from MetroRepository and passes it to the attached view. loadData
 * subscribes through a ContextSubscriber built on the view's context and registers it with
 * addDisposable. Failures show the message if a view is attached. A success reaches showBikeData
 * only when the view is still attached and errCode equals "9999"; any other code is dropped
 * without notice.
 */
package com.app.shanghai.metro.ui.sharebike;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.ShareBikeRes;

public class ShareBikeTotalPresenter extends ShareBikeContract.Presenter {
    private MetroRepository api;

    public ShareBikeTotalPresenter(MetroRepository api) {
        this.api = api;
    }

    @Override
    void loadData() {
        addDisposable(api.getShareBikeInfo(new ContextSubscriber(view.context()) {
            @Override
            protected void onSuccess(BaseResponse res) {
                // The cast expects getShareBikeInfo to answer with a ShareBikeRes.
                ShareBikeRes resData = (ShareBikeRes) res;
                onBikesLoaded(resData);
            }

            @Override
            protected void onFailure(String code, String message) {
                if(view != null){
                    view.showMsg(message);
                }
            }

            protected void onBikesLoaded(ShareBikeRes resData) {
                if (view != null && "9999".equals(resData.errCode)) {
                    view.showBikeData(resData);
                }
            }
        }));
    }
}
