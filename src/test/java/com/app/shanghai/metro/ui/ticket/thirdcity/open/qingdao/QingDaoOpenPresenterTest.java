package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Opening Qingdao: a city that does not allow opening shows a blocking dialog and no channels
 * (the channel list itself: CityOpenTest).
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

    private static class OpenScreen extends GatewayViewStub implements QingDaoOpenContract.View2 {
        List<ChannelPayDetail> channels;
        String dialog;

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
