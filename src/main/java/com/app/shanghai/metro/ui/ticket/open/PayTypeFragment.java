/*
 * Drives the screen for opening ride payment and topping up its balance. loadData picks the first
 * request from the argument, the presenter answers through the view callbacks, and each callback
 * shows or hides the four areas: the pay-type list, the scroll area, the deposit panel and the
 * success panel. Tapping a metropay row opens a confirm page, and its result comes back as a
 * CountEvent that starts the matching presenter call. payMode records which outside step is
 * pending, so onResume knows what to re-query, while isOpenSuccess and isBackPressed decide when
 * back finishes the activity.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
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
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeModel;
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
import com.app.shanghai.metro.ui.ticket.open.PayTypeContract.PayTypePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值&开通
 */
public class PayTypeFragment extends BaseFragment implements PayTypeContract.PayTypeView {

    /**
     * Filled by the injection in initBeforeLayout, which must run before createPresenter reads it.
     */
    @Inject
    PayTypePresenter presenter;
    @BindView(R.id.mPayTypeLayout)
    LinearLayout mPayTypeLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvRechargeValue)
    TextView mTvRechargeValue;
    @BindView(R.id.mTvRechargeTips)
    TextView mTvRechargeTips;
    @BindView(R.id.mTvSubmit)
    Button mTvSubmit;
    @BindView(R.id.mPledgeLayout)
    FrameLayout mPledgeLayout;
    @BindView(R.id.mSuccessLayout)
    LinearLayout mSuccessLayout;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    @BindView(R.id.tv_preferential_top)
    TextView tvPreferentialTop;
    @BindView(R.id.fl_preferential_top)
    FrameLayout flPreferentialTop;

    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_day_tips)
    TextView tvDayTips;
    @BindView(R.id.recy_day)
    RecyclerView recyDay;


    /**
     * Read from the "argument" key. "payset" and "wechat" select loadData's first two branches,
     * and any other value, including null, lists the metropay types. It is also passed to
     * refreshUserInfo on resume.
     */
    private String argument;
    /**
     * Set by showSwitchState and by showRealNameState(false). While true, the back button finishes
     * the activity at once instead of asking for the switch state.
     */
    private boolean isOpenSuccess;
    /**
     * Set on back; a later showSwitchState(true) then finishes the activity.
     */
    private boolean isBackPressed;
    private BaseQuickAdapter<MetropayType, BaseViewHolder> payTypeAdapter;
    private BaseQuickAdapter<TravelTypeModel, BaseViewHolder> travelTypeAdapter;
    private BaseQuickAdapter<DayTicketListModel, BaseViewHolder> dayTicketAdapter;
    /**
     * Replaced by showMetropayTypes; the row click listener indexes it by adapter position, so it
     * must be the same list the adapter holds.
     */
    private ArrayList<MetropayType> metropayTypes;
    /**
     * Replaced by showTravelTypes and indexed by position in the travel row click listener.
     */
    private ArrayList<TravelTypeModel> travelTypes;
    /**
     * First entry of the last non-empty amounts list. Submit uses its configId, and showPayResult
     * uses its amount in the toast.
     */
    private Amounts amounts;
    /**
     * 0 = nothing pending, 1 = refresh user info on resume, 2 = re-activate on resume. For
     * example, tapping CREDIT sets 2, so returning from Alipay calls activateMetropay. onResume
     * reads it without clearing it.
     */
    private int payMode;

    /**
     * @param argument arg
     * @return A new instance of fragment PayTypeFragment.
     */
    public static PayTypeFragment newInstance(String argument) {
        // Stored under the key that handleArguments reads back.
        Bundle bundle = new Bundle();
        bundle.putString("argument", argument);
        PayTypeFragment fragment = new PayTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_type;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitPayType(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attached before the presenter is handed to the base class, so its callbacks reach this
        // fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs whenever the fragment comes back, for example after the Alipay app (mode 2) or the
        // H5 page from openUnionPage (mode 1).
        if (payMode == 1) {
            presenter.refreshUserInfo(argument);
        } else if (payMode == 2) {
            presenter.activateMetropay();
        }
    }

    /**
     * Performs the same re-activation that onResume does in mode 2, for callers outside the
     * fragment.
     */
    public void refresh() {
        presenter.activateMetropay();
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // With no bundle, argument stays null and loadData falls to the metropay-type list.
        if (bundle != null) {
            argument = bundle.getString("argument");
        }
    }

    @Override
    public void initViews(View view) {

        // Starts on travelTypes, which is null until showTravelTypes supplies rows through
        // setNewData.
        travelTypeAdapter = new BaseQuickAdapter<TravelTypeModel, BaseViewHolder>(R.layout.item_pay_type, travelTypes) {

            @Override
            protected void convert(BaseViewHolder helper, TravelTypeModel item) {
                convertTravelType(helper, item);
            }

            protected void convertTravelType(BaseViewHolder helper, TravelTypeModel item) {
                ImageView tipsLogoView = helper.getView(R.id.iv_tips_logo);
                // CREDIT rows get the Alipay icon and bordered background; every other code gets
                // the metro icon.
                if (item.code.equals("CREDIT")) {
                    helper.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_alipay)
                            .setBackgroundRes(R.id.ll_pay_type, R.drawable.line_gray_blue_trans);
                } else {
                    helper.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_metro)
                            .setBackgroundRes(R.id.ll_pay_type, R.drawable.selector_list_item_bg);
                }
                // An empty key hides the badge; getTipsIconRes also returns 0 for it, so no image
                // is set.
                if (TextUtils.isEmpty(item.tipsLogo)) {
                    tipsLogoView.setVisibility(View.GONE);
                } else {
                    tipsLogoView.setVisibility(View.VISIBLE);
                }
                helper.setImageResource(R.id.iv_tips_logo, getTipsIconRes(item.tipsLogo))
                        .setText(R.id.tv_payname, item.configName)
                        .setText(R.id.tv_introduction, item.tips);
            }

        };
        dayTicketAdapter = new BaseQuickAdapter<DayTicketListModel, BaseViewHolder>(R.layout.item_day_ticket) {

            @Override
            protected void convert(BaseViewHolder helper, DayTicketListModel item) {
                convertDayTicket(helper, item);
            }

            protected void convertDayTicket(BaseViewHolder helper, DayTicketListModel item) {
                helper.setVisible(R.id.view_line, false)
                        .setVisible(R.id.tv_half, false)
                        .setVisible(R.id.tv_three_half, false)
                        .setVisible(R.id.tv_valid, false)
                        .setText(R.id.tv_days, getString(R.string.ride_order_day_ticket))
                        .setText(R.id.tv_fares, item.name);
            }
        };

        // CREDIT opens the Alipay credit authorization and marks mode 2 for the resume check.
        // BALANCE fetches deposit amounts, which arrive in showAmounts. Other codes do nothing.
        travelTypeAdapter.setOnItemClickListener(((adapter, view1, position) -> {
            TravelTypeModel item = travelTypes.get(position);
            if (TextUtils.equals("CREDIT", item.code)) {
                openAlipayCredit(item.creditAuthLink);
                payMode = 2;
            } else if (TextUtils.equals("BALANCE", item.code)) {
                presenter.loadAmountsList();
            }
        }));

        payTypeAdapter = new BaseQuickAdapter<MetropayType, BaseViewHolder>(R.layout.item_pay_type, metropayTypes) {

            @Override
            protected void convert(BaseViewHolder helper, MetropayType item) {
                convertMetropayType(helper, item);
            }

            protected void convertMetropayType(BaseViewHolder helper, MetropayType item) {
                // A row with an empty code is left exactly as the holder was last bound.
                if (TextUtils.isEmpty(item.code)) {
                    return;
                }
                // Only alipay, union and wechat are drawn. The alipay and wechat rows show an
                // icon, name and tips. The union row blanks its icon, badge and texts and shows
                // iv_more with no image.
                if (item.code.equals("alipay")) {
                    helper.setBackgroundRes(R.id.ll_pay_type, R.drawable.line_gray_blue_trans)
                            .setImageResource(R.id.iv_pay_icon, R.mipmap.icon_alipay)
                            .setVisible(R.id.iv_more, false);
                    helper.setImageResource(R.id.iv_tips_logo, getTipsIconRes(item.tipsLogo));
                    helper.setText(R.id.tv_payname, item.configName)
                            .setText(R.id.tv_introduction, item.tips);
                } else if (item.code.equals("union")) {
                    helper.setBackgroundRes(R.id.ll_pay_type, R.drawable.rect_white_trans)
                            .setImageResource(R.id.iv_pay_icon, 0)
                            .setImageResource(R.id.iv_more, 0)
                            .setVisible(R.id.iv_more, true);
                    helper.setImageResource(R.id.iv_tips_logo, 0);
                    helper.setText(R.id.tv_payname, "")
                            .setText(R.id.tv_introduction, "");
                } else if (item.code.equals("wechat")) {
                    helper.setBackgroundRes(R.id.ll_pay_type, R.drawable.rect_pay_type_bg)
                            .setImageResource(R.id.iv_pay_icon, R.mipmap.icon_wechat)
                            .setVisible(R.id.iv_more, false);
                    helper.setImageResource(R.id.iv_tips_logo, getTipsIconRes(item.tipsLogo));
                    helper.setText(R.id.tv_payname, item.configName)
                            .setText(R.id.tv_introduction, item.tips);
                }
            }

        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Spaces the rows with a transparent divider drawable.
        mRecyclerView.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.transparent_content_divider)));
        // Maps the code to a confirm-page type: alipay 1, union 2, wechat 3. The same numbers come
        // back as CountEvent.value in onSureSuccess.
        payTypeAdapter.setOnItemClickListener(((adapter, view1, position) -> {
            if (!TextUtils.isEmpty(metropayTypes.get(position).code)) {
                if (metropayTypes.get(position).code.equals("alipay")) {
                    IntentNavigator.openOpenSure(activity, 1);
                } else if (metropayTypes.get(position).code.equals("union")) {
                    IntentNavigator.openOpenSure(activity, 2);
                } else if (metropayTypes.get(position).code.equals("wechat")) {
                    IntentNavigator.openOpenSure(activity, 3);
                }
            }
        }));
    }

    /**
     * Runs on the main thread, since the branches touch the presenter and view state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(EventModels.CountEvent event) {
        // 1 (alipay) checks the open status and clears payMode. 2 and 3 register union or wechat
        // metropay and set mode 1, so user info is refreshed when the registration page returns.
        if (event.value == 1) {
            presenter.checkOpenStatus();
            payMode = 0;
        } else if (event.value == 2) {
            presenter.registerUnionMetropay("unionmetropay");
            payMode = 1;
        } else if (event.value == 3) {
            presenter.registerUnionMetropay("wechatmetropay");
            payMode = 1;
        }

    }


    @Override
    public void loadData() {
        // "payset" goes straight to the open-status check, "wechat" starts wechat registration,
        // and anything else shows the type list.
        if (!TextUtils.isEmpty(argument) && TextUtils.equals(argument, "payset")) {
            presenter.checkOpenStatus();
        } else if (!TextUtils.isEmpty(argument) && TextUtils.equals(argument, "wechat")) {
            presenter.registerUnionMetropay("wechatmetropay");
        } else {
            presenter.loadMetropayTypes();
        }
    }

    /**
     * Maps a badge key to a mipmap id. For example, "zhe" gives R.mipmap.zhe, while null, "" or an
     * unknown key like "abc" gives 0, which the row binders pass to setImageResource.
     */
    public int getTipsIconRes(String res) {
        int resId = 0;
        if (TextUtils.isEmpty(res)) {
            return resId;
        }
        switch (res) {
            case "man":
                resId = R.mipmap.man;
                break;
            case "jian":
                resId = R.mipmap.jian;
                break;
            case "mian":
                resId = R.mipmap.mian;
                break;
            case "song":
                resId = R.mipmap.song;
                break;
            case "zhe":
                resId = R.mipmap.zhe;
                break;
            case "hui":
                resId = R.mipmap.hui;
                break;
            default:
                break;
        }
        return resId;

    }

    @OnClick({R.id.iv_back, R.id.mTvSubmit, R.id.iv_pay_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // isBackPressed is set first, so if the switch state answers "open" later,
                // showSwitchState finishes the activity.
                isBackPressed = true;
                if (isOpenSuccess) {
                    activity.finish();
                } else {
                    presenter.refreshSwitchState();
                }
                break;

            case R.id.mTvSubmit:
                // With amounts known, creates an order for its configId, and the order string
                // returns through showOrder. Otherwise the amounts are fetched again.
                if (amounts != null) {
                    presenter.createRechargeOrder(amounts.configId);
                } else {
                    presenter.loadAmountsList();
                }
                break;
            case R.id.iv_pay_mode:
                // Goes straight to the success panel and re-queries the switch state.
                showRealNameState(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showAmounts(AmountsListRes amountsListRes) {
        // Swaps to the deposit panel. Only the first amount entry is used.
        mPayTypeLayout.setVisibility(View.GONE);
        scroll.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.VISIBLE);
        // A null or empty list only disables submit; amounts keeps any earlier value.
        if (amountsListRes.amountsList != null && amountsListRes.amountsList.size() > 0) {
            this.amounts = amountsListRes.amountsList.get(0);
            mTvRechargeValue.setText(amounts.amountPayable);
            mTvRechargeTips.setText(amounts.depositLabel);
            mTvSubmit.setEnabled(true);
            // "top" shows the upper label and its frame, "middle" shows the inline label, and any
            // other position hides both labels.
            if ("top".equals(amounts.depositDiscountLabelPosition)) {
                tvPreferentialTop.setVisibility(View.VISIBLE);
                tvPreferentialTop.setText(amounts.depositDiscountLabel);
                flPreferentialTop.setVisibility(View.VISIBLE);
            } else if ("middle".equals(amounts.depositDiscountLabelPosition)) {
                tvPreferential.setVisibility(View.VISIBLE);
                tvPreferential.setText(amounts.depositDiscountLabel);
            } else {
                tvPreferentialTop.setVisibility(View.GONE);
                tvPreferential.setVisibility(View.GONE);
            }
        } else {
            mTvSubmit.setEnabled(false);
        }
    }

    @Override
    public void showErrorWithCode(String state, String msg) {
        // state is ignored; any coded error blocks submit until new amounts arrive.
        showToast(msg);
        mTvSubmit.setEnabled(false);
    }

    @Override
    public void showMetropayTypes(MetropayTypeRes metropayTypeRes) {
        // Both lists share mRecyclerView, so whichever adapter was attached last decides which
        // click listener handles taps.
        mPayTypeLayout.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.VISIBLE);
        metropayTypes = metropayTypeRes.metropayTypeList;
        payTypeAdapter.setNewData(metropayTypes);
        mRecyclerView.setAdapter(payTypeAdapter);
        tvPayTitle.setText(getString(R.string.open_riding_prepayment));
    }

    @Override
    public void showTravelTypes(TravelTypeRes travelTypeRes) {
        mPayTypeLayout.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.VISIBLE);
        // The list from the response is kept because the travel click listener looks items up in
        // it by position.
        travelTypes = travelTypeRes.travelTypeList;
        travelTypeAdapter.setNewData(travelTypes);
        mRecyclerView.setAdapter(travelTypeAdapter);

        tvPayTitle.setText(getString(R.string.open_riding_pay));
    }

    @Override
    public void showSuccess() {
        // Records the open event, then requests travel types for the first-ride link; they arrive
        // in showTravelTypes.
        BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30001.getErrorCode());
        LogUtil.e(getFragmentName(), "开通支付宝");
        presenter.loadTravelTypes("metro://metro.shanghai.app.com.firstride");
    }

    @Override
    public void onActivated() {
        // Shows the success panel and re-queries the switch state before logging.
        showRealNameState(true);
        BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30002.getErrorCode());
        LogUtil.e(getFragmentName(), "开通先享后付");
    }

    @Override
    public void openUnionPage(String url) {
        // An empty url is ignored and payMode stays as it was. Otherwise the H5 page opens and
        // mode 1 makes the next resume refresh user info.
        if (!TextUtils.isEmpty(url)) {
            IntentNavigator.openH5Page(activity, "", url);
            payMode = 1;
        }
    }

    @Override
    public void showOrder(String orderInfo) {
        // The PayTask is bound to the activity. The presenter runs the SDK payment and reports
        // back through showPayResult. An empty order string does nothing.
        PayTask alipay = new PayTask(activity);
        if (!TextUtils.isEmpty(orderInfo)) {
            presenter.payWithSdk(alipay, orderInfo);
        }
    }

    @Override
    public void showPayResult(PayResult payResult) {
        // Toasts the recharged amount from amounts, forwards the SDK result to the presenter, then
        // shows the success panel with a switch-state refresh.
        BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30003.getErrorCode());
        LogUtil.e(getFragmentName(), "充值余额成功");
        showToast(String.format(getString(R.string.recharge_success), String.format(getString(R.string.amount_left), amounts.amount)));
        presenter.submitPayResult(payResult);
        showRealNameState(true);
    }

    @Override
    public void showRealNameState(boolean refresh) {
        //保存用户已经实名制
        AppUserInfoUitl.getInstance().saveIsCerity();

        // Only the success panel is left visible.
        mPayTypeLayout.setVisibility(View.GONE);
        scroll.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);

        // Assumes the host is OpenRidingActivity; any other host fails this cast.
        if (activity != null) {
            ((OpenRidingActivity) activity).showFinalStep();
        }
        // true asks the presenter for the switch state, whose answer lands in showSwitchState.
        // false marks opening as done here and logs the union event.
        if (refresh) {
            presenter.refreshSwitchState();
        } else {
            isOpenSuccess = true;
            BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30000.getErrorCode());
            LogUtil.e(getFragmentName(), "开通银联");
        }
    }

    @Override
    public void showCreditAuthLink(String openPage) {
    }

    @Override
    public void showSwitchState(boolean isOpen) {
        // When open, the local flag is saved and user info is refreshed with a null argument.
        // isOpenSuccess is updated either way, so a later back press finishes at once.
        if (isOpen) {
            // store isOpenAlipay to local
            AppUserInfoUitl.getInstance().saveIsOpenAlipay();
            presenter.refreshUserInfo(null);
        }
        isOpenSuccess = isOpen;
        // Finishes only if back was pressed before the answer arrived.
        if (isOpen && isBackPressed) {
            activity.finish();
        }
    }

    @Override
    public void navigateToCertification() {
        getActivity().finish();
    }

    private void openAlipayCredit(String uri) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String str = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + uri;
            intent.setData(Uri.parse(str));
            startActivity(intent);
        } else {
            new MessageDialog(activity, getString(R.string.common_hint),
                    getString(R.string.alipay_is_unistalled), true, () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            }).show();
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager manager = activity.getPackageManager();
        List<ResolveInfo> list;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("alipays://");
        intent.setData(uri);
        list = manager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * Marks that user info is refreshed on the next resume.
     */
    public void markPendingPay() {
        // Same mode that openUnionPage and the union and wechat confirm events set.
        payMode = 1;
    }

}
