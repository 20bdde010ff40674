package com.app.shanghai.metro.ui.ticket.hometicket;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Family codes of the signed-in user: the list of family accounts, and switching one off.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTicketSwitchPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    private ScreenRecorder screen;
    private HomeTicketSwitchPresenterImpl presenter;

    @Before
    public void attach() throws Exception {
        Screens.signIn();
        screen = app.gateway();
        presenter = new HomeTicketSwitchPresenterImpl(screen.repository());
        presenter.attachView(screen.view(HomeTicketSwitchContract.SwitchView.class));
    }

    @Test
    public void theFamilyAccountsAreListedAndAnOpenOneIsRemembered() throws Exception {
        AppUserInfoUitl.getInstance().saveActiveFamily(0);

        presenter.loadOpenFamilies();

        assertEquals(3, ((List<?>) screen.await("showFamilyAccounts")).size());
        assertEquals(1, AppUserInfoUitl.getInstance().getActiveFamily());
    }

    @Test
    public void closingTheCodeOnShowGoesBackToTheOwnCode() throws Exception {
        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(1);

        presenter.closeQrCode(1);
        screen.await("onSwitchClosed");

        assertEquals(0, AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
    }
}
