package com.app.shanghai.metro.ui.ticket.hometicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import gateway.GatewayServer;

/**
 * Family codes: the list of family accounts, and switching one off.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTicketSwitchPresenterTest {

    private GatewayServer gateway;
    private HomeTicketSwitchPresenterImpl presenter;
    private SwitchScreen screen;

    @Before
    public void attach() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        presenter = new HomeTicketSwitchPresenterImpl(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        screen = new SwitchScreen();
        presenter.attachView(screen);
    }

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        gateway.stop();
    }

    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theFamilyAccountsAreListedAndAnOpenOneIsRemembered() throws Exception {
        AppUserInfoUitl.getInstance().saveActiveFamily(0);

        presenter.loadOpenFamilies();
        waitFor(() -> screen.accounts != null);

        assertEquals(3, screen.accounts.size());
        assertEquals(1, AppUserInfoUitl.getInstance().getActiveFamily());
    }

    @Test
    public void closingTheCodeOnShowGoesBackToTheOwnCode() throws Exception {
        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(1);

        presenter.closeQrCode(1);
        waitFor(() -> screen.closed);

        assertTrue(screen.closed);
        assertEquals(0, AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
    }

    private static class SwitchScreen implements HomeTicketSwitchContract.SwitchView {
        List<FamilyAccountModel> accounts;
        boolean closed;

        @Override
        public void showFamilyAccounts(List<FamilyAccountModel> list) {
            accounts = list;
        }

        @Override
        public void showNotify(FamilyNotifyModel notify) {
        }

        @Override
        public void onSwitchClosed() {
            closed = true;
        }

        @Override
        public void onSwitchCloseFailed() {
        }

        @Override
        public void showMsg(String errorMessage) {
        }

        @Override
        public void onError(String errorMessage) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showLoading(boolean showBackground) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public Boolean isDestory() {
            return false;
        }

        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }
    }
}
