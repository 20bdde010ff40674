package com.app.shanghai.metro.ui.mine.wallet.recharge;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topping up starts from the grid of amounts to pick. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRechargePresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void offersTheTopUpAmounts() throws Exception {
        screen = ScreenRecorder.withGateway();
        BalanceRechargePresenter presenter = new BalanceRechargePresenter(screen.repository());
        presenter.attachView(screen.view(BalanceRechargeContract.RechargeView.class));

        presenter.loadAmounts();

        AmountsListRes res = (AmountsListRes) screen.await("showAmounts");
        assertEquals("充值50元", res.amountsList.get(0).configTitle);
    }
}
