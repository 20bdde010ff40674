package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import gateway.GatewayServer;

/**
 * The Hefei ride tab: a refused code shows the server's message and no code (the code itself:
 * CityRideTabTest).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketQrPresenterTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private GatewayServer gateway;
    private TicketQrPresenter presenter;

    @After
    public void stop() {
        if (presenter != null) {
            presenter.stopQrCodeRefresh();
        }
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    private QrScreen showHeFeiCode(File dataDir) throws Exception {
        gateway = GatewayServer.start(dataDir, 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        presenter = new TicketQrPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        QrScreen screen = new QrScreen();
        presenter.attachView(screen);
        presenter.refreshQrCode();
        long end = System.currentTimeMillis() + 10000;
        while (screen.qrCode == null && screen.message == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void aRefusalShowsTheServersMessageAndNoCode() throws Exception {
        Files.write(data.newFile("com.bangdao.metro.travel.interConnectHF.qrCode.json").toPath(),
                "{\"errCode\":\"5002\",\"errMsg\":\"未开通合肥乘车码\"}".getBytes(StandardCharsets.UTF_8));

        QrScreen screen = showHeFeiCode(data.getRoot());

        assertEquals("未开通合肥乘车码", screen.message);
        assertNull(screen.qrCode);
    }

    private static class QrScreen implements TicketQrContract.QrCodeView {
        String qrCode;
        String message;

        @Override
        public void showQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        @Override
        public void showMsg(String errorMessage) {
            message = errorMessage;
        }

        @Override
        public void showCityChange(String cityCode, boolean isChange) {
        }

        @Override
        public void showBanners(BannerAd topBanner, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor,
                                List<BannerAd> banners, BannerAd qrBottomBanner) {
        }

        @Override
        public void showPopup(String popupTemplate) {
        }

        @Override
        public void showQrMerchants(List<QrMarchant> merchants) {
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
