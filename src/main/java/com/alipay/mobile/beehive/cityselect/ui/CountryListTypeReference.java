/*
 * Subclassing fastjson's TypeReference keeps the full generic type List<CountryInfo> at runtime,
 * so JSON can be parsed into CountryInfo elements rather than plain maps.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.beehive.cityselect.model.CountryInfo;

import java.util.List;

final class CountryListTypeReference extends TypeReference<List<CountryInfo>> {

    final ProvinceCityListActivity activity;

    CountryListTypeReference(ProvinceCityListActivity provinceCityListActivity) {
        this.activity = provinceCityListActivity;
    }

}
