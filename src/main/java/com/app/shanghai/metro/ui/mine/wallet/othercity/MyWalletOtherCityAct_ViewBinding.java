/*
 * Ties the wallet activity's view fields and its click handler to the inflated layout. The
 * constructor resolves every required id and writes the views into the activity. Along the way it
 * attaches debouncing click listeners to the debit-mode row and the wallet-detail row, both
 * forwarding to the activity's onClick. unbind reverses this: it nulls each field, removes both
 * listeners and clears the target, so it can run only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MyWalletOtherCityAct_ViewBinding<T extends MyWalletOtherCityAct> implements Unbinder {
    protected T target;

    /**
     * The debit-mode row is kept here so unbind can remove the listener set on it.
     */
    private View debitModeView;
    /**
     * The wallet-detail row is kept only for unbinding, because the activity has no field for it.
     */
    private View clickView;

    @UiThread
    public MyWalletOtherCityAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field description if the id is absent from
        // the layout or the view cannot be cast to the given type.
        target.tvOpenName =
                Utils.findRequiredViewAsType(source, R.id.tv_open_name, "field 'tvOpenName'",
                        TextView.class);
        target.ivPayBgc =
                Utils.findRequiredViewAsType(source, R.id.ll_pay_bgc, "field 'ivPayBgc'",
                        ImageView.class);
        target.tvAccountId =
                Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'",
                        TextView.class);
        target.layPledgeAmount =
                Utils.findRequiredViewAsType(source, R.id.lay_pledge_amount,
                        "field 'layPledgeAmount'", LinearLayout.class);
        target.layAccountId =
                Utils.findRequiredViewAsType(source, R.id.lay_account_id,
                        "field 'layAccountId'", LinearLayout.class);
        target.layBankCard =
                Utils.findRequiredViewAsType(source, R.id.lay_bank_card,
                        "field 'layBankCard'", LinearLayout.class);
        target.layRepayment =
                Utils.findRequiredViewAsType(source, R.id.lay_repayment,
                        "field 'layRepayment'", LinearLayout.class);
        target.layHelpCenter =
                Utils.findRequiredViewAsType(source, R.id.lay_help_center,
                        "field 'layHelpCenter'", LinearLayout.class);
        target.layBalance =
                Utils.findRequiredViewAsType(source, R.id.lay_balance, "field 'layBalance'",
                        LinearLayout.class);
        target.laySequenceWay =
                Utils.findRequiredViewAsType(source, R.id.lay_sequence_way,
                        "field 'laySequenceWay'", LinearLayout.class);
        View view;
        // A single lookup supplies both the layDebitMode field and the click wiring, so the
        // listener sits on the same view the field holds.
        view = Utils.findRequiredView(source, R.id.lay_debit_mode, "field 'layDebitMode' and method 'onClick'");
        target.layDebitMode =
                Utils.castView(view, R.id.lay_debit_mode, "field 'layDebitMode'",
                        LinearLayout.class);
       debitModeView = view;
        // The debouncing listener ignores rapid repeat taps before calling the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are stored as plain View objects, so they are looked up without a type cast.
        target.viewRepayment =
                Utils.findRequiredView(source, R.id.view_repayment, "field 'viewRepayment'");
        target.viewBankCard =
                Utils.findRequiredView(source, R.id.view_bank_card, "field 'viewBankCard'");
        target.viewHelpCenter =
                Utils.findRequiredView(source, R.id.view_help_center, "field 'viewHelpCenter'");
        target.viewBalance =
                Utils.findRequiredView(source, R.id.view_balance, "field 'viewBalance'");
        target.viewLine =
                Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewDebitMode =
                Utils.findRequiredView(source, R.id.view_debit_mode, "field 'viewDebitMode'");
        target.tvCardTips =
                Utils.findRequiredViewAsType(source, R.id.tv_card_tips, "field 'tvCardTips'",
                        TextView.class);
        // The banner must bind here, since onResume and onPause call it directly.
        target.slideImageView =
                Utils.findRequiredViewAsType(source, R.id.slideImageView, "field 'slideImageView'",
                        ConvenientBanner.class);
        View view1;
        // Bound only for its click, as the description says; nothing is written into the activity.
        view1 = Utils.findRequiredView(source, R.id.lay_wallet_detail, "method 'onClick'");
        clickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be collected once the activity lets go of the binding;
        // code that touches them after unbind gets null.
        target.tvOpenName = null;
        target.ivPayBgc = null;
        target.tvAccountId = null;
        target.layPledgeAmount = null;
        target.layAccountId = null;
        target.layBankCard = null;
        target.layRepayment = null;
        target.layHelpCenter = null;
        target.layBalance = null;
        target.laySequenceWay = null;
        target.layDebitMode = null;
        target.viewRepayment = null;
        target.viewBankCard = null;
        target.viewHelpCenter = null;
        target.viewBalance = null;
        target.viewLine = null;
        target.viewDebitMode = null;
        target.tvCardTips = null;
        target.slideImageView = null;

        // Both listeners are removed so neither view keeps a reference to the activity through its
        // anonymous listener.
        debitModeView.setOnClickListener(null);
        debitModeView = null;
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
