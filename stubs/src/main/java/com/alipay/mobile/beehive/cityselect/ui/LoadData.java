package com.alipay.mobile.beehive.cityselect.ui;

/**
 * Stand-in for the event that tells the area picker's parent screens to reload after a choice.
 */
public class LoadData {
}
