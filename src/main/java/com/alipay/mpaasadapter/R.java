package com.alipay.mpaasadapter;

public final class R {
}
