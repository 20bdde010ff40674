/*
 * Presenter for the phone-entry screen: it only stores the injected repository and adds nothing to
 * its base class.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import com.app.shanghai.metro.api.MetroRepository;

import javax.inject.Inject;

public class InputPhonePresenter extends InputPhoneContract.Presenter {

    private MetroRepository dataService;

    @Inject
    InputPhonePresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

}
