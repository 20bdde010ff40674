/*
 * A PoiListFragment subclass that binds the fragment's views and moves its list, header, marker,
 * search and nearby-query calls onto the UI thread. onCreate registers the fragment with its own
 * OnViewChangedNotifier, and onCreateView keeps the root view. onViewCreated then fires the
 * notifier, so onViewChanged fills the superclass view fields by id through this class's
 * findViewById. Each public override wraps its arguments in a task and hands it to
 * UiThreadExecutor. The static callSuper helpers lead through private bridge methods to the
 * superclass code without posting again.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUSearchBar;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.apmap.AdapterMapView;
import com.alipay.mobile.beehive.R;
import com.alipay.mobile.commonui.widget.APListView;
import com.alipay.mobile.map.model.geocode.PoiItem;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;
import org.androidannotations.api.UiThreadExecutor;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiListFragment_
    extends PoiListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view kept from onCreateView; it stays null until then, which makes findViewById return
     * null.
     */
    private View contentView_;
    /**
     * Per-instance notifier that collects the listeners registered while onCreate runs and is
     * fired once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Entry points that let the UI-thread tasks run the superclass implementations.
    static void callSuperAddOrUpdateCurrLocationHeader(PoiListFragment_ fragment, PoiItem item) {
        fragment.superAddOrUpdateCurrLocationHeader(item);
    }

    static void callSuperUpdateList(PoiListFragment_ fragment, List newItems, boolean append) {
        fragment.superUpdateList(newItems, append);
    }

    static void callSuperAddOrUpdateLocatedCityHeader(PoiListFragment_ fragment, String city, ReGeocodeResult reGeocodeResult) {
        fragment.superAddOrUpdateLocatedCityHeader(city, reGeocodeResult);
    }

    static void callSuperFinishRefresh(PoiListFragment_ fragment) {
        fragment.superFinishRefresh();
    }

    static void callSuperAddOrUpdateMyLocationMarker(PoiListFragment_ fragment, double latitude, double longitude) {
        fragment.superAddOrUpdateMyLocationMarker(latitude, longitude);
    }

    static void callSuperGetKeyWordToSearch(PoiListFragment_ fragment) {
        fragment.superGetKeyWordToSearch();
    }

    static void callSuperAddOrUpdateCenterMarker(PoiListFragment_ fragment, double latitude, double longitude) {
        fragment.superAddOrUpdateCenterMarker(latitude, longitude);
    }

    static void callSuperQueryNearbyLocationsAndShowFooter(PoiListFragment_ fragment, boolean needReGeocode) {
        fragment.superQueryNearbyLocationsAndShowFooter(needReGeocode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier becomes the current one before init_, so the registration lands
        // in it. The previous notifier is put back after super.onCreate so that later components
        // register elsewhere.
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
        // A view returned by the superclass is used as is, and the layout is inflated only when it
        // returns null. attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_poi_list, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first and the notifier fires after it, so the view fields are still
        // unassigned while the superclass onViewCreated runs.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Lookups go through this class's findViewById, meaning inside contentView_. An id missing
        // from the layout yields null, and a view of another type throws ClassCastException.
        titleBar = ((AUTitleBar) hasViews.findViewById(R.id.title_bar));
        listView = ((APListView) hasViews.findViewById(R.id.poi_list));
        mLayoutMapContainer = ((AUFrameLayout) hasViews.findViewById(R.id.map_container));
        mMapView = ((AdapterMapView) hasViews.findViewById(R.id.map));
        mIVMyLocation = ((AUImageView) hasViews.findViewById(R.id.map_my_location));
        searchBar = ((AUSearchBar) hasViews.findViewById(R.id.search_bar));
    }

    @Override
    public final void addOrUpdateCurrLocationHeader(PoiItem item) {
        // runTask posts the task to the main thread, so the header changes on a later turn of the
        // UI thread, even when called from it. Callers can't rely on the change being visible when
        // this returns.
        UiThreadExecutor.runTask("", new ShowPoiItemTask(this, item), 0L);
    }

    @Override
    public final void updateList(List<PoiItem> newItems, boolean append) {
        UiThreadExecutor.runTask("", new ShowPoiListTask(this, newItems, append), 0L);
    }

    @Override
    public final void addOrUpdateLocatedCityHeader(String city, ReGeocodeResult reGeocodeResult) {
        UiThreadExecutor.runTask("", new PoiListRegeocodeRunnable(this, city, reGeocodeResult), 0L);
    }

    @Override
    public final void finishRefresh() {
        UiThreadExecutor.runTask("", new PoiListRefreshRunnable(this), 0L);
    }

    @Override
    public final void addOrUpdateMyLocationMarker(double latitude, double longitude) {
        UiThreadExecutor.runTask("", new PoiListLocationRunnable(this, latitude, longitude), 0L);
    }

    @Override
    public final void getKeyWordToSearch() {
        UiThreadExecutor.runTask("", new PoiListUpdateRunnable(this), 0L);
    }

    @Override
    public final void addOrUpdateCenterMarker(double latitude, double longitude) {
        UiThreadExecutor.runTask("", new PoiListMoveRunnable(this, latitude, longitude), 0L);
    }

    @Override
    public final void queryNearbyLocationsAndShowFooter(boolean needReGeocode) {
        UiThreadExecutor.runTask("", new PoiListToggleRunnable(this, needReGeocode), 0L);
    }

    /**
     * Calling super here skips the posting override above; going through
     * addOrUpdateCurrLocationHeader would only queue another task instead of doing the work.
     */
    private void superAddOrUpdateCurrLocationHeader(PoiItem item) {
        super.addOrUpdateCurrLocationHeader(item);
    }

    /**
     * Raw List, matching the static helper, so the items reach the superclass's List<PoiItem>
     * parameter unchecked.
     */
    private void superUpdateList(List newItems, boolean append) {
        super.updateList(newItems, append);
    }

    private void superAddOrUpdateLocatedCityHeader(String city, ReGeocodeResult reGeocodeResult) {
        super.addOrUpdateLocatedCityHeader(city, reGeocodeResult);
    }

    private void superFinishRefresh() {
        super.finishRefresh();
    }

    private void superAddOrUpdateMyLocationMarker(double latitude, double longitude) {
        super.addOrUpdateMyLocationMarker(latitude, longitude);
    }

    private void superGetKeyWordToSearch() {
        super.getKeyWordToSearch();
    }

    private void superAddOrUpdateCenterMarker(double latitude, double longitude) {
        super.addOrUpdateCenterMarker(latitude, longitude);
    }

    private void superQueryNearbyLocationsAndShowFooter(boolean needReGeocode) {
        super.queryNearbyLocationsAndShowFooter(needReGeocode);
    }

}
