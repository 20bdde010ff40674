/*
 * Declares the two callbacks the Hangzhou screen receives from its presenter, one for each auth
 * step, and the presenter base type tied to that view.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;

public interface HangzhouContract {
    interface HangzhouView extends BaseView {
        void onAuthCodeReceived(RidingCodeAuthRsp authRsp);

        void onAccessTokenReceived(RidingCodeAuthBasicRsp rsp);
    }

    abstract class HangzhouBasePresenter extends BasePresenter<HangzhouView> {
    }
}
