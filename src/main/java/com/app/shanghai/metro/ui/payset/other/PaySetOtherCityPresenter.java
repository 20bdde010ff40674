/*
 * Loads the QrMarchant list for the other-city screen. loadMerchants shows the loading state on
 * the attached view, and fetchMerchants asks MetroRepository for merchants and passes the result
 * to view.showMerchants. Only the success path is handled here; other outcomes are left to
 * LoadingObserver2.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.output.QrMarchant;

import java.util.List;

public class PaySetOtherCityPresenter extends PaySetOtherContract.PaySetOtherPresenter {
    private MetroRepository merchantService;

    public PaySetOtherCityPresenter(MetroRepository merchantService) {
        this.merchantService = merchantService;
    }

    @Override
    void loadMerchants() {
        // view must already be attached through attachView, since both this call and
        // fetchMerchants dereference it.
        view.showLoading();
        fetchMerchants();
    }


    public void fetchMerchants() {
        merchantService.getQrMerchants(view.context(), new LoadingObserver2<List<QrMarchant>>(view) {
            @Override
            protected void onSuccess(List<QrMarchant> merchants) {
                view.showMerchants(merchants);
            }

        });
    }
}
