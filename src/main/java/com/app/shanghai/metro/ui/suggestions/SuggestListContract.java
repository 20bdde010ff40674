/*
 * Pairs the suggestion-list presenter and view: the presenter loads a page by number and the view
 * receives the parsed SuggestionListRes to display.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SuggestionListRes;

public interface SuggestListContract {
    public static abstract class SuggestListPresenterBase extends BasePresenter<SuggestListView> {

        abstract void loadPage(int page);
    }

    public interface SuggestListView extends BaseView {

        public abstract void showSuggestionList(SuggestionListRes suggestionListRes);
    }
}
