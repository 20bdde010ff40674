/*
 * Presenter for the report-detail screen: it only stores the injected repository and adds nothing
 * to its base class.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import com.app.shanghai.metro.api.MetroRepository;

import javax.inject.Inject;

public class LossDetailPresenter extends LossDetailContract.Presenter {

    private MetroRepository dataService;

    @Inject
    LossDetailPresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

}
