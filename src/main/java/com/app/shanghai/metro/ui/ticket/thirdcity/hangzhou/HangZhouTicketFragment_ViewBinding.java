/*
 * Butter Knife binding for HangZhouTicketFragment. The constructor finds each required view in the
 * source layout and assigns it to the fragment's fields. It gives eleven views debounced click
 * listeners that all forward to target.onClick. unbind undoes this: it nulls the fields, removes
 * the listeners and drops the target. A second unbind then throws.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class HangZhouTicketFragment_ViewBinding<T extends HangZhouTicketFragment> implements Unbinder {

	/**
	 * Non-null from construction until unbind; null means the bindings were already cleared.
	 */
	protected T target;

	/**
	 * The clickable views are kept here so unbind can remove their listeners, including the seven
	 * that have no field on the target.
	 */
	private View viewImgScanCode;

	private View viewChooseTicketType;

	private View viewMore;

	private View viewNewCity;

	private View viewTrafficCard;

	private View viewOpenDoor;

	private View viewFavoriteService;

	private View viewPayCode;

	private View viewCouponTicket;

	private View viewRamp;

	private View viewMyOrder;

	@UiThread
	public HangZhouTicketFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_scan_code, "field 'imgScanCode' and method 'onClick'");
		// castView checks that the view is an ImageView, so a layout with a different widget type
		// fails here instead of at use.
		target.imgScanCode = Utils.castView(view, R.id.img_scan_code, "field 'imgScanCode'", ImageView.class);
		viewImgScanCode = view;
		// DebouncingOnClickListener drops clicks that follow too closely on another, so a double tap
		// cannot run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every listener in this constructor calls the same target.onClick, so the
				// fragment must tell the sources apart by v, usually by its id.
				target.onClick(v);
			}
		});
		// These three are bound as plain View with no cast, so any widget type in the layout is
		// accepted.
		target.layScan = Utils.findRequiredView(source, R.id.lay_scan, "field 'layScan'");
		target.layHelp = Utils.findRequiredView(source, R.id.lay_help, "field 'layHelp'");
		target.layNotice = Utils.findRequiredView(source, R.id.lay_notice, "field 'layNotice'");
		// findRequiredViewAsType does the lookup and the type check in one call.
		target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_title, "field 'tvQrCodeTitle'", TextView.class);
		target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
		target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
		target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tip, "field 'tvQrCodeTip'", TextView.class);
		target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ly_choose_ticket_type, "field 'lyChooseTicketType' and method 'onClick'");
		// Stored on the target as an untyped View and also kept for listener removal.
		target.lyChooseTicketType = view;
		viewChooseTicketType = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_en_qr_code_title, "field 'tvEnQrCodeTitle'", TextView.class);
		target.layTravelReord =
				Utils.findRequiredViewAsType(source, R.id.lay_travel_reord, "field 'layTravelReord'", LinearLayout.class);
		// Library widgets are type-checked the same way as platform views.
		target.tickBanner =
				Utils.findRequiredViewAsType(source, R.id.tick_banner, "field 'tickBanner'", ConvenientBanner.class);
		target.scrollTextView =
				Utils.findRequiredViewAsType(source, R.id.scrollTextview, "field 'scrollTextView'", ScrollTextView.class);
		target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
		// The field is vMore although the id is lay_more; the binding goes by the id.
		view = Utils.findRequiredView(source, R.id.lay_more, "field 'vMore' and method 'onClick'");
		target.vMore = view;
		viewMore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_new_city, "field 'tvNewCity' and method 'onClick'");
		target.tvNewCity = Utils.castView(view, R.id.tv_new_city, "field 'tvNewCity'", TextView.class);
		viewNewCity = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// From here on, views are bound only for clicks; the target gets no field, and the local
		// field is the only reference unbind has.
		view = Utils.findRequiredView(source, R.id.layTrafficCard, "method 'onClick'");
		viewTrafficCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layOpenDoor, "method 'onClick'");
		viewOpenDoor = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layFavoriteService, "method 'onClick'");
		viewFavoriteService = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layPayCode, "method 'onClick'");
		viewPayCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layCouponTicket, "method 'onClick'");
		viewCouponTicket = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layRamp, "method 'onClick'");
		viewRamp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.layMyOrder, "method 'onClick'");
		viewMyOrder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy and null check make unbind single-use: a second call throws
		// IllegalStateException.
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Nulling the fragment's fields means it keeps no references to views from the old layout.
		target.imgScanCode = null;
		target.layScan = null;
		target.layHelp = null;
		target.layNotice = null;
		target.tvQrCodeTitle = null;
		target.tvOpenTip = null;
		target.ivSj = null;
		target.tvQrCodeTip = null;
		target.contentLayout = null;
		target.lyChooseTicketType = null;
		target.tvEnQrCodeTitle = null;
		target.layTravelReord = null;
		target.tickBanner = null;
		target.scrollTextView = null;
		target.ivAdvert = null;
		target.vMore = null;
		target.tvNewCity = null;

		// Each listener is removed before its reference is dropped, since it cannot be reached
		// afterwards.
		viewImgScanCode.setOnClickListener(null);
		viewImgScanCode = null;
		viewChooseTicketType.setOnClickListener(null);
		viewChooseTicketType = null;
		viewMore.setOnClickListener(null);
		viewMore = null;
		viewNewCity.setOnClickListener(null);
		viewNewCity = null;
		viewTrafficCard.setOnClickListener(null);
		viewTrafficCard = null;
		viewOpenDoor.setOnClickListener(null);
		viewOpenDoor = null;
		viewFavoriteService.setOnClickListener(null);
		viewFavoriteService = null;
		viewPayCode.setOnClickListener(null);
		viewPayCode = null;
		viewCouponTicket.setOnClickListener(null);
		viewCouponTicket = null;
		viewRamp.setOnClickListener(null);
		viewRamp = null;
		viewMyOrder.setOnClickListener(null);
		viewMyOrder = null;

		// Cleared last so the null check above detects a repeated unbind.
		this.target = null;
	}
}
