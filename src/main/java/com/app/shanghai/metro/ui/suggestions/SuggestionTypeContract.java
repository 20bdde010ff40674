package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SuggestionKindListRes;

/**
 * Pairs the kind picker presenter with its view; the full list and search results go to separate
 * view methods.
 */
public interface SuggestionTypeContract {
    public static abstract class SuggestionTypePresenterBase extends BasePresenter<SuggestionTypeView> {

        /**
         * An empty or null kind id means the full list; any other value means a search.
         */
        abstract void loadKinds(String kindId);
    }

    public interface SuggestionTypeView extends BaseView {
        public abstract void showKinds(SuggestionKindListRes suggestionKindListRes);

        public abstract void showSearchResults(SuggestionKindListRes suggestionKindListRes);
    }
}
