/*
 * Drives the screen where a user registers for the Hangzhou city transit code and then binds a
 * payment channel to it. loadData branches on qrMarchant.status: unregistered users see
 * announcement content and tap the open button to register, while registered users go straight to
 * loading their registration info. showOrgInfo stores the returned OrgBean and requests the
 * channel list. Tapping an unbound channel starts a bind that hands off to another app, and
 * bindRequested makes the next return to visibility ask the presenter to confirm through
 * loadQrCode. Each step runs in the presenter, which calls back through the View methods here.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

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

public class HangZhouOpenFragment extends BaseFragment implements HangZhouOpenContract.View {
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.lay_webView)
    View layWebView;


    /**
     * Filled by HangZhouOpenFragment_MembersInjector. createPresenter dereferences it, so it must
     * be injected before that call.
     */
    HangZhouOpenPresenter presenter;

    /**
     * Backs the channel list. It starts empty and showPayList replaces its data as a whole.
     */
    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;

    private QrMarchant qrMarchant;

    //绑定流程标记位。再次看到Fragment时刷新页面
    private boolean bindRequested;

    /**
     * Registration result set by showOrgInfo, and its target org and user IDs are what
     * bindPayChannel sends. The list is filled only after this is set, so item clicks can rely on
     * it.
     */
    private OrgBean orgBean;

    /**
     * qrMarchant is kept in a field and in the arguments bundle, so it is restored if the system
     * recreates the fragment. Every later step reads its orgID or status, so it must not be null.
     */
    public static HangZhouOpenFragment newInstance(QrMarchant qrMarchant) {
        HangZhouOpenFragment openFragment = new HangZhouOpenFragment();
        openFragment.qrMarchant = qrMarchant;
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        openFragment.setArguments(args);
        return openFragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // 绑定杭州城市码。流程，我们的页面->杭州软件。 所以再次回到我们的页面时调用
        if (bindRequested) {
            // bindRequested is never cleared here, so every later time the fragment becomes
            // visible the QR code check runs again.
            presenter.loadQrCode(qrMarchant.orgID);
        }
    }

    @Override
    public void initBeforeLayout() {
        // Hands the fragment to the activity component, and createPresenter depends on the
        // presenter field being set by then.
        getComponent(ActivityVisitor.class).visitHangZhouOpen(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_app_open;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Falls back to the bundle only when the field is empty, as when the system recreates the
        // fragment without going through newInstance.
        if (qrMarchant == null && arguments != null) {
            qrMarchant = (QrMarchant) arguments.getSerializable("qrMarchant");
        }
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.thirdly_open_tips));
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_third_open_pay, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                bindPayItem(helper, item);
            }

            protected void bindPayItem(BaseViewHolder helper, PayBean item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.lay_item).getLayoutParams();
                // Each card spans the screen minus 30dp with a width-to-height ratio of 3.89. For
                // example, a 1080px screen at density 3 gives 1080 - 90 = 990px wide and (int)(990
                // / 3.89) = 254px high.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                layoutParams.width = width;
                layoutParams.height = (int) (width / 3.89);
                helper.getView(R.id.lay_item).setLayoutParams(layoutParams);

                // The background follows the pay channel code. A channel matching none of the four
                // codes keeps whatever background the item view already has.
                if (StringUtils.equals(item.getPayChannel(), CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.lay_item, R.drawable.bg_third_pay_unionpay);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionWeChat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.lay_item, R.drawable.bg_third_pay_wx);

                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionAliPay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.lay_item, R.drawable.bg_third_pay_ali);

                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.lay_item, R.drawable.bg_third_pay_jd);
                }
                // isBind == 1 means bound, which shows the bound text and hides the arrow. Any
                // other value shows the unbound text with the arrow, which matches the click rule
                // that ignores bound items.
                if (item.getIsBind() == 1) {
                    helper.setText(R.id.tv_title, getString(R.string.bound))
                            .setTextColor(R.id.tv_title, getResources().getColor(R.color.white))
                            .getView(R.id.iv_more).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tv_title, getString(R.string.bound_unbound))
                            .setTextColor(R.id.tv_title, getResources().getColor(R.color.white))
                            .getView(R.id.iv_more).setVisibility(View.VISIBLE);
                }
                helper.setImageResource(R.id.iv_more, R.drawable.bg_third_open_next);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.item_divider)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean payBean = (PayBean) adapter.getItem(position);
                // Tapping a bound channel does nothing. bindRequested is set before the call so
                // that onVisibilityChanged can confirm the bind when the user comes back from the
                // other app.
                if (payBean.getIsBind() != 1) {
                    bindRequested = true;
                    presenter.bindPayChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), payBean);
                }
            }
        });
    }

    @Override
    public void loadData() {
        //注册状态:  0：未注册
        if (qrMarchant.status == 0) {
            // Unregistered case: show the announcement in the web view and wait for the open
            // button.
            activity.setActivityTitle(getString(R.string.thirdly_city_register));
            presenter.loadContent(qrMarchant.orgID);
        } else {
            // Registered case: hide the announcement and fetch the existing registration, which
            // leads to showOrgInfo and the channel list.
            activity.setActivityTitle(getString(R.string.thirdly_city_open_title));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }


    }

    @OnClick(R.id.btn_open)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                //点击立即开通
                layWebView.setVisibility(View.GONE);
                // A successful registration continues into polling inside the presenter and ends
                // in showOrgInfo.
                presenter.registerOrg(qrMarchant.orgID);
                break;

        }
    }


    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Content starting with "http" is loaded as a URL, and anything else is rendered as
            // UTF-8 HTML. Null or empty content leaves the web view unchanged.
            if (content.startsWith("http")) {
                webView.loadUrl(content);
            } else {
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }

        }
    }

    @Override
    public void showOrgInfo(OrgBean orgBean) {
        activity.setActivityTitle(getString(R.string.thirdly_city_open_title));
        this.orgBean = orgBean;
        // The bean is stored before channels are requested, so any item click after the list
        // appears can read its target IDs.
        presenter.loadPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }


    @Override
    public void showPayList(List<PayBean> payBeans) {
        adapter.setNewData(payBeans);
    }

    @Override
    public void showBindSuccess() {
        // Replaces the channel list with the success layout. This is reached both from a direct
        // bind result and from the QR code check after the user returns to the screen.
        activity.setActivityTitle(getString(R.string.open_success));
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onDetach() {
        // The WebView is released by clearing its content, detaching it from its parent and then
        // destroying it. Nulling the field makes any later call skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }
}
