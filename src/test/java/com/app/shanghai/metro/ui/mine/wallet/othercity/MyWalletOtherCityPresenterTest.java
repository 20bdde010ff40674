package com.app.shanghai.metro.ui.mine.wallet.othercity;

import static org.junit.Assert.assertEquals;


import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another city's wallet opens on the pay channel marked as the main one. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletOtherCityPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    @SuppressWarnings("unchecked")
    public void opensTheMainPayChannel() throws Exception {
        Screens.signIn();
        ScreenRecorder screen = app.gateway();
        MyWalletOtherCityPresenter presenter = new MyWalletOtherCityPresenter(screen.repository());
        presenter.attachView(screen.view(MyWalletOtherCityContract.View2.class));

        presenter.loadChannelPay("3150");

        assertEquals("metropay", screen.await("showPayChannelBackground"));
    }
}
