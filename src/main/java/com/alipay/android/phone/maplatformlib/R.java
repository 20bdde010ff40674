package com.alipay.android.phone.maplatformlib;

public final class R {

  public static final class string {

    public static final int app_name = 0x48070001;

  }

}
