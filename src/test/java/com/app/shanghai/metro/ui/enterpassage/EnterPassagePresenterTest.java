package com.app.shanghai.metro.ui.enterpassage;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Entrances and exits come from the map's place search; the map stand-in has no server, so the
 * screen tells the user there is no entrance information.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterPassagePresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    public void withoutPlaceSearchResultsSaysThereAreNoEntrances() throws Exception {
        screen = ScreenRecorder.withGateway();
        EnterPassagePresenter presenter = new EnterPassagePresenter(screen.repository());
        presenter.attachView(screen.view(PassageContract.PassageView.class));

        presenter.loadPassages("人民广场");

        assertEquals("无出入口信息", screen.await("onError"));
    }
}
