/*
 * Pairs the suggestion detail presenter and view: the presenter takes a list entry and fetches its
 * detail, which the view receives as a SuggestionRes to show.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionRes;

public interface SuggestionDetailContract {
    public static abstract class SuggestionDetailPresenterBase extends BasePresenter<SuggestionDetailView> {

        abstract void loadDetail(SuggestionListModel suggestionListModel);
    }

    public interface SuggestionDetailView extends BaseView {
        public abstract void showDetail(SuggestionRes suggestionRes);
    }
}
