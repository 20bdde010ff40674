/*
 * Collects an e-mail address for one invoice application and asks the backend to send the invoice
 * there. initView reads the application id and an optional prefilled address from the launching
 * bundle, then ties the submit button's enabled state to whether the field holds an address that
 * StringUtils.isEmail accepts. Pressing submit sends the trimmed address through MetroRepository.
 * When errCode equals "9999", the address is handed back to the caller with RESULT_OK and the
 * screen closes. No presenter is used; the activity calls the repository itself.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.TokenAwareObserver;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class ElectronicInvoiceEmailActivity extends BaseActivity {

    @BindView(R.id.et_emial)
    EditText etEmial;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    private MetroRepository api;
    private String applyId;
    private String email;

    @Override
    public int getContentLayout() {
        return R.layout.activity_electronic_invoice_email;
    }

    @Override
    public void initView() {

        Bundle inBundle = (Bundle) IntentNavigator.getBundleExtra(this);
        // The caller must put both "applyId" and "email" into the bundle that IntentNavigator
        // reads; applyId is passed unchanged to sendInvoiceEmail.
        applyId = inBundle.getString("applyId");
        email = inBundle.getString("email");
        api = new MetroRepository(this);

        // submit is only enabled for a valid e-mail address
        RxTextView.textChangeEvents(etEmial)
                .map(event -> !TextUtils.isEmpty(event.text().toString()) && StringUtils.isEmail(event.text().toString()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) {
                        // RxTextView emits the current text when subscribed, so an empty field
                        // disables the button at once and every later edit re-evaluates it.
                        setSubmitEnabled(o);
                    }

                    public void setSubmitEnabled(Boolean enabled) {
                        tvSub.setEnabled(enabled);
                    }
                });

        // Setting the prefilled text fires a text change event, so a valid stored address enables
        // submit without any typing.
        if (!TextUtils.isEmpty(email)) {
            etEmial.setText(email);
        }

    }

    @OnClick(R.id.tv_sub)
    void onClick(View view) {
        showLoading();

        // The address is trimmed here and again when returned, so the server and the caller both
        // see the same value without surrounding spaces.
        api.sendInvoiceEmail(applyId, etEmial.getText().toString().trim(), new TokenAwareObserver() {
            @Override
            protected void onSuccess(BaseResponse value) {
                handleResponse((commonRes) value);
            }

            protected void handleResponse(commonRes re) {
                hideLoading();

                // Only this errCode returns a result and finishes; any other code leaves the user
                // on the screen to edit and retry.
                if (StringUtils.equals(re.errCode, "9999")) {
                    Intent data = new Intent();
                    data.putExtra("email", etEmial.getText().toString().trim());
                    setResult(RESULT_OK, data);
                    finish();
                }

                // Runs for every errCode, including after finish(), so the server's errMsg is
                // always shown.
                showMsg(re.errMsg);
            }


            @Override
            protected void onFailure(String errMessage, String message) {
                // The second argument is displayed, not errMessage, and the loading indicator is
                // dismissed after the message.
                showMsg(message);
                hideLoading();
            }
        });
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.title_submit_email));
    }

    @Override
    public BasePresenter setPresenter() {
        // Returning null means no presenter is attached for this screen.
        return null;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initData() {

    }
}
