package com.app.shanghai.metro.ui.mine.wallet.balance;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The balance screen shows the account balance. */
@RunWith(RobolectricTestRunner.class)
public class BalancePresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheBalance() throws Exception {
        screen = ScreenRecorder.withGateway();
        BalancePresenter presenter = new BalancePresenter(screen.repository());
        presenter.attachView(screen.view(BalanceContract.View2.class));

        presenter.loadAccountInfo();

        MetroPayAccountInfo info = (MetroPayAccountInfo) screen.await("showAccountInfo");
        assertEquals("0", info.accountBalance);
    }
}
