/*
 * Fetches special ticket info from the repository and passes a successful response to the attached
 * view.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.SpecialInfoRsp;

public class CardPackagePresenter extends CardPackageContract.Presenter {

    private MetroRepository dataService;

    public CardPackagePresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

    @Override
    void loadSpecialInfo() {
        // LoadingObserver receives the view when it is constructed, and only success is overridden
        // here, so any other outcome is left to LoadingObserver. The view must already be attached
        // when this runs.
        dataService.getSpecialInfo(new LoadingObserver<SpecialInfoRsp>(view) {
            @Override
            protected void onSuccess(SpecialInfoRsp response) {
                view.showSpecialInfo(response);
            }
        });
    }

}
