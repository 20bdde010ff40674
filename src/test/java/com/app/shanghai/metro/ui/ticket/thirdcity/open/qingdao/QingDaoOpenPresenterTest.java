package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.ChannelPayDetail;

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
 * Opening Qingdao: a city that does not allow opening shows a blocking dialog and no channels
 * (the channel list itself: CityOpenTest).
 */
@RunWith(RobolectricTestRunner.class)
public class QingDaoOpenPresenterTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private GatewayServer gateway;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    private OpenScreen openQingDao(File dataDir) throws Exception {
        gateway = GatewayServer.start(dataDir, 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        QingDaoOpenPresenter presenter = new QingDaoOpenPresenter(
                MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        OpenScreen screen = new OpenScreen();
        presenter.attachView(screen);
        presenter.queryCityStatus();
        long end = System.currentTimeMillis() + 10000;
        while (screen.channels == null && screen.dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void aClosedCityShowsTheBlockingDialogInstead() throws Exception {
        Files.write(data.newFile("com.bangdao.metro.travel.interconnect.openCard.post.json").toPath(),
                "{\"errCode\":\"5016\",\"errMsg\":\"该城市暂未开放\"}".getBytes(StandardCharsets.UTF_8));

        OpenScreen screen = openQingDao(data.getRoot());

        assertEquals("该城市暂未开放", screen.dialog);
        assertNull(screen.channels);
    }

    private static class OpenScreen implements QingDaoOpenContract.View2 {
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
