package com.app.shanghai.metro.ui.user.country;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.CountryRsp;

import java.util.List;

/**
 * Pairs the presenter's three package-private operations (load, filter and restore) with the
 * single view callback. That callback receives the side bar letters and the flattened header and
 * country rows.
 */
public interface ChooseCountryContract {

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadCountries();

        abstract void filterCountries(String text);

        abstract void restoreCountries();
    }

    interface View2 extends BaseView {
        void showCountries(List<String> letters, List<PinnedHeaderCountryEntity<CountryRsp>> entries);
    }
}
