/*
 * ButterKnife view binding for the Wenzhou ticket fragment: the constructor finds views in the
 * inflated layout, assigns them to the fragment's fields and attaches debounced click listeners
 * that all forward to the fragment's single onClick. It keeps its own reference to each view that
 * has a listener, including several the fragment has no field for, so that unbind can later remove
 * those listeners and undo everything the constructor set up.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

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

public class WenZhouTicketFragment_ViewBinding<T extends WenZhouTicketFragment> implements Unbinder{

    /**
     * The fragment whose fields this binding fills; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Each view that gets a listener is kept here so unbind can detach it; the clickTarget fields
     * hold views the fragment never receives a reference to.
     */
    private View scanCodeView;
    private View moreView;
    private View newCityView;
    private View noticeHandleView;
    private View chooseMerchantView;
    private View clickTarget1;
    private View clickTarget2;
    private View clickTarget3;
    private View clickTarget4;
    private View clickTarget5;
    private View clickTarget6;
    private View clickTarget7;

    /**
     * Must run on the UI thread with source being the fragment's inflated layout; every lookup is
     * required, so a layout missing any of these ids, or holding a view of another type, makes
     * ButterKnife throw here rather than leave a null field.
     */
    @UiThread
    public WenZhouTicketFragment_ViewBinding(final T fragment, View source) {
        this.target = fragment;

        // This view is both a field and a click source, so it is looked up once, cast for the
        // field and kept for the listener.
        View view = Utils.findRequiredView(source, R.id.img_scan_code, "field 'imgScanCode' and method 'onClick'");
        fragment.imgScanCode = Utils.castView(view, R.id.img_scan_code, "field 'imgScanCode'", ImageView.class);
        this.scanCodeView = view;
        // DebouncingOnClickListener drops a second click posted before the first is handled, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        // These views only fill fields and get no listener, so unbind only has to null them.
        fragment.layScan = Utils.findRequiredView(source, R.id.lay_check_card, "field 'layScan'");
        fragment.layHelp = Utils.findRequiredView(source, R.id.lay_help, "field 'layHelp'");
        fragment.layNotice = Utils.findRequiredView(source, R.id.lay_notice, "field 'layNotice'");
        fragment.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_title, "field 'tvQrCodeTitle'", TextView.class);
        fragment.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
        fragment.lyChooseTicketType =  Utils.findRequiredView(source, R.id.ly_choose_ticket_type, "field 'lyChooseTicketType'");
        fragment.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'",ImageView.class);
        fragment.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tip, "field 'tvQrCodeTip'", TextView.class);
        fragment.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'",  RelativeLayout.class);
        fragment.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_en_qr_title, "field 'tvEnQrCodeTitle'", TextView.class);
        fragment.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
        fragment.tickBanner = Utils.findRequiredViewAsType(source, R.id.ticket_banner, "field 'tickBanner'", ConvenientBanner.class);
        fragment.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);

        // more
        view = Utils.findRequiredView(source, R.id.lay_more, "field 'vMore' and method 'onClick'");
        // vMore is a plain View field, so it takes the found view directly with no castView type
        // check.
        fragment.vMore = view;
        this.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        // 新城市
        view = Utils.findRequiredView(source, R.id.tv_new_city, "field 'tvNewCity' and method 'onClick'");
        fragment.tvNewCity = Utils.castView(view, R.id.tv_new_city, "field 'tvNewCity'", TextView.class);
        this.newCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        // Like the views above, this one is both a field and a click source; every listener here
        // calls the same fragment.onClick, which has to tell them apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_notice_handle, "field 'tvNoticeHandle' and method 'onClick'");
        fragment.tvNoticeHandle = Utils.castView(view, R.id.tv_notice_handle, "field 'tvNoticeHandle'", TextView.class);
        this.noticeHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        // Bound for its click only: the fragment gets no field, so this binding's reference is the
        // only one unbind can use to remove the listener.
        view = Utils.findRequiredView(source, R.id.view_choose_merchant, "method 'onClick'");
        this.chooseMerchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        fragment.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
        fragment.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tip, "field 'tvNoticeTips'", TextView.class);

        fragment.layTravelReord = Utils.findRequiredViewAsType(source, R.id.ly_travel_record, "field 'layTravelReord'", LinearLayout.class);

        // The views from img_submit onward are click-only; their clickTarget numbers follow the
        // order bound here, which unbind mirrors.
        view = Utils.findRequiredView(source, R.id.img_submit, "method 'onClick'");
        this.clickTarget1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        this.clickTarget2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        // img_zero through img_three are each wired separately to the same handler, so adding
        // another such view means a new field, a binding here and a matching release in unbind.
        view = Utils.findRequiredView(source, R.id.img_zero, "method 'onClick'");
        this.clickTarget3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        view = Utils.findRequiredView(source, R.id.img_one, "method 'onClick'");
        this.clickTarget4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        view = Utils.findRequiredView(source, R.id.img_two, "method 'onClick'");
        this.clickTarget5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        view = Utils.findRequiredView(source, R.id.img_three, "method 'onClick'");
        this.clickTarget6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });

        view = Utils.findRequiredView(source, R.id.lay_bp_qr_code_title, "method 'onClick'");
        this.clickTarget7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.onClick(arg0);
            }

        });
    }

    /**
     * Fields are nulled so the fragment stops holding views once its layout is gone, and listeners
     * are removed so the views stop holding the fragment captured by each anonymous listener;
     * target is cleared last.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; this binding is single use and is never rebound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.imgScanCode = null;
        target.layScan = null;
        target.layHelp = null;
        target.layNotice = null;
        target.tvQrCodeTitle = null;
        target.tvOpenTip = null;
        target.lyChooseTicketType = null;
        target.ivSj =null;
        target.tvQrCodeTip = null;
        target.contentLayout =null;
        target.tvEnQrCodeTitle =null;
        target.scrollTextView=null;
        target.tickBanner=null;
        target.ivAdvert=null;
        target.vMore = null;
        target.tvNewCity = null;
        target.tvNoticeHandle = null;
        target.tvNoticeTitle = null;
        target.tvNoticeTips = null;
        target.layTravelReord = null;

        // Each listener is removed before its reference is dropped, since once the field is null
        // the view can no longer be reached to clear it.
        this.scanCodeView.setOnClickListener(null);
        this.scanCodeView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.newCityView.setOnClickListener(null);
        this.newCityView = null;
        this.noticeHandleView.setOnClickListener(null);
        this.noticeHandleView = null;
        this.chooseMerchantView.setOnClickListener(null);
        this.chooseMerchantView = null;
        
        // All seven clickTarget views must be released here too; leaving one out keeps its
        // listener, and with it the fragment, reachable from that view.
        this.clickTarget1.setOnClickListener(null);
        this.clickTarget1 = null;
        this.clickTarget2.setOnClickListener(null);
        this.clickTarget2 = null;
        this.clickTarget3.setOnClickListener(null);
        this.clickTarget3 = null;
        this.clickTarget4.setOnClickListener(null);
        this.clickTarget4 = null;
        this.clickTarget5.setOnClickListener(null);
        this.clickTarget5 = null;
        this.clickTarget6.setOnClickListener(null);
        this.clickTarget6 = null;
        this.clickTarget7.setOnClickListener(null);
        this.clickTarget7 = null;
        this.target = null;
    }
}
