/*
 * Pairs the suggestion editor presenter and view: the presenter takes the kind, text, contact
 * fields and chosen images and submits them, and the view gets the server message on success.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

import java.util.ArrayList;

public interface SuggestionEditorContract {
    public static abstract class SuggestionEditorPresenterBase extends BasePresenter<SuggestionEditorView> {

        abstract void submitSuggestion(String kindId, String content, String contactName, String contactMobile, ArrayList<ImageItem> selectImages);
    }

    public interface SuggestionEditorView extends BaseView {
        public abstract void onSubmitSuccess(String msg);
    }
}
