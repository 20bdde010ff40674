/*
 * Connects the three clickable views of ElectronicInvoiceActivity to its onClick, and keeps each
 * view so unbind can detach it later. The constructor runs on the UI thread once the layout
 * exists, and unbind reverses it exactly once.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceActivity_ViewBinding<T extends ElectronicInvoiceActivity> implements Unbinder {
  protected T target;

  private View viewBtnInvoicePage;

  private View viewBtnHistoryPage;

  private View viewTxtHelp;

  @UiThread
  public ElectronicInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted member, when the id is missing from the inflated
    // layout, so a renamed id fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_invoice_page, "method 'onClick'");
    viewBtnInvoicePage = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_page, "method 'onClick'");
    viewBtnHistoryPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help, "method 'onClick'");
    viewTxtHelp = view;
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
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBtnInvoicePage.setOnClickListener(null);
    viewBtnInvoicePage = null;
    viewBtnHistoryPage.setOnClickListener(null);
    viewBtnHistoryPage = null;
    viewTxtHelp.setOnClickListener(null);
    viewTxtHelp = null;

    this.target = null;
  }
}
