package com.app.shanghai.metro.ui.mine.wallet;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My wallet shows the user's metro pay account. */
@RunWith(RobolectricTestRunner.class)
public class WalletPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheAccount() throws Exception {
        screen = ScreenRecorder.withGateway();
        WalletPresenter presenter = new WalletPresenter(screen.repository());
        presenter.attachView(screen.view(WalletContract.WalletView.class));

        presenter.loadAccountInfo("metropay");

        MetroPayAccountInfo info = (MetroPayAccountInfo) screen.await("showPayAccountInfo");
        assertEquals("A100000", info.accountId);
    }
}
