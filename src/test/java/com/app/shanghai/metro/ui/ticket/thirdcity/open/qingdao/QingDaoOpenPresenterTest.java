package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Opening Qingdao: a city that does not allow opening shows a blocking dialog and no channels
 * (the channel list itself: CityOpenTest); a pay state the server refuses shows its message and
 * ends the loading.
 */
@RunWith(RobolectricTestRunner.class)
public class QingDaoOpenPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void aClosedCityShowsTheBlockingDialogInstead() throws Exception {
        app.answer("com.bangdao.metro.travel.interconnect.openCard.post", "{\"errCode\":\"5016\",\"errMsg\":\"该城市暂未开放\"}");
        QingDaoOpenPresenter presenter = new QingDaoOpenPresenter(app.gateway().repository());
        OpenScreen screen = new OpenScreen();
        presenter.attachView(screen);

        presenter.queryCityStatus();
        GatewayViewStub.await(() -> screen.channels != null || screen.dialog != null);

        assertEquals("该城市暂未开放", screen.dialog);
        assertNull(screen.channels);
    }

    @Test
    public void aPayStateTheServerRefusesShowsItsMessageAndEndsLoading() throws Exception {
        app.answer("com.bangdao.metro.travel.interConnect.getPaySignState", "{\"errCode\":\"5001\",\"errMsg\":\"查询失败\"}");
        QingDaoOpenPresenter presenter = new QingDaoOpenPresenter(app.gateway().repository());
        OpenScreen screen = new OpenScreen();
        presenter.attachView(screen);

        presenter.checkPayState("ALIPAY", CityCode.CityCodeQd.getCityCode() + "");
        GatewayViewStub.await(() -> screen.error != null);

        assertEquals("查询失败", screen.error);
        assertFalse(screen.loading);
    }

    @Test
    public void aPayStateRefusedForAnExpiredLoginSignsTheUserOut() throws Exception {
        Screens.signIn();
        app.answer("com.bangdao.metro.travel.interConnect.getPaySignState", "{\"errCode\":\"2007\",\"errMsg\":\"登录已失效，请重新登录\"}");
        QingDaoOpenPresenter presenter = new QingDaoOpenPresenter(app.gateway().repository());
        OpenScreen screen = new OpenScreen();
        presenter.attachView(screen);

        presenter.checkPayState("ALIPAY", CityCode.CityCodeQd.getCityCode() + "");
        GatewayViewStub.await(() -> !screen.loading);

        assertFalse(AppUserInfoUitl.getInstance().isLogin());
    }

    private static class OpenScreen extends GatewayViewStub implements QingDaoOpenContract.View2 {
        List<ChannelPayDetail> channels;
        String dialog;
        boolean loading;

        @Override
        public void showLoading() {
            loading = true;
        }

        @Override
        public void hideLoading() {
            loading = false;
        }

        @Override
        public void showPayChannels(List<ChannelPayDetail> payChannelList) {
            channels = payChannelList;
        }

        @Override
        public void showErrorDialog(String msg) {
            dialog = msg;
        }

        @Override
        public void onSignInfoReady(String signInfo, String payCode) {
        }

        @Override
        public void showPaySuccess() {
        }
    }
}
