package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deposit screen shows the deposit held on the account. */
@RunWith(RobolectricTestRunner.class)
public class CashPledgePayPresenterImplTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheDeposit() throws Exception {
        screen = ScreenRecorder.withGateway();
        CashPledgePayPresenterImpl presenter = new CashPledgePayPresenterImpl(screen.repository());
        presenter.attachView(screen.view(CashPledgePayContract.View2.class));

        presenter.loadAccountInfo();

        MetroPayAccountInfo info = (MetroPayAccountInfo) screen.await("showAccountInfo");
        assertEquals("0", info.pledgeAmount);
    }
}
