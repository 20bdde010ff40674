/*
 * Fetches the country list from the repository, keeps it in countries, and turns it into sorted
 * side bar letters and a flat list of header and country rows for the view. Filtering and
 * restoring work only on that cached list, so both do nothing until a load has succeeded. Names
 * and first letters follow the current language: the English fields for "en" and the other fields
 * otherwise.
 */
package com.app.shanghai.metro.ui.user.country;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.CountryRspList;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseCountryPresenter extends ChooseCountryContract.Presenter {


    private MetroRepository dataService;
    /**
     * Last successfully loaded list; null until then.
     */
    private List<CountryRsp> countries;

    public ChooseCountryPresenter(MetroRepository dataService) {
        this.dataService = dataService;
    }

    @Override
    void loadCountries() {
        view.showLoading();
        dataService.getCountryList(new BaseObserver(view) {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                handleResponse((CountryRspList) baseResponse);
            }

            protected void handleResponse(CountryRspList baseResponse) {
                // Only errCode "9999" caches and shows the list. Any other code just hides the
                // loading indicator.
                if (TextUtils.equals(baseResponse.errCode, "9999")) {
                    countries = baseResponse.countryList;
                    view.showCountries(buildLetters(baseResponse.countryList), buildEntries(baseResponse.countryList));
                }
                view.hideLoading();

            }


            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                // A failed request leaves the current list unchanged.
                view.hideLoading();
            }
        });
    }

    @Override
    void filterCountries(String text) {
        if (countries != null) {
            List<CountryRsp> rsps = new ArrayList<>();
            if (!TextUtils.isEmpty(text)) {
                if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                    for (CountryRsp rsp : countries) {
                        // The English match is case-insensitive, like the branch below.
                        if (rsp.countryEn.toUpperCase().contains(text.toUpperCase())) {
                            rsps.add(rsp);
                        }
                    }
                } else {
                    for (CountryRsp rsp : countries) {
                        if (rsp.country.toUpperCase().contains(text.toUpperCase())) {
                            rsps.add(rsp);
                        }
                    }
                }
            }
            // Letters are sent empty so the activity leaves the side bar as it was. Empty text
            // gives an empty row list.
            view.showCountries(new ArrayList<>(), buildEntries(rsps));
        }
    }

    @Override
    void restoreCountries() {
        if (countries != null) {
            view.showCountries(buildLetters(countries), buildEntries(countries));
        }

    }

    /**
     * A HashSet drops duplicates and a natural String sort orders the rest; for example, letters
     * C, A, C give [A, C]. A null list gives an empty result.
     */
    private List<String> buildLetters(List<CountryRsp> list) {
        Set<String> letters = new HashSet<>();
        if (list != null) {
            for (CountryRsp all : list) {
                if (AppLanguageUtils.getCurrentLanguage().equals("en")){
                    letters.add(all.enFirstLetter);
                }else{
                    letters.add(all.zhFristLetter);
                }

            }
        }
        List lettersList = new ArrayList(letters);
        Collections.sort(lettersList);
        return lettersList;
    }

    /**
     * Each letter adds a header entity (no data, type 1, the letter as its name), followed by
     * every country with that letter in list order. For example, Chile C, Angola A, Canada C give
     * A, Angola, C, Chile, Canada. A null list yields no letters, so the inner loop never runs.
     */
    private List<PinnedHeaderCountryEntity<CountryRsp>> buildEntries(List<CountryRsp> list) {
        List<String> lettersList = buildLetters(list);
        List<PinnedHeaderCountryEntity<CountryRsp>> pinnedHeaderCountryEntities = new ArrayList<>();
        for (String s : lettersList) {
            pinnedHeaderCountryEntities.add(new PinnedHeaderCountryEntity(null, 1, s));
            for (CountryRsp list_1 : list) {
                if (AppLanguageUtils.getCurrentLanguage().equals("en")){
                    if (StringUtils.equals(s, list_1.enFirstLetter)) {
                        pinnedHeaderCountryEntities.add(new PinnedHeaderCountryEntity<CountryRsp>(list_1, 2, ""));
                    }
                }else{
                    if (StringUtils.equals(s, list_1.zhFristLetter)) {
                        pinnedHeaderCountryEntities.add(new PinnedHeaderCountryEntity<CountryRsp>(list_1, 2, ""));
                    }
                }

            }

        }
        return pinnedHeaderCountryEntities;
    }
}
