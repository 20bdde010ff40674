package com.app.shanghai.metro.ui.ticket.hometicket;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /**
     * The switch screen lists the signed-in user's own open codes and remembers whether a family
     * code is open: 妈妈's for the first user, none for the second.
     */
    @Test
    public void eachUserSwitchesBetweenTheirOwnCodes() throws Exception {
        AppUserInfoUitl.getInstance().saveActiveFamily(0);
        RecyclerView codes = Screens.open(HomeTicketSwitchActivity.class).findViewById(R.id.recyList);
        await(() -> codes.getAdapter().getItemCount() == 2);
        Screens.layout(codes);
        assertEquals("妈妈", Screens.text(codes.getChildAt(1).findViewById(R.id.tvName)));
        assertEquals(1, AppUserInfoUitl.getInstance().getActiveFamily());

        Screens.signIn("13900139000", "secret2");
        RecyclerView none = Screens.open(HomeTicketSwitchActivity.class).findViewById(R.id.recyList);
        Screens.App.settle();
        assertEquals(0, none.getAdapter().getItemCount());
        assertEquals(0, AppUserInfoUitl.getInstance().getActiveFamily());
    }

    @Test
    public void closingTheCodeOnShowGoesBackToTheOwnCode() throws Exception {
        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(1);

        presenter.closeQrCode(1);
        screen.await("onSwitchClosed");

        assertEquals(0, AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
    }

    @Test
    public void retryAfterAFailedCloseGoesBackToTheCodes() throws Exception {
        FamilyNotifyModel failed = new FamilyNotifyModel();
        failed.qrCodeState = HomeTickState.CLOSEFAIL.getState();
        HomeTicketSureActivity sure = Screens.openFrom(caller -> IntentNavigator.openHomeTicketSure(caller, failed), HomeTicketSureActivity.class);

        Screens.tap(sure, R.id.tvSure);

        assertEquals(HomeTicketSwitchActivity.class.getName(), Screens.started(sure).getComponent().getClassName());
    }
}
