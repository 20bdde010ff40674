/*
 * Holds the MetroRepository passed to its constructor and otherwise inherits everything from
 * ThirdCityOpenContract.OpenPresenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.api.MetroRepository;

public class ThirdCityTicketModule extends ThirdCityOpenContract.OpenPresenter {
    private MetroRepository repository;
    public ThirdCityTicketModule(MetroRepository repository){
        this.repository = repository;
    }
}
