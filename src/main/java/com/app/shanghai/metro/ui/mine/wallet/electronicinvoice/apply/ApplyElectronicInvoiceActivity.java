/*
 * Form for requesting an electronic invoice for the orders and amount passed in the intent bundle,
 * with an enterprise or person title. bindInputWatchers enables the commit button only when the
 * required fields are filled. For enterprise titles it also feeds typed names to the presenter for
 * suggestions, and picking one fills the name, tax number and bank details. Commit validates the
 * email and tax number, shows ApplySureDialog with the request and submits on confirm.
 * Authorization state from the presenter is kept in aliUserId, which decides both the auth
 * button's action and the request's isAuthorize flag.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ApplyElectronicInvoiceActivity extends BaseActivity implements ApplyElectronicInvoiceContract.ApplyElectronicInvoiceView {

    @Inject
    InvoiceApplyPresenterImpl presenter;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.lay_invoice)
    LinearLayout layInvoice;
    @BindView(R.id.lay_tex)
    LinearLayout layTex;
    @BindView(R.id.edit_invoice)
    EditText editInvoice;
    @BindView(R.id.edit_tax)
    EditText editTax;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Display string from the bundle; it is sent unchanged as totalAmount and shown after a
     * currency sign.
     */
    private String amount;
    /**
     * Either "enterprise" or "person"; it starts as enterprise and changes only through the radio
     * group listener.
     */
    private String invoiceType = "enterprise";
    private List<AppOrderModel> orderList;

    private BaseQuickAdapter<String, BaseViewHolder> titleAdapter;
    /**
     * Null or empty means not authorized; set by showAuthStatus.
     */
    private String aliUserId;
    /**
     * Cached request reused by buildInvoiceApply, so the bank fields set in showInvoiceTitleDetail
     * survive later rebuilds.
     */
    private AppInvoiceApply invoiceApply;
    /**
     * True for 500 ms after a suggestion is applied, so the programmatic setText does not start
     * another title search.
     */
    private boolean skipTitleSearch;
    /**
     * Holds only the subscriptions for the current invoice type; it is cleared on each rebind so
     * watchers do not pile up.
     */
    private final CompositeDisposable inputDisposables = new CompositeDisposable();

    @Override
    public int getContentLayout() {
        return 604241956;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitApplyElectronicInvoice(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(604569630));
    }

    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Expects the bundle to carry an amount string and a serializable orderList.
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        amount = bundle.getString("amount");
        orderList = (List<AppOrderModel>) bundle.getSerializable("orderList");
        tvTotalAmount.setText("\u00a5 " + amount);

        titleAdapter = new BaseQuickAdapter<String, BaseViewHolder>(604242270) {
            @Override protected void convert(BaseViewHolder holder, String item) {
                convertTitle(holder, item);
            }

            protected void convertTitle(BaseViewHolder helper, String item) {
                helper.setText(R.id.title_txt, item);
            }
        };
        recyclerView.setAdapter(titleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDivider(this));
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the picked name to the presenter and hides the list at once.
                presenter.selectInvoiceTitle((String) adapter.getItem(position));
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    public void bindInputWatchers() {
        // drop the watchers bound for the previous invoice type
        inputDisposables.clear();
        // Each stream maps text changes to whether that field is non-empty. RxBinding's
        // textChangeEvents also emits the current text on subscribe, so combineLatest gets a value
        // from every field right away.
        Observable<Boolean> invoiceInput = RxTextView.textChangeEvents(editInvoice).map(event -> !TextUtils.isEmpty(event.text().toString()));
        Observable<Boolean> taxInput = RxTextView.textChangeEvents(editTax).map(event -> !TextUtils.isEmpty(event.text().toString()));
        Observable<Boolean> phoneInput = RxTextView.textChangeEvents(editPhone).map(event -> !TextUtils.isEmpty(event.text().toString()));

        // Enterprise needs phone, name and tax number; person needs only phone and name, and email
        // is never required. Example: person with phone and name filled and tax empty enables
        // commit.
        if (StringUtils.equals("enterprise", invoiceType)) {
            inputDisposables.add(Observable.combineLatest(phoneInput, invoiceInput, taxInput, (phoneFilled, invoiceFilled, taxFilled) -> phoneFilled && invoiceFilled && taxFilled).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> btnCommit.setEnabled(r)));
        } else {
            inputDisposables.add(Observable.combineLatest(phoneInput, invoiceInput, (phoneFilled, invoiceFilled) -> phoneFilled && invoiceFilled).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> btnCommit.setEnabled(r)));
        }

        // A separate subscription on the name field drives title search; it sits in
        // inputDisposables so a rebind does not stack duplicate searches.
        inputDisposables.add(RxTextView.textChangeEvents(editInvoice).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override public void accept(TextViewTextChangeEvent event) throws Exception {
                handleTextChange(event);
            }

            public void handleTextChange(TextViewTextChangeEvent textViewTextChangeEvent) {
                // Search runs only for enterprise titles, and not within the suppression window
                // after a suggestion was applied.
                if (!skipTitleSearch && StringUtils.equals(invoiceType, "enterprise")) {
                    presenter.searchInvoiceTitles(textViewTextChangeEvent.text().toString());
                }
                // Empty text clears and hides the suggestions for either type.
                if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                    titleAdapter.setNewData(new ArrayList<>());
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override
    public void initData() {
        // Each type change rebinds the watchers so the commit rule matches the new type; switching
        // to person hides the tax row but keeps its text.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_enterprise:
                        invoiceType = "enterprise";
                        layTex.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_person:
                        invoiceType = "person";
                        layTex.setVisibility(View.GONE);
                        break;
                }
                bindInputWatchers();
            }
        });
        // Initial binding for the default enterprise type, since the radio listener fires only on
        // later changes.
        bindInputWatchers();
        // Loads the authorization status when the form first opens.
        presenter.loadAuthStatus(null);
    }

    @OnClick()
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Email is optional; only a non-empty address that fails StringUtils.isEmail
                // blocks submission.
                if (!TextUtils.isEmpty(editEmail.getText().toString().trim()) && !StringUtils.isEmail(editEmail.getText()
                        .toString()
                        .trim())) {
                    showMsg(getString(604570477));
                    return;
                }

                // The tax number is checked only for enterprise titles, and it is rejected when
                // StringUtils.isContainChinese reports true.
                if (StringUtils.equals(invoiceType, "enterprise") && StringUtils.isContainChinese(editTax.getText()
                        .toString()
                        .trim())) {
                    showMsg(getString(604570049));
                    return;
                }

                // The dialog receives the current request; confirming rebuilds it from the fields,
                // which returns the same cached object with fresh values.
                new ApplySureDialog(this, buildInvoiceApply(), new ApplySureDialog.OnSureListener() {
                    @Override public void onConfirm() {

                        // With no logged-in user, the flow returns to the main screen and posts
                        // ToggleState(false) instead of submitting.
                        if (AppUserInfoUitl.getInstance().getUserInfo() == null) {
                            IntentNavigator.openMain(ApplyElectronicInvoiceActivity.this);
                            EventBus.getDefault().post(new EventModels.ToggleState(false));
                        } else {
                            presenter.submitInvoice(buildInvoiceApply());
                        }
                    }
                }).show();

                break;
            case R.id.tv_auth:
                // A stored aliUserId means already authorized, so the tap offers cancellation
                // behind a confirmation dialog; otherwise it starts authorization.
                if (!TextUtils.isEmpty(aliUserId)) {
                    new MessageDialog(this, getString(604570389), getString(604569655), true, () -> presenter.cancelAuthorize()).showDialog();
                } else {
                    presenter.authorize(this);
                }
                break;
        }
    }

    /**
     * Copies the trimmed field values into the cached request on every call and returns that same
     * instance; fields not assigned here, such as the bank details, keep their earlier values.
     */
    public AppInvoiceApply buildInvoiceApply() {
        if (invoiceApply == null) {
            invoiceApply = new AppInvoiceApply();
        }
        invoiceApply.email = editEmail.getText().toString().trim();
        invoiceApply.mobile = editPhone.getText().toString().trim();
        invoiceApply.payerRegisterName = editInvoice.getText().toString().trim();
        // The tax text is copied for person titles too, where its row is only hidden.
        invoiceApply.payerRegisterNo = editTax.getText().toString().trim();
        invoiceApply.invoiceOrderModelList = orderList;
        invoiceApply.totalAmount = amount;
        invoiceApply.invoiceType = invoiceType;
        invoiceApply.invoiceContent = "\u4e58\u8f66\u8d39";
        invoiceApply.aliUserId = aliUserId;
        // A non-empty aliUserId yields "1"; a null or empty one yields "0".
        invoiceApply.isAuthorize = TextUtils.isEmpty(aliUserId) ? "0" : "1";
        return invoiceApply;
    }

    @Override public void onError(String msg) {
        showMsg(msg);
    }

    /**
     * aliUserId is stored first because the click handling and buildInvoiceApply both read it.
     */
    @Override public void showAuthStatus(boolean hasAuth, String aliUserId) {
        this.aliUserId = aliUserId;
        Drawable drawable = getResources().getDrawable(604111402);
        // setCompoundDrawables draws with the bounds as given, so they are set to the drawable's
        // minimum size; without them it would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (hasAuth) {
            tvAuth.setText(getString(604570396));
            tvAuth.setCompoundDrawables(null, null, drawable, null);
            tvAuthStatus.setText(getString(604570137));
        } else {
            tvAuth.setText(getString(604569654));
            tvAuth.setCompoundDrawables(null, null, drawable, null);
            tvAuthStatus.setText(getString(604570364));
        }
    }

    @Override public void openApplyInvoiceStatus(String msg) {
        IntentNavigator.openApplyInvoiceStatus(this, msg);
        // RESULT_OK tells the caller the application went through before this form closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showTitleSuggestions(List<String> titles) {
        // Results are ignored if the field was emptied while the search ran, so stale suggestions
        // do not reappear.
        if (TextUtils.isEmpty(editInvoice.getText().toString().trim())) {
            recyclerView.setVisibility(View.GONE);
        } else if (titles.size() > 0) {
            titleAdapter.setNewData(titles);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInvoiceTitleDetail(InvoiceTitleDetailResp detailResp) {
        // Suppression is set before setText because setting the name text fires the search watcher
        // synchronously.
        skipTitleSearch = true;
        new Handler().postDelayed(() -> skipTitleSearch = false, 500);
        editInvoice.setText(detailResp.registerName);
        editTax.setText(detailResp.registerNo);
        // The extra payer details go onto the cached request, which later buildInvoiceApply calls
        // keep while recopying the form fields.
        buildInvoiceApply().payerBankAccount = detailResp.bankAccount;
        buildInvoiceApply().payerRegisterAddress = detailResp.registerAddress;
        buildInvoiceApply().payerTel =detailResp.telephone;
        buildInvoiceApply().payerBankName = detailResp.bankName;

    }
}
