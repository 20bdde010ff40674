/*
 * Connects a HeFeiTicketFragment to the views of its inflated layout using ButterKnife helpers.
 * The constructor looks up each view by resource id, stores typed views in the fragment's fields
 * and attaches click listeners. Every listener forwards to the fragment's single onClick(View), so
 * that method must tell the sources apart by the view it receives. unbind reverses the work: it
 * clears the fragment's fields, detaches the listeners and drops its own references. A second
 * unbind call fails.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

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
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Holds the target and each clickable view so unbind can reach them later. The target is null only
 * after unbind.
 */
public class HeFeiTicketFragment_ViewBinding<T extends HeFeiTicketFragment> implements Unbinder {
    protected T target;

    /**
     * Eleven views carry a listener. Four of them are also fragment fields and seven are bound for
     * clicks only; all eleven are kept here because unbind must detach every one.
     */
    private View view604963907;
    private View view604963841;
    private View view604963847;
    private View view604963721;
    private View view604963422;
    private View view604963715;
    private View view604963595;
    private View view604963753;
    private View view604963805;
    private View view604963190;
    private View view604963925;

    @UiThread
    public HeFeiTicketFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message. castView then checks the found
        // view is an ImageView before it is assigned.
        view = Utils.findRequiredView(source, 604963907, "field 'imgScanCode' and method 'onClick'");
        target.imgScanCode = Utils.castView(view, 604963907, "field 'imgScanCode'", ImageView.class);
        this.view604963907 = view;
        // The debouncing listener collapses rapid repeat clicks into one, so onClick does not fire
        // twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These fields take a plain View without a type check, so the layout may use any view
        // class for them.
        target.layScan = Utils.findRequiredView(source, 604963843, "field 'layScan'");
        target.layHelp = Utils.findRequiredView(source, 604963842, "field 'layHelp'");
        target.layNotice = Utils.findRequiredView(source, 604963845, "field 'layNotice'");
        target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, 604963904, "field 'tvQrCodeTitle'", TextView.class);
        target.tvOpenTip = Utils.findRequiredViewAsType(source, 604963902, "field 'tvOpenTip'", TextView.class);
        target.lyChooseTicketType = Utils.findRequiredView(source, 604963903, "field 'lyChooseTicketType'");
        target.ivSj = Utils.findRequiredViewAsType(source, 604963905, "field 'ivSj'", ImageView.class);
        target.tvQrCodeTip = Utils.findRequiredViewAsType(source, 604963906, "field 'tvQrCodeTip'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, 604962958, "field 'contentLayout'", RelativeLayout.class);
        target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, 604963911, "field 'tvEnQrCodeTitle'", TextView.class);
        target.scrollTextView = Utils.findRequiredViewAsType(source, 604963255, "field 'scrollTextView'", ScrollTextView.class);
        target.tickBanner = Utils.findRequiredViewAsType(source, 604963839, "field 'tickBanner'", ConvenientBanner.class);
        target.ivAdvert = Utils.findRequiredViewAsType(source, 604963909, "field 'ivAdvert'", ImageView.class);
        // vMore is typed as a plain View, so there is no cast here, unlike the other
        // field-and-click bindings.
        view = Utils.findRequiredView(source, 604963841, "field 'vMore' and method 'onClick'");
        target.vMore = view;
        view604963841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963847, "field 'tvNewCity' and method 'onClick'");
        target.tvNewCity = Utils.castView(view, 604963847, "field 'tvNewCity'", TextView.class);
        view604963847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963721, "field 'tvNoticeHandle' and method 'onClick'");
        target.tvNoticeHandle = Utils.castView(view, 604963721, "field 'tvNoticeHandle'", TextView.class);
        view604963721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, 604963719, "field 'tvNoticeTitle'", TextView.class);
        target.tvNoticeTips = Utils.findRequiredViewAsType(source, 604963720, "field 'tvNoticeTips'", TextView.class);
        target.layTravelReord = Utils.findRequiredViewAsType(source, 604963918, "field 'layTravelReord'", LinearLayout.class);
        // Bound only for its click; the fragment gets no field for this view, so onClick can
        // identify it only by its id.
        view = Utils.findRequiredView(source, 604963422, "method 'onClick'");
        view604963422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963715, "method 'onClick'");
        view604963715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963595, "method 'onClick'");
        view604963595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963753, "method 'onClick'");
        view604963753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963805, "method 'onClick'");
        view604963805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963190, "method 'onClick'");
        view604963190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 604963925, "method 'onClick'");
        view604963925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, so a second call throws instead of calling into
        // views it no longer holds.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls all twenty view fields so the fragment keeps no reference to the old view
        // hierarchy after it is torn down.
        t.imgScanCode = null;
        t.layScan = null;
        t.layHelp = null;
        t.layNotice = null;
        t.tvQrCodeTitle = null;
        t.tvOpenTip = null;
        t.lyChooseTicketType = null;
        t.ivSj = null;
        t.tvQrCodeTip = null;
        t.contentLayout = null;
        t.tvEnQrCodeTitle = null;
        t.scrollTextView = null;
        t.tickBanner = null;
        t.ivAdvert = null;
        t.vMore = null;
        t.tvNewCity = null;
        t.tvNoticeHandle = null;
        t.tvNoticeTitle = null;
        t.tvNoticeTips = null;
        t.layTravelReord = null;
        // Each listener is removed before the reference is dropped, so the detached views stop
        // calling back into the fragment.
        this.view604963907.setOnClickListener(null);
        this.view604963907 = null;
        this.view604963841.setOnClickListener(null);
        this.view604963841 = null;
        this.view604963847.setOnClickListener(null);
        this.view604963847 = null;
        this.view604963721.setOnClickListener(null);
        this.view604963721 = null;
        this.view604963422.setOnClickListener(null);
        this.view604963422 = null;
        this.view604963715.setOnClickListener(null);
        this.view604963715 = null;
        this.view604963595.setOnClickListener(null);
        this.view604963595 = null;
        this.view604963753.setOnClickListener(null);
        this.view604963753 = null;
        this.view604963805.setOnClickListener(null);
        this.view604963805 = null;
        this.view604963190.setOnClickListener(null);
        this.view604963190 = null;
        this.view604963925.setOnClickListener(null);
        this.view604963925 = null;
        // The target is cleared last, and that is the state the null check at the start of unbind
        // tests for.
        this.target = null;
    }
}
