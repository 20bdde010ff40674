/*
 * Hosts the three-step opening flow for a riding service in another city, whose code arrives as
 * the intent extra and picks the title and tips. TicketOpenPresenter reports through the
 * ThirdPayView callbacks. These set the step flags that refreshStepViews turns into indicators and
 * a context-dependent button action. CountEvent values 1 and 4 from confirmation screens start
 * credit auth or submission. Errors raised while paused wait in pendingMessage until onResume, and
 * ThirdPayTypeFragment reaches presenter and goToStepThree by casting its host to this class.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.inject.ValueProvider;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThridOpenRidingActivity extends BaseActivity implements ValueProvider, ThirdPayContract.ThirdPayView {

    /**
     * Left package-visible because ThirdPayTypeFragment calls presenter.loadPayMethods through a
     * cast to this activity.
     */
    TicketOpenPresenter presenter;
    @BindView(R.id.iv_step_1)
    ImageView ivStep1;
    @BindView(R.id.view_step_1)
    View viewStep1;
    @BindView(R.id.view_step_1_2)
    View viewStep1_2;
    @BindView(R.id.iv_step_2)
    ImageView ivStep2;
    @BindView(R.id.view_step_2)
    View viewStep2;
    @BindView(R.id.iv_step_3)
    ImageView ivStep3;
    @BindView(R.id.tv_open_tips_0)
    TextView tvOpenTips0;
    @BindView(R.id.tv_open_tips)
    TextView tvOpenTips;
    @BindView(R.id.tv_open_tips_2)
    TextView tvOpenTips2;
    @BindView(R.id.tv_open_riding)
    Button tvOpenRiding;

    private static final String[] supportedPayCodes = {"union", "alipay_new"};
    /**
     * Kept so fragments can obtain it through get() or getOpenRidingComponent once initInjector
     * has run.
     */
    private ActivityVisitor component;
    private StepIndicatorAdapter stepAdapter;
    private int currentStep;
    private QrMarchant qrMarchant;
    private boolean stepOneDone;
    private boolean stepTwoDone;
    private boolean stepThreeDone;
    /**
     * Holds the latest error reported while paused; an empty or null value means nothing is
     * waiting.
     */
    private String pendingMessage;
    /**
     * True only between onResume and onPause; decides whether showPayError shows the message now
     * or defers it.
     */
    private boolean resumed;
    /**
     * Set when confirmation value 1 arrives; until then showPayUrl shows nothing.
     */
    private boolean signed;
    private boolean alipayOpened;
    /**
     * Code of the target city, taken from the intent extra in initView; null when the extra is
     * neither a QrMarchant nor a String.
     */
    private String cityCode;

    @Override
    public Object get() {
        return getOpenRidingComponent();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_thirdopen_riding;
    }

    @Override
    public void initInjector() {
        component = getDataServiceComponent();
        component.visitThridOpenRiding(this);
    }

    @Override
    public void setActionBar() {
        setActivityLeft(getString(R.string.back), v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from an auth screen launched by
        // openAlipayCreditAuth, handing the presenter the city and the current step-one and
        // step-three flags.
        presenter.onAuthCallback(cityCode, stepOneDone, stepThreeDone);
        resumed = true;
        // The deferred error is shown once and then cleared, so a later resume does not repeat it.
        if (!TextUtils.isEmpty(pendingMessage)) {
            showMsg(pendingMessage);
            pendingMessage = "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void initView() {
        // A QrMarchant extra supplies its merchantId as the city code; a plain String extra is the
        // code itself.
        Serializable serializable = (Serializable) IntentNavigator.getSerializableExtra(this);
        if (serializable instanceof QrMarchant) {
            qrMarchant = (QrMarchant) serializable;
            cityCode = qrMarchant.merchantId;
        } else if (serializable instanceof String) {
            cityCode = (String) serializable;
        }
        // The enum codes are turned into strings with + "" for comparison; a code matching none of
        // the three cities keeps the layout's default title and tips.
        if (StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")) {
            setActivityTitle(getString(R.string.nb_open));
            tvOpenTips.setText(getString(R.string.nbyikatong));
            tvOpenTips2.setText(getString(R.string.nbyikatong_des));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")) {
            setActivityTitle(getString(R.string.hz_open));
            tvOpenTips.setText(getString(R.string.hz_open_tips));
            tvOpenTips2.setText(getString(R.string.hz_open_tips_des));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            setActivityTitle(getString(R.string.nj_open));
            tvOpenTips.setText(getString(R.string.nj_open_tips));
            tvOpenTips2.setText(getString(R.string.nj_open_tips_des));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatViewManager.getInstance().hide();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setStepOneDone(boolean isOpened) {
        // Stores the flag and then redraws.
        stepOneDone = isOpened;
        refreshStepViews(isOpened);
    }

    /**
     * Only ever turns indicators to complete, never back. stepTwoDone marks steps two and three
     * done and relabels the button. The click listener is replaced on each call and reads the
     * isOpened value of that call.
     */
    public void refreshStepViews(boolean isOpened) {
        if (isOpened) {
            ivStep1.setImageResource(R.drawable.complete);
            viewStep1.setBackgroundResource(R.color.line_blue);
        }
        if (stepTwoDone) {
            viewStep1_2.setBackgroundResource(R.color.line_blue);
            ivStep2.setImageResource(R.drawable.complete);
            viewStep2.setBackgroundResource(R.color.line_blue);
            ivStep3.setImageResource(R.drawable.complete);
            tvOpenRiding.setText(R.string.i_know);
        }
        tvOpenRiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button action: with step two done it finishes with RESULT_OK; when opened in the
                // Nj city it submits directly; when opened elsewhere it opens the third-city
                // confirmation; when not yet opened it opens the generic confirmation with 1, the
                // value onSureSuccess uses to start credit auth.
                if (stepTwoDone) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (isOpened) {
                        if (StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                            presenter.submitThirdPay(cityCode);
                        } else {
                            IntentNavigator.openThirdOpenSure(ThridOpenRidingActivity.this, cityCode);
                        }
                    } else {
                        IntentNavigator.openOpenSure(ThridOpenRidingActivity.this, 1);
                    }
                }
            }
        });
    }

    /**
     * Value 1 sets signed and requests a credit auth link; value 4 submits for the city; other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(EventModels.CountEvent countEvent) {
        if (countEvent.value == 1) {
            signed = true;
            presenter.loadCreditAuthLink("metro://metro.shanghai.app.com.thridopenride");
        } else if (countEvent.value == 4) {
            presenter.submitThirdPay(cityCode);
        }
    }

    @Override
    public void openAlipayCreditAuth(String signParams) {
        // Same launch as the fragment's openAlipayScheme: signParams is appended unencoded, and
        // without an alipays handler a dialog offers the download page.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String str = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signParams;
            intent.setData(Uri.parse(str));
            startActivity(intent);
        } else {
            new MessageDialog(this, getString(R.string.zhifubao_not_installed), getString(R.string.goto_install), true,
                    () -> {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri uri = Uri.parse("https://m.alipay.com");
                        intent.setData(uri);
                        startActivity(intent);
                    }).show();
        }

    }

    @Override
    public void setStepThreeDone(boolean isDone) {
        // Only stored here; onResume hands it back to the presenter.
        stepThreeDone = isDone;
    }

    @Override
    public void showPayError(String error) {
        if (resumed) {
            showMsg(error);
        } else {
            pendingMessage = error;
        }
    }

    @Override
    public void showPayUrl(String url) {
        if (signed) {
            showMsg(url);
        }
    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        alipayOpened = enabled;
    }

    @Override
    public void showPaySuccess() {
        // The flag is set before redrawing so refreshStepViews sees it; stepOneDone is reused
        // because this callback carries no value of its own.
        stepTwoDone = true;
        refreshStepViews(stepOneDone);
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    /**
     * Records step 3; when no stepAdapter is set, only currentStep changes.
     */
    public void goToStepThree() {
        currentStep = 3;
        if (stepAdapter != null) {
            stepAdapter.setCurrentPosition(currentStep);
        }
    }

    public ActivityVisitor getOpenRidingComponent() {
        return component;
    }

    private boolean isAlipayInstalled() {
        final PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            //可以打开
            return true;
        } else {
            return false;
        }
    }
}
