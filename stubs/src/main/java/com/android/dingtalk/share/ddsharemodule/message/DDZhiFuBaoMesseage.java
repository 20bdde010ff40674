package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

/**
 * Stand-in for a DingTalk card message pointing at an Alipay page.
 */
public class DDZhiFuBaoMesseage implements DDMediaMessage.IMediaObject {
    public String mUrl;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("dd_card_url", mUrl);
    }
}
