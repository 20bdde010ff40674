package com.app.shanghai.metro.ui.suggestions;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Suggestion kinds: the full list without a keyword, search results with one.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTypePresenterTest {

    private ScreenRecorder gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = ScreenRecorder.withGateway();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void aKeywordTurnsTheKindsIntoSearchResults() throws Exception {
        SuggestionTypePresenter presenter = new SuggestionTypePresenter(gateway.repository());
        KindScreen screen = new KindScreen();
        presenter.attachView(screen);

        presenter.loadKinds("");
        await(() -> screen.kinds != null || screen.error != null);
        assertEquals(3, screen.kinds.suggestionKindList.size());

        presenter.loadKinds("乘车码");
        await(() -> screen.found != null || screen.error != null);
        assertEquals("乘车码", screen.found.suggestionKindList.get(0).kindName);
    }

    private static class KindScreen extends GatewayViewStub implements SuggestionTypeContract.SuggestionTypeView {
        SuggestionKindListRes kinds;
        SuggestionKindListRes found;

        @Override
        public void showKinds(SuggestionKindListRes res) {
            kinds = res;
        }

        @Override
        public void showSearchResults(SuggestionKindListRes res) {
            found = res;
        }
    }
}
