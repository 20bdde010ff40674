package com.app.shanghai.metro.ui.suggestions;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Suggestion kinds: the top kinds without a parent, each kind's own sub-kinds with its id.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTypePresenterTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void aKindsIdListsItsOwnSubKinds() throws Exception {
        SuggestionTypePresenter presenter = new SuggestionTypePresenter(app.gateway().repository());
        KindScreen screen = new KindScreen();
        presenter.attachView(screen);

        presenter.loadKinds("");
        await(() -> screen.kinds != null || screen.error != null);
        assertEquals(3, screen.kinds.suggestionKindList.size());

        presenter.loadKinds("1");
        await(() -> screen.found != null || screen.error != null);
        assertEquals("扫码进站失败", screen.found.suggestionKindList.get(0).kindName);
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
