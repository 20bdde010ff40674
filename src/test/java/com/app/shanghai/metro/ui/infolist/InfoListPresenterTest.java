package com.app.shanghai.metro.ui.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The information list reads its articles page by page and stops loading more on the last page.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoListPresenterTest {

    private ScreenRecorder gateway;

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void theOnlyPageIsTheLastOne() throws Exception {
        gateway = ScreenRecorder.withGateway();
        InfoListPresenter presenter = new InfoListPresenter(gateway.repository());
        InfoScreen screen = new InfoScreen();
        presenter.attachView(screen);

        presenter.loadInfos(1);
        GatewayViewStub.await(() -> screen.infos != null);

        assertEquals(1, screen.page);
        assertTrue(screen.lastPage);
        assertTrue(screen.infos.size() > 0);
    }

    private static class InfoScreen extends GatewayViewStub implements InfoListContract.View {
        ArrayList<Info> infos;
        int page;
        boolean lastPage;

        @Override
        public void showInfos(ArrayList<Info> infoList, int page, boolean lastPage) {
            this.infos = infoList;
            this.page = page;
            this.lastPage = lastPage;
        }
    }
}
