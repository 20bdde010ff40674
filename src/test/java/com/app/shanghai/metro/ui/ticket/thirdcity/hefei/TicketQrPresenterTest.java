package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Hefei ride tab: a refused code shows the server's message and no code (the code itself:
 * CityRideTabTest).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketQrPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();
    private TicketQrPresenter presenter;

    @After
    public void stop() {
        presenter.stopQrCodeRefresh();
    }

    @Test
    public void aRefusalShowsTheServersMessageAndNoCode() throws Exception {
        app.answer("com.bangdao.metro.travel.interConnectHF.qrCode", "{\"errCode\":\"5002\",\"errMsg\":\"未开通合肥乘车码\"}");
        presenter = new TicketQrPresenter(app.gateway().repository());
        QrScreen screen = new QrScreen();
        presenter.attachView(screen);

        presenter.refreshQrCode();
        GatewayViewStub.await(() -> screen.qrCode != null || screen.error != null);

        assertEquals("未开通合肥乘车码", screen.error);
        assertNull(screen.qrCode);
    }

    private static class QrScreen extends GatewayViewStub implements TicketQrContract.QrCodeView {
        String qrCode;

        @Override
        public void showQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        @Override
        public void showCityChange(String cityCode, boolean cityOpen) {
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
    }
}
