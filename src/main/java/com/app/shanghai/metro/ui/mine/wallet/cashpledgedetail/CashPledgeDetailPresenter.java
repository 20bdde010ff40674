/*
 * Implements the cash pledge presenter contract and keeps the MetroRepository it is constructed
 * with.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import com.app.shanghai.metro.api.MetroRepository;

public class CashPledgeDetailPresenter extends CashPledgeDetailContract.Presenter {
    private final MetroRepository dataManager;

    public CashPledgeDetailPresenter(MetroRepository metroRepository) {
        this.dataManager = metroRepository;
    }

    @Override
    void returnDeposit() {
    }
}
