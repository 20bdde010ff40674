/*
 * Runs the pay-method step of the riding-opening flow: it loads pay types through
 * PayTypePresenterImpl, lists them, and sends a tapped type either to a credit auth link or to a
 * confirmation screen whose result comes back as an EventBus CountEvent. Presenter replies arrive
 * in the PayTypeView callbacks, which switch among three panels (type list, deposit amount,
 * success). By casting the host to ThridOpenRidingActivity, they also reload its pay methods or
 * move it to step three. The opened and clickedBack flags carry a back press over to the later
 * showSwitchState reply.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdPayTypeFragment extends BaseFragment implements PayTypeContract.PayTypeView {

    @Inject
    PayTypePresenterImpl presenter;
    @BindView(R.id.fl_preferential_top)
    FrameLayout flPreferentialTop;
    @BindView(R.id.ll_pay_type)
    LinearLayout mPayTypeLayout;
    @BindView(R.id.fl_pledge)
    FrameLayout mPledgeLayout;
    @BindView(R.id.rv_pay_type)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_success)
    LinearLayout mSuccessLayout;
    @BindView(R.id.tv_recharge_tips)
    TextView mTvRechargeTips;
    @BindView(R.id.tv_recharge_value)
    TextView mTvRechargeValue;
    @BindView(R.id.btn_next)
    Button mTvSubmit;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    @BindView(R.id.tv_preferential_top)
    TextView tvPreferentialTop;
    /**
     * When true, onResume skips activation, loadData shows only the success panel and the back
     * button just finishes the host activity.
     */
    private boolean successOnly;
    private String pageArgument;
    private ArrayList<MetropayType> payTypes;
    private Amounts selectedAmounts;
    private BaseQuickAdapter<MetropayType, BaseViewHolder> payTypeAdapter;
    /**
     * Whether the service is known to be open; set by showSwitchState or by
     * showRealNameState(false), and read by the back button to choose between reloading the host's
     * pay methods and refreshing the switch state first.
     */
    private boolean opened;
    /**
     * Remembers that back was pressed, so a later showSwitchState(true) reply completes that back
     * action by reloading the host's pay methods.
     */
    private boolean clickedBack;
    private int payStage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_paytype;
    }

    @Override
    public void initBeforeLayout() {
        // Fills in presenter through the activity's component; createPresenter dereferences it, so
        // this injection has to run before that call.
        getComponent(ActivityVisitor.class).visitThirdPayType(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            pageArgument = arguments.getString("argument");
            successOnly = arguments.getBoolean("argument");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen or app activates again; the
        // presenter answers through onActivated, which reloads the host's pay methods.
        if (!successOnly)
            presenter.activateMetropay();
    }

    @Override
    public void initViews(View view) {

        // The adapter's data is replaced through setNewData in showMetropayTypes once the
        // presenter delivers the list.
        payTypeAdapter = new BaseQuickAdapter<MetropayType, BaseViewHolder>(R.layout.item_pay_type, payTypes) {
            @Override
            protected void convert(BaseViewHolder helper, MetropayType item) {
                convertPayType(helper, item);
            }

            protected void convertPayType(BaseViewHolder helper, MetropayType item) {
                // A row with a null or empty code is left as it was, which for a recycled holder
                // means its previous contents stay.
                if (TextUtils.isEmpty(item.code))
                    return;

                // Only alipay, union and wechat get a card background and logo; any other code,
                // such as metropay, keeps the layout's defaults (or a recycled row's) but still
                // gets the tips icon and texts.
                if (item.code.equals("alipay")) {
                    helper.setBackgroundRes(R.id.rl_parent, R.drawable.card_bg_oringe).
                            setImageResource(R.id.iv_pay, R.drawable.ic_zfb);
                } else if (item.code.equals("union")) {
                    helper.setBackgroundRes(R.id.rl_parent, R.drawable.card_bg_red).
                            setImageResource(R.id.iv_pay, R.drawable.ic_ys);
                } else if (item.code.equals("wechat")) {
                    helper.setBackgroundRes(R.id.rl_parent, R.drawable.card_bg_green).
                            setImageResource(R.id.iv_pay, R.drawable.ic_wx);
                }
                helper.setImageResource(R.id.iv_description_type, getTipsIconRes(item.tipsLogo));
                helper.setText(R.id.tv_method, item.configName).
                        setText(R.id.tv_tips, item.tips);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.list_divider)));

        // alipay and metropay both request a credit auth link carrying the app's callback URI,
        // answered in showCreditAuthLink; union and wechat open the confirmation screen with 2 and
        // 3, the same values onSureSuccess branches on. A row with an empty or other code does
        // nothing when tapped.
        payTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!TextUtils.isEmpty(payTypes.get(position).code)) {
                if (payTypes.get(position).code.equals("alipay")) {
                    presenter.loadCreditAuthLink("metro://metro.shanghai.app.com.thridopenride");
                } else if (payTypes.get(position).code.equals("metropay")) {
                    presenter.loadCreditAuthLink("metro://metro.shanghai.app.com.thridopenride");
                } else if (payTypes.get(position).code.equals("union")) {
                    IntentNavigator.openOpenSure(activity, 2);
                } else if (payTypes.get(position).code.equals("wechat")) {
                    IntentNavigator.openOpenSure(activity, 3);
                }
            }
        });
    }

    /**
     * Branches on the confirmation result: 1 checks open status, 2 registers with "unionmetropay",
     * 3 with "wechatmetropay"; any other value is ignored. ThridOpenRidingActivity also subscribes
     * to CountEvent and acts on 1 and 4, so a value of 1 can reach both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(EventModels.CountEvent countEvent) {
        if (countEvent.value == 1) {
            presenter.checkOpenStatus();
            payStage = 0;
        } else if (countEvent.value == 2) {
            presenter.registerUnionMetropay("unionmetropay");
            payStage = 1;
        } else if (countEvent.value == 3) {
            presenter.registerUnionMetropay("wechatmetropay");
            payStage = 1;
        }
    }

    @Override
    public void loadData() {
        if (!successOnly)
            presenter.loadMetropayTypesById(pageArgument);
        else
            showSuccessLayout();
    }

    /**
     * Maps a tipsLogo key to its badge drawable, e.g. "jian" gives daily_jian; null, empty or any
     * key outside the six cases returns 0, and resource 0 leaves the row's icon with no image.
     */
    public int getTipsIconRes(String tipsLogo) {
        int res = 0;
        if (!TextUtils.isEmpty(tipsLogo)) {
            switch (tipsLogo) {
                case "zhe":
                    res = R.drawable.daily_zhe;
                    break;
                case "jian":
                    res = R.drawable.daily_jian;
                    break;
                case "mian":
                    res = R.drawable.daily_mian;
                    break;
                case "man":
                    res = R.drawable.daily_man;
                    break;
                case "song":
                    res = R.drawable.daily_song;
                    break;
                case "hui":
                    res = R.drawable.daily_hui;
                    break;
            }
        }
        return res;
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showAmounts(AmountsListRes amountsListRes) {
        // Switches to the deposit panel and preselects the first entry of amountsList; a null or
        // empty list leaves the panel showing with submit disabled.
        mPayTypeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.GONE);

        mPledgeLayout.setVisibility(View.VISIBLE);
        if (amountsListRes.amountsList != null && amountsListRes.amountsList.size() > 0) {
            selectedAmounts = amountsListRes.amountsList.get(0);
            mTvRechargeValue.setText(selectedAmounts.amountPayable);
            mTvRechargeTips.setText(selectedAmounts.depositLabel);
            mTvSubmit.setEnabled(true);
            // The label position picks where the discount text appears: "top" shows
            // tvPreferentialTop and its frame, "middle" shows tvPreferential, anything else hides
            // both labels; the constant comes first so a null position compares false instead of
            // throwing.
            if ("top".equals(selectedAmounts.depositDiscountLabelPosition)) {
                tvPreferentialTop.setVisibility(View.VISIBLE);
                tvPreferentialTop.setText(selectedAmounts.depositDiscountLabel);
                flPreferentialTop.setVisibility(View.VISIBLE);
            } else if ("middle".equals(selectedAmounts.depositDiscountLabelPosition)) {
                tvPreferential.setVisibility(View.VISIBLE);
                tvPreferential.setText(selectedAmounts.depositDiscountLabel);
            } else {
                tvPreferentialTop.setVisibility(View.GONE);
                tvPreferential.setVisibility(View.GONE);
            }
        } else {
            mTvSubmit.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_back_btn_zmxy, R.id.btn_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!successOnly) {
                    clickedBack = true;
                    // If the service is already open the host reloads its pay methods at once;
                    // otherwise the switch state is refreshed and showSwitchState does the reload
                    // only if it turns out open.
                    if (opened) {
                        ((ThridOpenRidingActivity) activity).presenter.loadPayMethods();
                    } else {
                        presenter.refreshSwitchState();
                    }
                } else {
                    activity.finish();
                }
                break;
            case R.id.iv_back_btn_zmxy:
                showRealNameState(true);
                break;
            case R.id.btn_next:
                // Without a chosen amount the list is fetched again, and showAmounts sets
                // selectedAmounts for the next tap.
                if (selectedAmounts != null)
                    presenter.createRechargeOrder(selectedAmounts.configId);
                else
                    presenter.loadAmountsList();
                break;
        }
    }

    @Override
    public void showErrorWithCode(String code, String message) {
        // The code is ignored; any coded error disables submit until showAmounts enables it again
        // with a non-empty list.
        showToast(message);
        mTvSubmit.setEnabled(false);
    }

    @Override
    public void showMetropayTypes(MetropayTypeRes metropayTypeRes) {
        mPayTypeLayout.setVisibility(View.VISIBLE);
        // The field is replaced so the click listener reads the same list the adapter shows; the
        // adapter is attached only here, so no rows render before the first reply.
        payTypes = metropayTypeRes.metropayList;
        payTypeAdapter.setNewData(payTypes);
        mRecyclerView.setAdapter(payTypeAdapter);
        tvPayTitle.setText(getString(R.string.select_deposit_pay_method));
    }

    /**
     * These PayTypeView callbacks have no effect on this screen.
     */
    @Override
    public void showTravelTypes(TravelTypeRes travelTypeRes) {
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showOrder(String orderId) {

    }

    @Override
    public void openUnionPage(String info) {

    }

    @Override
    public void showPayResult(PayResult payResult) {

    }

    @Override
    public void onActivated() {
        ((ThridOpenRidingActivity) activity).presenter.loadPayMethods();
    }

    @Override
    public void showRealNameState(boolean isRefresh) {
        // Marks the user as certified, switches to the success panel and moves the host to step
        // three. With isRefresh true (the iv_back_btn_zmxy button) the switch state is refreshed;
        // with false the service is marked opened and a success tracking event and a log line are
        // recorded.
        AppUserInfoUitl.getInstance().saveIsCerity();
        mPayTypeLayout.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
        // The host is only touched while activity is set.
        if (activity != null) {
            ((ThridOpenRidingActivity) activity).goToStepThree();
        }
        if (isRefresh) {
            presenter.refreshSwitchState();
        } else {
            opened = true;
            BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30000.getErrorCode());
            LogUtil.e(getFragmentName(), "开通银联");
        }
    }

    public void showSuccessLayout() {
        mPayTypeLayout.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSwitchState(boolean isOpen) {
        // An open state is saved locally and user info refreshed; opened follows isOpen either
        // way.
        if (isOpen) {
            AppUserInfoUitl.getInstance().saveIsOpenAlipay();
            presenter.refreshUserInfo(null);
        }
        opened = isOpen;
        // Completes a back press made while the state was unknown; a closed state leaves the
        // screen as it is.
        if (isOpen && clickedBack)
            ((ThridOpenRidingActivity) activity).presenter.loadPayMethods();
    }

    @Override
    public void showCreditAuthLink(String signParams) {
        openAlipayScheme(signParams);
    }

    /**
     * With a handler for the alipays scheme, signParams is appended as given to the launch URL, so
     * it must already be URL-safe; otherwise a dialog offers to open the download web page.
     */
    private void openAlipayScheme(String signParams) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "alipays://platformapi/startapp?appId=60000157" +
                    "&appClearTop=false&startMultApp=YES&sign_params=" + signParams;
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            new MessageDialog(activity, getString(R.string.zhifubao_not_installed), getString(R.string.goto_install), true,
                    () -> {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri uri = Uri.parse("https://m.alipay.com");
                        intent.setData(uri);
                        startActivity(intent);
                    }).show();
        }
    }

    @Override
    public void navigateToCertification() {
        getActivity().finish();
    }

    private boolean isAlipayInstalled() {
        final PackageManager packageManager = activity.getPackageManager();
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
