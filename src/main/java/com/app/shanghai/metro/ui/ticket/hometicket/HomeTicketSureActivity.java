/*
 * Shows one family-account notice passed in the intent as a FamilyNotifyModel. The same screen
 * doubles as the result page for opening, closing and close failure. The agree checkbox enables
 * the sign button, and signing asks the presenter to open the notice's index. The presenter's
 * success or failure callbacks reveal the status panel. What tvSure does is decided by the label
 * it currently shows.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 亲情账户开通确认Activity
 */
public class HomeTicketSureActivity extends BaseActivity implements HomeTicketSureContract.SureView {

    @Inject
    HomeTicketSurePresenterImpl presenter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvMetchant)
    TextView tvMetchant;
    @BindView(R.id.tvNotify)
    TextView tvNotify;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.openStatus)
    View openStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvSure)
    TextView tvSure;

    /**
     * Read from the intent in initView; onClick still null-checks it before signing.
     */
    private FamilyNotifyModel notifyModel;

    @Override
    public int getContentLayout() {
        return R.layout.activity_home_ticket_sure;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitHomeTicketSure(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.sure_title));
    }

    @OnClick({R.id.tvSign, R.id.tvTitle, R.id.tvSure, R.id.tvAgreement})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSign:
                if (notifyModel != null) {
                    // Requests opening for the notice's index; showSureSuccess and showSureFailure
                    // are the view callbacks that render the outcome.
                    presenter.requestOpen(notifyModel.qrCodeIndex);
                }
                break;
            case R.id.tvTitle:
                IntentNavigator.openH5Page(this, "", "http://pages.transit.example/p/q/jwzqp90d");
                break;
            case R.id.tvSure:
                TextView textView = (TextView) v;
                // The action is chosen by comparing the button's trimmed label with string
                // resources, so labels set in initView or showSureFailure must match these
                // resources. dialog_close_fail_btn is the one set for a failed close.
                if (StringUtils.equals(getString(R.string.dialog_close_btn), textView.getText().toString().trim())
                        || StringUtils.equals(getString(R.string.dialog_close_fail_btn), textView.getText().toString().trim())) {
                    // After an opening or a failed close, the switch screen is opened and both this
                    // screen and the account list are finished.
                    IntentNavigator.openHomeTicketSwitch(this);

                    // The list screen may already be gone, in which case only this screen
                    // finishes.
                    if (HomeTicketActivity.currentInstance != null) {
                        HomeTicketActivity.currentInstance.finish();
                    }
                    finish();
                } else if (StringUtils.equals(getString(R.string.sure_label_btn), textView.getText().toString().trim())) {
                    finish();
                }
                break;

            case R.id.tvAgreement:
                IntentNavigator.openH5Page(this, "", "http://pages.transit.example/p/q/jwzqswlz");
                break;
        }
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Later lines dereference this without a check, so the screen relies on the intent
        // carrying the model.
        notifyModel = (FamilyNotifyModel) IntentNavigator.getSerializableExtra(this);

        // Close result: the status panel is shown with the close title and a dismiss button. The
        // extra tip appears only when isLastHome is set, which HomeTicketActivity does when fewer
        // than three cards are open.
        if (StringUtils.equals(notifyModel.qrCodeState, HomeTickState.CLOSE.getState())) {
            openStatus.setVisibility(View.VISIBLE);
            setActivityTitle(getString(R.string.dialog_close_title));
            tvStatus.setText(getString(R.string.dialog_close_title));
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(getString(R.string.sure_label_btn));

            if (notifyModel.isLastHome) {
                tvTips1.setVisibility(View.VISIBLE);
                tvTips1.setText(getString(R.string.dialog_last_text));
            } else {
                tvTips1.setVisibility(View.GONE);
            }
            tvTips2.setVisibility(View.GONE);
        } else if (StringUtils.equals(notifyModel.qrCodeState, HomeTickState.CLOSEFAIL.getState())) {
            openStatus.setVisibility(View.VISIBLE);
            setActivityTitle(getString(R.string.dialog_close_fail_title));
            tvStatus.setText(getString(R.string.dialog_close_fail_title));
            tvTips1.setVisibility(View.GONE);
            tvTips2.setVisibility(View.GONE);
            ivStatus.setImageResource(R.drawable.home_opened_fail);
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(getString(R.string.dialog_close_fail_btn));
        }

        // The notice texts are filled for every state, including the two result layouts above.
        tvTitle.setText(notifyModel.title);
        tvDesc.setText(notifyModel.desc);
        tvMetchant.setText(notifyModel.merchant);
        tvNotify.setText(notifyModel.notify);

        // RxBinding's checkedChanges emits the current checked state on subscribe, so tvSign
        // starts enabled only if cbAgree is already checked.
        RxCompoundButton.checkedChanges(cbAgree).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean sign) throws Exception {
                updateSignEnabled(sign);
            }

            void updateSignEnabled(Boolean enabled) {
                tvSign.setEnabled(enabled);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showSureSuccess() {
        // Success reveals the panel and tips but keeps tvSure's existing label, which decides what
        // the next tap on it does.
        openStatus.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.VISIBLE);
        setActivityTitle(getString(R.string.home_opened_title));
        tvSure.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSureFailure() {
        // Mirrors the close-failure layout but with the opening-failure title and its own button
        // label.
        openStatus.setVisibility(View.VISIBLE);
        setActivityTitle(getString(R.string.home_opened_fail_title));
        tvStatus.setText(getString(R.string.home_opened_fail_title));
        tvTips1.setVisibility(View.GONE);
        tvTips2.setVisibility(View.GONE);
        ivStatus.setImageResource(R.drawable.home_opened_fail);
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(getString(R.string.home_opened_fail_label_btn));
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

}
