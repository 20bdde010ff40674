package com.app.shanghai.metro.ui.mine.wallet.detail;

import static org.junit.Assert.assertEquals;

import java.util.List;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shanghai bills list the account flows under pinned month headers. */
@RunWith(RobolectricTestRunner.class)
public class AssetsFlowPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheBills() throws Exception {
        screen = ScreenRecorder.withGateway();
        AssetsFlowPresenter presenter = new AssetsFlowPresenter(screen.repository());
        presenter.attachView(screen.view(AssetsFlowContract.View2.class));

        presenter.loadAssetsFlow("", 20, "", true);

        List<?> items = (List<?>) screen.await("showUserAssets");
        assertEquals(true, items.size() >= 2);
    }
}
