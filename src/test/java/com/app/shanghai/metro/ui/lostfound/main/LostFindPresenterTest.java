package com.app.shanghai.metro.ui.lostfound.main;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.commonKeyValue;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Lost and found: the signed-in user's report list loads page by page; a page past the last one
 * only ends the loading.
 */
@RunWith(RobolectricTestRunner.class)
public class LostFindPresenterTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void aPagePastTheLastOneOnlyEndsLoading() throws Exception {
        Screens.signIn();
        LostFindPresenter presenter = new LostFindPresenter(app.gateway().repository());
        ReportScreen screen = new ReportScreen();
        presenter.attachView(screen);

        presenter.loadPage("1", "10", true);
        await(() -> screen.items != null || screen.error != null);
        assertEquals(2, screen.items.size());

        screen.items = null;
        presenter.loadPage("2", "10", false);
        await(() -> screen.finished || screen.error != null);
        assertTrue(screen.finished);
        assertEquals(null, screen.items);
    }

    private static class ReportScreen extends GatewayViewStub implements LostFindContract.View {
        List<commonKeyValue> items;
        boolean finished;

        @Override
        public void showItems(List<commonKeyValue> items) {
            this.items = items;
        }

        @Override
        public void finishLoading() {
            finished = true;
        }
    }
}
