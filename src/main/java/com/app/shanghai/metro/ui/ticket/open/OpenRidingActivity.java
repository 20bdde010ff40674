/*
 * Screen that walks a user through enabling riding, with a step indicator on top and either an
 * identity form or a PayTypeFragment below it. The injected presenter drives the flow and calls
 * back into the OpenRidingView methods. initView requests the steps and wires form validation.
 * initData either jumps straight to the payment step or asks the presenter to check certification,
 * which leads to showCertifiedPage or showUncertifiedPage. On the uncertified path, document types
 * are loaded into a CertificatesTypeDiaolog and the form is submitted through the presenter.
 * payType, read from the launch intent and possibly overridden by a deep link, picks both the
 * route and the fragment variant.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.output.VerifiedType;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class OpenRidingActivity extends BaseActivity implements ValueProvider, OpenRidingContract.OpenRidingView {

    /**
     * Never assigned in this class. setPresenter and every flow method dereference it, so it must
     * be filled in from outside before setPresenter runs.
     */
    OpenRidingPresenterImpl presenter;

    private ActivityVisitor component;

    @BindView(604963043)
    RecyclerView mRecyclerView;

    @BindView(604962958)
    FrameLayout mContentLayout;

    @BindView(604963141)
    TextView tvNext;
    @BindView(604963429)
    RecyclerView recyCertyType;
    @BindView(604963423)
    LinearLayout layCeritType;

    @BindView(604963424)
    EditText editName;

    @BindView(604963428)
    EditText editNo;

    @BindView(604963426)
    TextView tvCeritTypeName;

    private StepIndicatorAdapter stepAdapter;
    /**
     * Values 1 and 2 go straight to the payment step with a fixed fragment argument. Value 3 goes
     * through the certification check and closes the screen if showCertifiedPage is reached. Any
     * other value goes through the certification check to the normal pages.
     */
    private int payType;
    /**
     * Index of the highlighted step: 1 for the identity form, 2 for payment, 3 for the final step.
     * It stays 0 until one of those is shown.
     */
    private int currentStep;
    private CertificatesTypeDiaolog certificatesDialog;
    private PayTypeFragment payTypeFragment;

    private final static String[] payChannels = new String[]{"union", "alipay_new"};

    @Override
    public Object get() {
        return getComponent();
    }

    @Override
    public int getContentLayout() {
        return 604242043;
    }

    @Override
    public void initInjector() {
        component = this.getDataServiceComponent();
        component.visitOpenRiding(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(604570420));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a new intent carrying the first-ride host reaches the fragment, and only once the
        // fragment exists. Other new intents are ignored here.
        if (intent != null && intent.getData() != null
                && StringUtils.equals(intent.getData().getHost(), "metro.shanghai.app.com.firstride")
                && payTypeFragment != null) {
            payTypeFragment.refresh();
        }
    }

    @Override
    public void initView() {
        payType = IntentNavigator.getIntExtra(this);
        presenter.loadSteps();
        // Next is enabled only while both name and document number are non-empty. combineLatest
        // emits once both sources have emitted, and textChangeEvents emits the current text on
        // subscribe, so the button state is set immediately.
        Observable.combineLatest(RxTextView.textChangeEvents(editName).map(textViewTextChangeEvent -> {
                    return !TextUtils.isEmpty(textViewTextChangeEvent.text().toString());
                }),
                RxTextView.textChangeEvents(editNo).map(textViewTextChangeEvent -> {
                    return !TextUtils.isEmpty(textViewTextChangeEvent.text().toString());
                }),
                (a, b) -> a && b).observeOn(AndroidSchedulers.mainThread()).subscribe(ok -> tvNext.setEnabled(ok));
        // Runs after payType is read, so an openride deep link in the launch intent can override
        // it to 3 before initData picks a route.
        handleIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatViewManager.getInstance().hide();
    }

    @Override
    public void initData() {
        // Leaves at once when the wallet screen instance exists and its openCodeFlag is 1, without
        // checking certification or showing anything.
        if(MyWalletAct.instance!=null && MyWalletAct.instance.openCodeFlag ==1){
            finish();
            return;
        }

        if (payType == 1 || payType == 2) {
            showCertifiedPage();
        } else {
            presenter.checkCertification();
        }
    }

    @Override
    public void showSteps(ArrayList<StepIndicatorBean> steps) {
        // The adapter takes currentStep as its starting position, which is still 0 unless a page
        // was already shown.
        stepAdapter = new StepIndicatorAdapter(steps, currentStep);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(stepAdapter);
    }

    @Override
    public void showCertifiedPage() {
        if (payType == 3) {
            finish();
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            currentStep = 2;
            // Empties the content area of any earlier child views before the fragment transaction
            // runs.
            mContentLayout.removeAllViews();
            // stepAdapter is created in showSteps, so this call throws if that has not run yet.
            stepAdapter.setCurrentPosition(currentStep);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // payType 1 and 2 choose fixed fragment arguments. Any other value that reaches this
            // point (3 finishes above) creates the fragment with null.
            if (payType == 1) {
                payTypeFragment = PayTypeFragment.newInstance("payset");
            } else if (payType == 2) {
                payTypeFragment = PayTypeFragment.newInstance("wechat");
            } else {
                payTypeFragment = PayTypeFragment.newInstance(null);
            }
            fragmentTransaction.replace(com.app.shanghai.library.R.id.layout_content, payTypeFragment).commit();
        }

    }

    @Override
    public void showUncertifiedPage() {
        currentStep = 1;
        stepAdapter.setCurrentPosition(1);
        layCeritType.setVisibility(View.VISIBLE);
        presenter.loadVerifiedTypes();
    }

    @Override
    public void showVerifiedTypes(List<VerifiedType> verifiedTypes) {
        // A new dialog is built on each call and replaces any earlier one. Its listener writes the
        // name as text and the code as the view's tag, and onViewClicked later reads that tag as
        // the document type.
        certificatesDialog = new CertificatesTypeDiaolog(this, verifiedTypes, new CertificatesTypeDiaolog.CertificateTypeListener() {
            @Override
            public void onSelected(String name, String code) {
                tvCeritTypeName.setText(name);
                tvCeritTypeName.setTag(code);
            }
        });
        // Preselects the first type so a submit without opening the dialog still carries a code.
        // With a null or empty list, the text and tag keep whatever they held before.
        if (verifiedTypes != null && verifiedTypes.size() > 0) {
            tvCeritTypeName.setText(verifiedTypes.get(0).verifiedName);
            tvCeritTypeName.setTag(verifiedTypes.get(0).verifiedCode);
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }


    @OnClick({604963141, 604963422, 604963425})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 604963141: {
                // The document type code travels in tvCeritTypeName's tag, set by
                // showVerifiedTypes or the dialog. Both text fields are trimmed before submission.
                presenter.submitIdentity(editNo.getText().toString().trim(), (String) tvCeritTypeName.getTag(), editName.getText().toString().trim());
                break;
            }
            case 604963425: {
                // The dialog is null until showVerifiedTypes has run, so taps before the types
                // load do nothing.
                if (certificatesDialog != null) {
                    certificatesDialog.show();
                }
                break;
            }
            case 604963422: {
                presenter.routeByCertStatus();
                break;
            }
            default:
                break;
        }
    }

    public void showFinalStep() {
        currentStep = 3;
        stepAdapter.setCurrentPosition(currentStep);
    }

    public ActivityVisitor getComponent() {
        return component;
    }

    /**
     * For a deep link with the openride host, this calls markPendingPay on an existing
     * PayTypeFragment. If the fragment does not exist yet, it sets payType to 3 instead, so
     * reaching the certified page ends with finish. Other intents change nothing.
     */
    public void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null && data.getHost().equals("metro.shanghai.app.com.openride")) {
            if (payTypeFragment != null) {
                payTypeFragment.markPendingPay();
            } else {
                payType = 3;
            }
        }
    }

}
