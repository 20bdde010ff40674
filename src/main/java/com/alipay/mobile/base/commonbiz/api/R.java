package com.alipay.mobile.base.commonbiz.api;

public final class R {
}
