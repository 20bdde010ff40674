/*
 * Shows the XuZhou pay-channel screen. Depending on the QrMarchant status, it either shows an
 * announcement in a WebView with an open button or loads the organisation info straight away. It
 * then lists pay channels as cards that can be tapped to bind. Results come back from
 * XuZhouPayPresenter through the view callbacks: showOrgInfo stores the OrgBean and requests the
 * pay list, and showPayList fills the adapter. The click handler and onVisibilityChanged share
 * orgBean, selectedPay and payPending, so a pending bind is re-checked when the screen is shown
 * again.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class XuZhouPayListOpenFragment extends BaseFragment implements XuZhouPayContract.XuZhouPayView {
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.lay_success)
    LinearLayout successLayout;
    @BindView(R.id.tv_tips_export_ticket_3)
    TextView tvCityTips;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.laywebView)
    View layWebView;


    private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;
    private QrMarchant qrMarchant;
    /**
     * Set only in showOrgInfo; its target org and user IDs feed every pay-list, bind and status
     * call made from this fragment.
     */
    private OrgBean orgBean;
    private PayBean selectedPay;
    /**
     * Set when an unbound channel is tapped; being true implies orgBean and selectedPay are
     * already non-null, which onVisibilityChanged relies on.
     */
    private boolean payPending;

    @Inject
    XuZhouPayPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xuzhou_bindpay;
    }

    @Override
    public void initBeforeLayout() {
        // Passes this fragment to the activity component; presenter is an @Inject field that
        // createPresenter dereferences, so it must be filled before then.
        getComponent(ActivityVisitor.class).visitXuZhouPayListOpen(this);
    }

    /**
     * qrMarchant is kept in arguments as well as in a field, so it is restored if the system
     * recreates the fragment; loadData dereferences it.
     */
    public static XuZhouPayListOpenFragment newInstance(QrMarchant model) {
        XuZhouPayListOpenFragment fragment = new XuZhouPayListOpenFragment();
        fragment.qrMarchant = model;
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean isShow) {
        super.onVisibilityChanged(isShow);
        // Re-check the bind result of the last selected pay channel
        if (payPending) {
            presenter.checkPayChannelStatus(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), selectedPay);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view; every presenter callback reaches the
        // screen through that reference.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // The field set by newInstance takes priority; arguments are read only when it is null, as
        // after the system recreates the fragment.
        if (qrMarchant == null && arguments != null) {
            qrMarchant = (QrMarchant) arguments.getSerializable("qrMarchant");
        }
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.other_open_desc));

        // Each row is a pay-channel card; bindItem sizes it and picks its artwork and bind label.
        payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_xuzhou_open, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder mHolder, PayBean mPayBean){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mHolder.getView(R.id.lay_bg).getLayoutParams();
                // Card width is the screen width minus 30dp, and height keeps a 3.89:1 ratio
                // truncated to int. On a 1080px screen at density 3, 30dp is 90px, so width is 990
                // and height is 990/3.89 = 254.5, giving 254.
                int deviceWidth = ScreenUtils.getScreenWidth(mContext);
                deviceWidth -= DensityUtil2.dip2px(mContext, 30f);
                layoutParams.width = deviceWidth;
                layoutParams.height = (int) ((deviceWidth) / 3.89);
                mHolder.getView(R.id.lay_bg).setLayoutParams(layoutParams);

                // The channel code is compared against four CityPayCode values to choose the card
                // background; a code matching none of them sets no background in this block.
                if (StringUtils.equals(mPayBean.getPayChannel(), CityPayCode.CityPayCodeUnion.getCityPayCode())){
                    mHolder.setBackgroundRes(R.id.lay_bg,R.mipmap.pay_yinlian);
                }else if (StringUtils.equals(mPayBean.getPayChannel(), CityPayCode.InterconnectionWeChat.getCityPayCode())){
                    mHolder.setBackgroundRes(R.id.lay_bg,R.mipmap.pay_wechat_open);
                }else if (StringUtils.equals(mPayBean.getPayChannel(), CityPayCode.InterconnectionAliPay.getCityPayCode())){
                    mHolder.setBackgroundRes(R.id.lay_bg,R.mipmap.pay_alipay);
                }else if (StringUtils.equals(mPayBean.getPayChannel(), CityPayCode.InterconnectionSuNing.getCityPayCode())){
                    mHolder.setBackgroundRes(R.id.lay_bg,R.mipmap.pay_sunning);
                }

                // An isBind of 1 means bound, so the label reads bind_ok and the bind icon is
                // hidden; any other value shows unbind with the icon visible.
                if (mPayBean.getIsBind() == 1){
                    mHolder.setText(R.id.tv_desc,getString(R.string.bind_ok)).
                            setTextColor(R.id.tv_desc,getResources().getColor(R.color.colorWhite)).
                            getView(R.id.iv_bind).setVisibility(View.INVISIBLE);
                }else {
                    mHolder.setText(R.id.tv_desc,getString(R.string.unbind)).
                            setTextColor(R.id.tv_desc,getResources().getColor(R.color.colorWhite)).
                            getView(R.id.iv_bind).setVisibility(View.VISIBLE);
                }
                mHolder.setImageResource(R.id.iv_bind,R.mipmap.icon_bind_pay_select);
            }
        };

        recyOpenList.setAdapter(payAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.horizontal_divider_white_16)));

        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean payBean = (PayBean) adapter.getItem(position);
                // Tapping a bound card only records it as selectedPay; an unbound one starts a
                // bind and is marked pending so the result is checked when the fragment is next
                // shown.
                selectedPay = payBean;
                if (payBean.getIsBind() != 1) {
                    payPending = true;
                    // orgBean is non-null here because the list is only filled after showOrgInfo
                    // has stored it.
                    presenter.bindPayChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), payBean);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Status 0 shows the announcement HTML and waits for btn_open; any other status hides the
        // web area and loads organisation info at once. qrMarchant must be non-null here.
        if (qrMarchant.status == 0) {
            activity.setActivityTitle(getString(R.string.regist_migrant_social));
            presenter.loadHtml(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.text_open_city1));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }

    @OnClick(R.id.btn_open)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                // The announcement is hidden before registration starts; a successful registration
                // ends in showOrgInfo through the presenter's polling.
                layWebView.setVisibility(View.GONE);
                presenter.registerUser(qrMarchant.orgID);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showWebContent(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Text starting with "http" is loaded as a URL; anything else is rendered as HTML with
            // no base URL. Null or empty text leaves the WebView unchanged.
            if (message.startsWith("http")) {
                webView.loadUrl(message);
            } else {
                webView.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public void showOrgInfo(OrgBean orgBean) {
        activity.setActivityTitle(getString(R.string.text_open_city1));
        // Stored before loadPayList because the click handler and the visibility re-check read its
        // IDs later.
        this.orgBean = orgBean;
        presenter.loadPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }

    @Override
    public void showPayList(List<PayBean> payBeanList) {
        // Replaces the whole list, so a reload after a bind check refreshes each card's isBind
        // state.
        payAdapter.setNewData(payBeanList);

    }

    @Override
    public void onDetach() {
        // webView is null once the bindings are cleared or after this block has run, so the check
        // prevents a second teardown.
        if (webView != null) {
            // Blanks the page and history, then removes the WebView from its parent before
            // destroy, the order the WebView API expects; the field is then nulled so nothing
            // reuses it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }
}
