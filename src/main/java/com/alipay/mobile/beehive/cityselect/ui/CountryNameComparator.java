/*
 * Orders CountryInfo entries by country name, ignoring letter case, and places entries that lack a
 * name after named ones.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.text.TextUtils;

import com.alipay.mobile.beehive.cityselect.model.CountryInfo;

import java.util.Comparator;

final class CountryNameComparator implements Comparator {

    final ProvinceCityListActivity activity;

    CountryNameComparator(ProvinceCityListActivity provinceCityListActivity) {
        this.activity = provinceCityListActivity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCountries((CountryInfo) lhs, (CountryInfo) rhs);
    }

    private static int compareCountries(CountryInfo countryInfo, CountryInfo countryInfo2) {
        // A null or empty left name returns 1, which sorts it later, before the right side is
        // looked at.
        if (TextUtils.isEmpty(countryInfo.getCountryName())) {
            return 1;
        }
        if (TextUtils.isEmpty(countryInfo2.getCountryName())) {
            return -1;
        }
        // Both names are upper-cased first, so "china" and "China" compare equal and "brazil"
        // sorts before "China" ("BRAZIL" < "CHINA").
        return countryInfo.getCountryName().toUpperCase()
                .compareTo(countryInfo2.getCountryName().toUpperCase());
    }
}
