package com.app.shanghai.metro.ui.bom.inStation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.bom.bean.MLine;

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
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

/**
 * The cloud BOM's replacement entry: the station picker offers the metro lines.
 */
@RunWith(RobolectricTestRunner.class)
public class InPresenterTest {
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

    @Test
    public void theMetroLinesAreOfferedWithoutTheMaglev() throws Exception {
        Files.write(new File(data.getRoot(), "com.bangdao.metro.travel.station.getLines.get.json").toPath(),
                ("{\"errCode\":\"9999\",\"errMsg\":\"成功\",\"lineList\":["
                        + "{\"lineNo\":\"1\",\"lineName\":\"1号线\"},"
                        + "{\"lineNo\":\"CF\",\"lineName\":\"磁浮线\"},"
                        + "{\"lineNo\":\"2\",\"lineName\":\"2号线\"}]}").getBytes(StandardCharsets.UTF_8));
        gateway = GatewayServer.start(data.getRoot(), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        InPresenter presenter = new InPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        LinesScreen screen = new LinesScreen();
        presenter.attachView(screen);

        presenter.loadLines();
        long end = System.currentTimeMillis() + 10000;
        while (screen.lines == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, screen.lines.size());
        assertEquals(Integer.valueOf(1), screen.lines.get(0).getLineNo());
        assertEquals(Integer.valueOf(2), screen.lines.get(1).getLineNo());
    }

    private static class LinesScreen implements InContract.View2 {
        List<? extends MLine> lines;

        @Override
        public void showLines(List<? extends MLine> lines) {
            this.lines = lines;
        }

        @Override
        public void showStations(String lineNo, ArrayList<Station> stationList) {
        }

        @Override
        public void showScreenshotDialog(String errMsg) {
        }

        @Override
        public void onCloudBomInfo(CloudBomInfoRes r) {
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
