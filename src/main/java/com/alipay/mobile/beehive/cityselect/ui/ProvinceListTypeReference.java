/*
 * Captures List<CountryInfo> as a full generic type for fastjson through this subclass, so parsing
 * yields CountryInfo elements. It has the same shape as the country list reference.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.beehive.cityselect.model.CountryInfo;

import java.util.List;

final class ProvinceListTypeReference extends TypeReference<List<CountryInfo>> {
    final ProvinceCityListActivity activity;

    ProvinceListTypeReference(ProvinceCityListActivity provinceCityListActivity) {
        this.activity = provinceCityListActivity;
    }
}
