/*
 * Looks up the trip screen's views in the inflated source layout, stores them in the fragment's
 * fields, and sends every click on 21 views to the fragment's one onClick, which must tell them
 * apart by the clicked view. The constructor runs once on the UI thread, right after the layout
 * exists. unbind must be called when that view is torn down, and only once. Each clickable view is
 * also held here, in a field or in entryViews, so unbind can remove its listener; each anonymous
 * listener holds the fragment and would otherwise keep it reachable from the view tree.
 */
package com.app.shanghai.metro.ui.goout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class TripFragmentNewSDK_ViewBinding<T extends TripFragmentNewSDK> implements
		Unbinder {
	/**
	 * The fragment that receives the views and the clicks. It is set to null by unbind, which is
	 * how a second unbind is detected.
	 */
	protected T target;
	
	/**
	 * These views are held only so unbind can remove their listeners. Several of them have no
	 * field on the fragment, so this is their only handle.
	 */
	private View switchMapView;
	private View endPosView;
	private View startPosView;
	private View changePosView;
	private View travelRemindView;
	private View tripView;
	private View positionView;
	private View searchView;
	private View bottomAmView;
	private View bottomMallView;
	private View bottomGetupView;
	private View imgStartPosView;
	private View imgEndPosView;
	private View bottomSaleView;
	/** The entries of the fragment's @OnClick list: plan, home, work, lines, station, toilets, driver view. */
	private final java.util.List<View> entryViews = new java.util.ArrayList<>();

	/**
	 * Every Utils lookup throws IllegalStateException naming the field or method when the id is
	 * missing from source or the view has the wrong type. A layout without any one of these ids
	 * therefore fails here, after the fields bound before it have already been assigned.
	 */
	@UiThread
	public TripFragmentNewSDK_ViewBinding(final T target, View source) {
		this.target = target;
		
		// Reused for each clickable view: the view is found once, cast into the fragment's field
		// if it has one, remembered for unbind, then given its listener.
		View view;
		target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
		target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.mScrollLayout, "field 'mScrollLayout'", ScrollLayout.class);
		target.slideImageView = Utils.findRequiredViewAsType(source, R.id.slideImageView, "field 'slideImageView'", ConvenientBanner.class);
		view = Utils.findRequiredView(source, R.id.mTvStartPos, "field 'mTvStartPos' and method 'onClick'");
		target.mTvStartPos = Utils.castView(view, R.id.mTvStartPos, "field 'mTvStartPos'", TextView.class);
		startPosView = view;
		// The listener captures target, not this binding. The debouncing base class drops a click
		// that arrives before the re-enable posted by the previous click has run, and it shares
		// that gate across all such listeners. Otherwise it calls doClick, which forwards the
		// clicked view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_end_pos, "field 'tvEndPos' and method 'onClick'");
		target.tvEndPos = Utils.castView(view, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
		endPosView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_change_pos, "field 'imgChangePos' and method 'onClick'");
		target.imgChangePos = Utils.castView(view, R.id.img_change_pos, "field 'imgChangePos'", ImageView.class);
		changePosView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.ivAdvertBottom = Utils.findRequiredViewAsType(source, R.id.iv_advert_bottom, "field 'ivAdvertBottom'", ImageView.class);
		// iv_all_line is bound here as a field only, and it gets its click listener later, in the
		// loop over entry ids.
		target.ivAllLine = Utils.findRequiredViewAsType(source, R.id.iv_all_line, "field 'ivAllLine'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_travel_remind, "field 'ivTravelRemind' and method 'onClick'");
		target.ivTravelRemind = Utils.castView(view, R.id.iv_travel_remind, "field 'ivTravelRemind'", ImageView.class);
		travelRemindView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_trip, "field 'layTrip' and method 'onClick'");
		target.layTrip = Utils.castView(view, R.id.lay_trip, "field 'layTrip'", LinearLayout.class);
		tripView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.layInit = Utils.findRequiredViewAsType(source, R.id.lay_init, "field 'layInit'", LinearLayout.class);
		target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
		target.flNotice = Utils.findRequiredViewAsType(source, R.id.fl_notice, "field 'flNotice'", FrameLayout.class);
		target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", ScrollTextView.class);
		target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
		target.sMapView = Utils.findRequiredViewAsType(source, R.id.sMapView, "field 'sMapView'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_switch_map, "field 'ivSwitchMap' and method 'onClick'");
		target.ivSwitchMap = Utils.castView(view, R.id.iv_switch_map, "field 'ivSwitchMap'", ImageView.class);
		switchMapView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// From here on, views are looked up only for their click. The fragment gets no field for
		// them.
		view = Utils.findRequiredView(source, R.id.lay_position, "method 'onClick'");
		positionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_search, "method 'onClick'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_bottom_am, "method 'onClick'");
		bottomAmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_bottom_mall, "method 'onClick'");
		bottomMallView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_bottom_getup, "method 'onClick'");
		bottomGetupView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.imgStartPos, "method 'onClick'");
		imgStartPosView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.imgEndPos, "method 'onClick'");
		imgEndPosView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.lay_bottom_sale, "method 'onClick'");
		bottomSaleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// The seven ids share one path: each view is added to entryViews and given the same
		// forwarding listener, so after the loop the list holds 7 views in array order. Adding an
		// id here needs no change in unbind, which walks the list.
		for (int id : new int[] {R.id.tv_plan, R.id.tv_go_home, R.id.tv_go_work, R.id.tv_metro_line, R.id.imgStation, R.id.tv_toilet, R.id.iv_all_line}) {
			view = Utils.findRequiredView(source, id, "method 'onClick'");
			entryViews.add(view);
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					target.onClick(clicked);
				}
			});
		}
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulls the 17 view fields of the fragment so it no longer holds the destroyed view tree.
		// Any fragment code that reads them after this sees null.
		target.mMapView = null;
		target.mScrollLayout = null;
		target.slideImageView = null;
		target.mTvStartPos = null;
		target.tvEndPos = null;
		target.imgChangePos = null;
		target.ivAdvertBottom = null;
		target.ivAllLine = null;
		target.ivTravelRemind = null;
		target.layTrip = null;
		target.layInit = null;
		target.ivRed = null;
		target.flNotice = null;
		target.tvNotice = null;
		target.layTop = null;
		target.sMapView = null;
		target.ivSwitchMap = null;

		// Each listener is removed before its field is dropped. None of these fields can be null
		// here, because the constructor either set all of them or threw.
		startPosView.setOnClickListener(null);
		startPosView = null;
		endPosView.setOnClickListener(null);
		endPosView = null;
		changePosView.setOnClickListener(null);
		changePosView = null;
		travelRemindView.setOnClickListener(null);
		travelRemindView = null;
		tripView.setOnClickListener(null);
		tripView = null;
		switchMapView.setOnClickListener(null);
		switchMapView = null;
		positionView.setOnClickListener(null);
		positionView = null;
		searchView.setOnClickListener(null);
		searchView = null;
		bottomAmView.setOnClickListener(null);
		bottomAmView = null;
		bottomMallView.setOnClickListener(null);
		bottomMallView = null;
		bottomGetupView.setOnClickListener(null);
		bottomGetupView = null;
		imgStartPosView.setOnClickListener(null);
		imgStartPosView = null;
		imgEndPosView.setOnClickListener(null);
		imgEndPosView = null;
		bottomSaleView.setOnClickListener(null);
		bottomSaleView = null;
		// Removes the listener from each of the 7 looped views, including iv_all_line, whose field
		// was nulled above, then empties the list.
		for (View entry : entryViews) entry.setOnClickListener(null);
		entryViews.clear();
		// Cleared last, so the guard at the top rejects any later call.
		this.target = null;
	}
}
