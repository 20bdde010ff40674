/*
 * Declares an empty activity whose behaviour comes entirely from DefaultAlipayCallbackActivity.
 */
package com.app.shanghai.metro.apshare;

import com.alipay.android.shareassist.DefaultAlipayCallbackActivity;

public class ShareEntryActivity extends DefaultAlipayCallbackActivity {


}
