/*
 * Binds NingBoTicketFragment's view fields by id from the inflated root and attaches debouncing
 * click listeners to eleven views, each forwarding to the fragment's onClick. The constructor must
 * receive the root that holds every listed id. unbind reverses both steps once and then leaves the
 * binding unusable.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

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

import com.app.shanghai.library.R;
import com.app.shanghai.library.widget.ScrollTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class NingBoTicketFragment_ViewBinding<T extends NingBoTicketFragment> implements Unbinder {

    /**
     * Cleared last in unbind; a null target marks the binding as already released.
     */
    protected T target;
    /**
     * Each ClickView field keeps the view it was wired to so that unbind can detach the listener.
     * recordClickView holds layWallet, and refreshClickView holds the numeric id that onClick uses
     * to load merchants.
     */
    private View imgScanCodeClickView;
    private View vMoreClickView;
    private View tvNewCityClickView;
    private View helpClickView;
    private View noticeClickView;
    private View scanClickView;
    private View ticketTypeClickView;
    private View wechatClickView;
    private View recordClickView;
    private View rideClickView;
    private View refreshClickView;

    @UiThread
    public NingBoTicketFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
        target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
        imgScanCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields typed as plain View need no cast, so findRequiredView is enough.
        target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
        target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
        target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
        target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
        target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
        target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
        target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
        target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
        target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
        target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
        target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
        target.vMore = view;
        vMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
        target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
        tvNewCityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
        // These numeric ids have no field, only a click listener. Any of them that has no case in
        // onClick reaches it without effect.
        view = Utils.findRequiredView(source, 604963721, "method 'onClick'");
        helpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, 604963422, "method 'onClick'");
        noticeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, 604963715, "method 'onClick'");
        scanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layTicketType, "method 'onClick'");
        ticketTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layWechat, "method 'onClick'");
        wechatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layWallet, "method 'onClick'");
        recordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layRide, "method 'onClick'");
        rideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, 604963925, "method 'onClick'");
        refreshClickView = view;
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
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgScanCode = null;
        target.layScan = null;
        target.layHelp = null;
        target.layNotice = null;
        target.tvQrCodeTitle = null;
        target.tvOpenTip = null;
        target.lyChooseTicketType = null;
        target.ivSj = null;
        target.tvQrCodeTip = null;
        target.contentLayout = null;
        target.tvEnQrCodeTitle = null;
        target.scrollTextView = null;
        target.tickBanner = null;
        target.ivAdvert = null;
        target.vMore = null;
        target.tvNewCity = null;
        target.layTravelReord = null;

        imgScanCodeClickView.setOnClickListener(null);
        imgScanCodeClickView = null;
        vMoreClickView.setOnClickListener(null);
        vMoreClickView = null;
        tvNewCityClickView.setOnClickListener(null);
        tvNewCityClickView = null;
        helpClickView.setOnClickListener(null);
        helpClickView = null;
        noticeClickView.setOnClickListener(null);
        noticeClickView = null;
        scanClickView.setOnClickListener(null);
        scanClickView = null;
        ticketTypeClickView.setOnClickListener(null);
        ticketTypeClickView = null;
        wechatClickView.setOnClickListener(null);
        wechatClickView = null;
        recordClickView.setOnClickListener(null);
        recordClickView = null;
        rideClickView.setOnClickListener(null);
        rideClickView = null;
        refreshClickView.setOnClickListener(null);
        refreshClickView = null;

        this.target = null;
    }
}
