/*
 * Connects MyWalletAct to its layout. The constructor looks up each view by id and stores it in
 * the activity's fields. It gives eleven views a debouncing click listener that forwards the
 * tapped view to onViewClicked. Views that carry clicks are also kept in this object's own fields
 * so unbind can detach their listeners. unbind must follow the constructor and may run only once:
 * it clears every field the constructor set, removes the listeners and finally drops the target.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The type parameter lets the same binding serve MyWalletAct or any subclass of it.
 */
public class MyWalletAct_ViewBinding<T extends MyWalletAct> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in
   * target.layPledgeAmount.
   */
  private View layPledgeAmountView;

  private View layBankCardView;

  private View layRepaymentView;

  private View layHelpCenterView;

  private View layBalanceView;

  private View laySequenceWayView;

  private View layDebitModeView;

  private View layEleInvoiceView;

  /**
   * The back, bill-credit and bill views have no field in the activity, so these references are
   * the only handles to them after construction.
   */
  private View backView;

  private View billCreditView;

  private View billView;

  @UiThread
  public MyWalletAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, using the quoted description, when the id is missing from source or
    // the view has another type. A layout change therefore fails here at bind time rather than as
    // a null later.
    target.tvOpenName = Utils.findRequiredViewAsType(source, 604963356, "field 'tvOpenName'", TextView.class);
    target.ivPayBgc = Utils.findRequiredViewAsType(source, 604963355, "field 'ivPayBgc'", ImageView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, 604963359, "field 'tvAccountId'", TextView.class);
    // Clickable views are found once and then cast, so the same view instance both fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, 604963391, "field 'layPledgeAmount' and method 'onViewClicked'");
    target.layPledgeAmount = Utils.castView(view, 604963391, "field 'layPledgeAmount'", LinearLayout.class);
    layPledgeAmountView = view;
    // The debouncing listener filters out rapid repeat taps. Every listener here passes the tapped
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layAccountId = Utils.findRequiredViewAsType(source, 604963357, "field 'layAccountId'", LinearLayout.class);
    view = Utils.findRequiredView(source, 604963371, "field 'layBankCard' and method 'onViewClicked'");
    target.layBankCard = Utils.castView(view, 604963371, "field 'layBankCard'", LinearLayout.class);
    layBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963377, "field 'layRepayment' and method 'onViewClicked'");
    target.layRepayment = Utils.castView(view, 604963377, "field 'layRepayment'", LinearLayout.class);
    layRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963389, "field 'layHelpCenter' and method 'onViewClicked'");
    target.layHelpCenter = Utils.castView(view, 604963389, "field 'layHelpCenter'", LinearLayout.class);
    layHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963362, "field 'layBalance' and method 'onViewClicked'");
    target.layBalance = Utils.castView(view, 604963362, "field 'layBalance'", LinearLayout.class);
    layBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963386, "field 'laySequenceWay' and method 'onViewClicked'");
    target.laySequenceWay = Utils.castView(view, 604963386, "field 'laySequenceWay'", LinearLayout.class);
    laySequenceWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963364, "field 'layDebitMode' and method 'onViewClicked'");
    target.layDebitMode = Utils.castView(view, 604963364, "field 'layDebitMode'", LinearLayout.class);
    layDebitModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider views are bound as plain Views, so no cast is needed.
    target.viewRepayment = Utils.findRequiredView(source, 604963376, "field 'viewRepayment'");
    target.viewHelpCenter = Utils.findRequiredView(source, 604963388, "field 'viewHelpCenter'");
    target.viewBalance = Utils.findRequiredView(source, 604963361, "field 'viewBalance'");
    target.viewLine = Utils.findRequiredView(source, 604963226, "field 'viewLine'");
    target.viewDebitMode = Utils.findRequiredView(source, 604963363, "field 'viewDebitMode'");
    target.viewJinRong = Utils.findRequiredView(source, 604963382, "field 'viewJinRong'");
    target.viewTickCard = Utils.findRequiredView(source, 604963365, "field 'viewTickCard'");
    view = Utils.findRequiredView(source, 604963366, "field 'layEleInvoice' and method 'onViewClicked'");
    target.layEleInvoice = Utils.castView(view, 604963366, "field 'layEleInvoice'", LinearLayout.class);
    layEleInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEleInvoice = Utils.findRequiredView(source, 604963367, "field 'viewEleInvoice'");
    // layJinRong, layCardCenter and layTravelService get no listener here. MyWalletAct sets their
    // listeners in showSystemConfig when the matching config is on.
    target.layJinRong = Utils.findRequiredViewAsType(source, 604963383, "field 'layJinRong'", LinearLayout.class);
    target.tvCardTips = Utils.findRequiredViewAsType(source, 604963358, "field 'tvCardTips'", TextView.class);
    target.tvJinRongTitle = Utils.findRequiredViewAsType(source, 604963385, "field 'tvJinRongTitle'", TextView.class);
    target.ivJinRong = Utils.findRequiredViewAsType(source, 604963384, "field 'ivJinRong'", ImageView.class);
    target.slideImageView = Utils.findRequiredViewAsType(source, 604962971, "field 'slideImageView'", ConvenientBanner.class);
    target.layUnion = Utils.findRequiredViewAsType(source, 604963370, "field 'layUnion'", LinearLayout.class);
    target.layCardCenter = Utils.findRequiredViewAsType(source, 604963373, "field 'layCardCenter'", LinearLayout.class);
    target.viewCardCenter = Utils.findRequiredView(source, 604963372, "field 'viewCardCenter'");
    target.tvCardCenter = Utils.findRequiredViewAsType(source, 604963375, "field 'tvCardCenter'", TextView.class);
    target.ivCardCenter = Utils.findRequiredViewAsType(source, 604963374, "field 'ivCardCenter'", ImageView.class);
    target.layTravelService = Utils.findRequiredViewAsType(source, 604963379, "field 'layTravelService'", LinearLayout.class);
    target.viewTravelService = Utils.findRequiredView(source, 604963378, "field 'viewTravelService'");
    target.tvTravelService = Utils.findRequiredViewAsType(source, 604963381, "field 'tvTravelService'", TextView.class);
    target.ivTravelService = Utils.findRequiredViewAsType(source, 604963380, "field 'ivTravelService'", ImageView.class);
    // Only the click is wired for this view; no activity field receives it.
    view = Utils.findRequiredView(source, 604963026, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963360, "method 'onViewClicked'");
    billCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963368, "method 'onViewClicked'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references. Any later use of these fields
    // in MyWalletAct throws NullPointerException.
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
    target.viewHelpCenter = null;
    target.viewBalance = null;
    target.viewLine = null;
    target.viewDebitMode = null;
    target.viewJinRong = null;
    target.viewTickCard = null;
    target.layEleInvoice = null;
    target.viewEleInvoice = null;
    target.layJinRong = null;
    target.tvCardTips = null;
    target.tvJinRongTitle = null;
    target.ivJinRong = null;
    target.slideImageView = null;
    target.layUnion = null;
    target.layCardCenter = null;
    target.viewCardCenter = null;
    target.tvCardCenter = null;
    target.ivCardCenter = null;
    target.layTravelService = null;
    target.viewTravelService = null;
    target.tvTravelService = null;
    target.ivTravelService = null;

    // Each listener is removed before its holder is nulled, so the views stop calling back into
    // the activity.
    layPledgeAmountView.setOnClickListener(null);
    layPledgeAmountView = null;
    layBankCardView.setOnClickListener(null);
    layBankCardView = null;
    layRepaymentView.setOnClickListener(null);
    layRepaymentView = null;
    layHelpCenterView.setOnClickListener(null);
    layHelpCenterView = null;
    layBalanceView.setOnClickListener(null);
    layBalanceView = null;
    laySequenceWayView.setOnClickListener(null);
    laySequenceWayView = null;
    layDebitModeView.setOnClickListener(null);
    layDebitModeView = null;
    layEleInvoiceView.setOnClickListener(null);
    layEleInvoiceView = null;
    backView.setOnClickListener(null);
    backView = null;
    billCreditView.setOnClickListener(null);
    billCreditView = null;
    billView.setOnClickListener(null);
    billView = null;

    // Set last, so the guard at the top trips on any further call.
    this.target = null;
  }
}
