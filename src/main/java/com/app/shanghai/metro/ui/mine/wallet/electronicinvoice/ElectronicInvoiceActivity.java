/*
 * Entry screen for electronic invoices. Taps on the invoice, history and help views each open
 * another screen through IntentNavigator, and a redelivered intent can jump straight to the
 * history list. It has no presenter, and its click wiring is attached by the matching view binding
 * class.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class ElectronicInvoiceActivity extends BaseActivity {


    @Override
    public int getContentLayout() {
        return 604241989;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(604569661));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick()
    void onClick(View v) {
        // Each id maps to one destination; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_invoice_page:
                IntentNavigator.openStrokeInvoice(this);
                break;
            case R.id.btn_history_page:
                IntentNavigator.openInvoiceHistory(this);
                break;
            case R.id.txt_help:
                IntentNavigator.openH5Page(this, "", "http://help.example/p/q/638e9c2b");
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An absent extra reads as 0, so only an explicit type of 1 reopens the history list; any
        // other value leaves this screen in front.
        int type = intent.getIntExtra("PARCELABLE", 0);
        if (type == 1) {
            IntentNavigator.openInvoiceHistory(this);
        }
    }
}
