package com.alipay.mobile.beehive.cityselect.ui;

/**
 * Stand-in for the city picker opened from a tiny app; it behaves as the full picker.
 */
public class SelectCityTinyActivity extends SelectCityActivity {
}
