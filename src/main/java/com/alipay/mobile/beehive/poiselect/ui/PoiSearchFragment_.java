/*
 * A PoiSearchFragment subclass that binds the empty-result text, the result list and the search
 * bar, and moves finishRefresh, doSearch and updateList onto the UI thread. View binding follows
 * the same order as in the list fragment: onCreate registers with a private notifier, onCreateView
 * keeps the root, and onViewCreated triggers onViewChanged. The static callSuper helpers reach the
 * superclass methods through private bridges that skip the posting overrides.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.commonui.widget.APListView;
import com.alipay.mobile.commonui.widget.APSocialSearchBar;
import com.alipay.mobile.commonui.widget.APTextView;
import com.alipay.mobile.map.model.geocode.PoiItem;
import org.androidannotations.api.UiThreadExecutor;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiSearchFragment_
    extends PoiSearchFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Entry points that let the UI-thread tasks run the superclass implementations.
    static void callSuperFinishRefresh(PoiSearchFragment_ fragment) {
        fragment.superFinishRefresh();
    }

    static void callSuperDoSearch(PoiSearchFragment_ fragment, String query) {
        fragment.superDoSearch(query);
    }

    static void callSuperUpdateList(PoiSearchFragment_ fragment, List newItems, boolean append) {
        fragment.superUpdateList(newItems, append);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only for the span of init_ and super.onCreate,
        // and then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search layout is inflated only if the superclass supplies no view of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_poi_search, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires after super.onViewCreated, so emptyView, listView and searchBar are
        // set only from this point on.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        emptyView = ((APTextView) hasViews.findViewById(R.id.search_no_result));
        listView = ((APListView) hasViews.findViewById(R.id.search_result_list));
        searchBar = ((APSocialSearchBar) hasViews.findViewById(R.id.search_bar));
    }

    @Override
    public final void finishRefresh() {
        UiThreadExecutor.runTask("", new PoiSearchFragmentRunnable(this), 0L);
    }

    @Override
    public final void doSearch(String query) {
        // doSearch returns before the search starts; the query goes into the task, and the
        // superclass search runs on a later main-thread turn.
        UiThreadExecutor.runTask("", new PoiSearchStringRunnable(this, query), 0L);
    }

    @Override
    public final void updateList(List<PoiItem> newItems, boolean append) {
        UiThreadExecutor.runTask("", new PoiSearchListRunnable(this, newItems, append), 0L);
    }

    private void superFinishRefresh() {
        super.finishRefresh();
    }

    /**
     * Direct super call; calling doSearch here would post yet another task rather than search.
     */
    private void superDoSearch(String query) {
        super.doSearch(query);
    }

    private void superUpdateList(List newItems, boolean append) {
        super.updateList(newItems, append);
    }

}
