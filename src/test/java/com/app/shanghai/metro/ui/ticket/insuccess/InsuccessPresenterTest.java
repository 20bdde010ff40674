package com.app.shanghai.metro.ui.ticket.insuccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.component.AppComponent;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TravelScoreTag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

/**
 * The exit page: the trip is rated with the server's tags, and the rating is thanked for.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuccessPresenterTest {

    private GatewayServer gateway;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    @Test
    public void theTripIsRatedWithTheServersTags() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        AppComponent app = MockLauncherApplicationAgent.Instance.getBaseComponent();
        InsuccessPresenter presenter = new InsuccessPresenter(app.getService(), app.getClient());
        ExitScreen screen = new ExitScreen();
        presenter.attachView(screen);

        presenter.loadTravelTags();
        TravelScoreReq rating = new TravelScoreReq();
        rating.inStation = "人民广场";
        rating.outStation = "陆家嘴";
        presenter.submitTravelScore(rating);
        long end = System.currentTimeMillis() + 10000;
        while ((screen.tags == null || screen.message == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(3, screen.tags.size());
        assertEquals("感谢您的评价", screen.message);
    }

    private static class ExitScreen implements InSuccessContract.InSuccessView {
        List<TravelScoreTag> tags;
        String message;

        @Override
        public void showTravelScores(List<TravelScoreTag> travelScoreList) {
            tags = travelScoreList;
        }

        @Override
        public void showMsg(String errorMessage) {
            message = errorMessage;
        }

        @Override
        public void showBanners(List<BannerAd> ads) {
        }

        @Override
        public void showCountdown(long time) {
        }

        @Override
        public void showRunTimes(List<StationRunTimeModelList> runTimeList) {
        }

        @Override
        public void showPopupAds(ArrayList<BannerAd> popupAds) {
        }

        @Override
        public void showMarkets(List<TMarketModel> tMarketModels) {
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
