/*
 * MVP contract for the invoice form. The view interface lists the callbacks the presenter drives,
 * and the abstract presenter lists the actions the activity triggers; the two are connected
 * through BasePresenter's attachView.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import android.app.Activity;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;

import java.util.List;

public interface ApplyElectronicInvoiceContract {

    interface ApplyElectronicInvoiceView extends BaseView {

        /**
         * The activity stores aliUserId; it decides the auth tap's action and is sent with the
         * request.
         */
        void showAuthStatus(boolean hasAuth, String aliUserId);

        void openApplyInvoiceStatus(String msg);

        /**
         * Receives name suggestions for the typed registered name; the activity ignores them once
         * the field is empty.
         */
        void showTitleSuggestions(List<String> titles);

        /**
         * The activity copies the name and tax number into the form and the bank and address data
         * into the pending request.
         */
        void showInvoiceTitleDetail(InvoiceTitleDetailResp detailResp);

    }

    abstract class ApplyElectronicInvoicePresenter extends BasePresenter<ApplyElectronicInvoiceView> {

        abstract void authorize(Activity activity);

        abstract void cancelAuthorize();

        /**
         * The screen passes null when it opens; the Alipay callback passes the new auth code.
         */
        abstract void loadAuthStatus(String authCode);

        abstract void submitInvoice(AppInvoiceApply invoiceRequest);

        /**
         * Called on each name change for enterprise titles, outside the suppression window.
         */
        abstract void searchInvoiceTitles(String registerName);

        /**
         * Called when a suggestion row is tapped.
         */
        abstract void selectInvoiceTitle(String registerName);

    }
}
