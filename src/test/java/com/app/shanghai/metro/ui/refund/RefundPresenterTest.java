package com.app.shanghai.metro.ui.refund;

import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Refunding the balance: a balance that is only marketing money can't be refunded. */
@RunWith(RobolectricTestRunner.class)
public class RefundPresenterTest {
    private ScreenRecorder screen;
    private RefundPresenter presenter;

    @Before
    public void start() throws Exception {
        screen = ScreenRecorder.withGateway();
        presenter = new RefundPresenter(screen.repository());
        presenter.attachView(screen.view(RefundContract.View2.class));
    }

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    public void onlyMarketingMoneyCantBeRefunded() throws Exception {
        presenter.checkRefund(RuntimeEnvironment.getApplication(), account("5.00", "5.00"));

        screen.await("showRefundUnavailable");
    }

    private static MetroPayAccountInfo account(String balance, String marketing) {
        MetroPayAccountInfo info = new MetroPayAccountInfo();
        info.accountBalance = balance;
        info.markertingAmount = marketing;
        return info;
    }
}
