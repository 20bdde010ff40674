/*
 * Shows the Lanzhou pay-channel screen for one merchant and lets the user open channels by tapping
 * them. loadData picks the starting path: a merchant with status 0 gets its announcement in the
 * WebView and waits for the online button, which asks the presenter to register the user; any
 * other status fetches the org info at once. Either path ends in showOrgInfo, which stores the org
 * record and requests the channel list for the adapter. Tapping an unopened channel binds it and
 * marks a pending bind, so later visibility changes query its status again.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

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

/**
 * 兰州通支付列表
 */
public class LanZhouPayListOpenFragment extends BaseFragment implements LanZhouPayContract.View2 {
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;
    @BindView(R.id.h5)
    View layWebView;
    @BindView(R.id.webView)
    WebView webView;

    @Inject
    LanZhouPayListOpenPresenter presenter;
    /**
     * Set only by showOrgInfo; the click handler and onVisibilityChanged dereference it, so neither
     * works before the org info has arrived.
     */
    private OrgBean orgBean;
    /**
     * The last tapped channel, bound or not; onVisibilityChanged polls the status of this channel.
     */
    private PayBean selectedPay;
    /**
     * Merchant from newInstance or from the arguments; its status picks the path in loadData, and
     * its orgID feeds loadPage, loadOrgInfo and registerUser.
     */
    private QrMarchant qrMarchant;
    /**
     * Created in initViews; showPayList replaces its whole data set.
     */
    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;
    /**
     * Set on the first tap of an unopened channel and not cleared in this class, so from then on
     * each visibility change starts a fresh status poll.
     */
    private boolean payPending;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lanzhou_open_list;
    }

    @Override
    public void initBeforeLayout() {
        // Runs before layout so the component can inject presenter, which createPresenter then
        // dereferences.
        this.getComponent(ActivityVisitor.class).visitLanZhouPayListOpen(this);
    }

    /**
     * The merchant is kept in arguments as well as in a field, so it is restored if the
     * system recreates the fragment; loadData dereferences it.
     */
    public static LanZhouPayListOpenFragment newInstance(QrMarchant qrMarchant) {
        LanZhouPayListOpenFragment fragment = new LanZhouPayListOpenFragment();
        fragment.qrMarchant = qrMarchant;
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // 开通后返回页面时重新查询开通状态
        if(payPending){
            // The visible flag is not checked, so this poll runs when the fragment is hidden as
            // well as shown; it relies on orgBean and selectedPay being set by the earlier tap.
            presenter.pollPayChannelStatus(orgBean.getTargetOrgID(),orgBean.getTargetUserID(),selectedPay);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is handed back, so presenter callbacks can
        // reach this fragment.
        this.presenter.attachView(this);
        return this.presenter;
    }


    @Override
    public void handleArguments(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The field is set only on the instance built by newInstance; after the fragment is
        // recreated it is null and is read back from the arguments.
        if (qrMarchant == null && args != null) {
            qrMarchant = (QrMarchant) args.getSerializable("qrMarchant");
        }
    }

    @Override
    public void initViews(View rootView) {
        tvCityTips.setText(getString(R.string.cityTips));
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.open_list_item, new ArrayList<PayBean>()) {

            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.item_bg).getLayoutParams();
                // Card width is the screen width minus 30dp, and the height keeps a 3.89 ratio: on
                // a 1080px screen at density 3, 1080 - 90 = 990 and (int)(990 / 3.89) = 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30.0F);
                params.width = width;
                params.height = (int) (width / 3.89);
                helper.getView(R.id.item_bg).setLayoutParams(params);
                // The background follows the channel code; a code that matches none of the four
                // keeps whatever background the holder already had.
                if (StringUtils.equals(item.getPayChannel(), CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.item_bg, R.drawable.ic_lanzhou_union_bg);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionWeChat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.item_bg, R.drawable.ic_lanzhou_wechat_bg);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionAliPay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.item_bg, R.drawable.ic_lanzhou_alipay_bg);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionSuNing.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.item_bg, R.drawable.ic_lanzhou_suning_bg);
                }
                // A bound channel (isBind 1) hides the arrow with INVISIBLE, which keeps its
                // layout space; any other value counts as not opened and shows the arrow.
                if (item.getIsBind() == 1) {
                    helper
                            .setText(R.id.tv_item_title, LanZhouPayListOpenFragment.this.getString(R.string.open_has_qcode_tips))
                            .setTextColor(R.id.tv_item_title, getResources().getColor(R.color.font_black))
                            .getView(R.id.iv_item_qcode).setVisibility(View.INVISIBLE);
                } else {
                    //未开通
                    helper
                            .setText(R.id.tv_item_title, LanZhouPayListOpenFragment.this.getString(R.string.open_no_qcode_tips))
                            .setTextColor(R.id.tv_item_title, getResources().getColor(R.color.font_black))
                            .getView(R.id.iv_item_qcode).setVisibility(View.VISIBLE);
                }
                // Both branches use the same arrow image, so only its visibility differs between
                // bound and unbound rows.
                helper.setImageResource(R.id.iv_item_qcode, R.drawable.ic_arrow_right);
            }
        };


        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.open_list_item_divider)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean item = (PayBean) adapter.getItem(position);
                LanZhouPayListOpenFragment.this.selectedPay = item;
                // Tapping a bound channel only records it. An unbound one sets payPending and
                // starts the bind, which needs orgBean from showOrgInfo.
                if (item.getIsBind() != 1) {
                    payPending = true;
                    presenter.bindPayChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), item);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Status 0 shows the announcement page and leaves registration to the online button; any
        // other status hides that page and loads the org info at once.
        if (this.qrMarchant.status == 0) {
            activity.setActivityTitle(getString(R.string.title_open));
            presenter.loadPage(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.open_qcode_tips));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }

    @OnClick({R.id.btnOnline})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOnline:
                // Hides the announcement before registering; the presenter then polls for the
                // registration result and calls showOrgInfo on success.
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
    public void showPayContent(String posHtml) {
        // A null or empty value leaves the WebView as it is. Text starting with "http" is loaded
        // as a URL, and anything else as inline HTML with no base URL.
        if (!TextUtils.isEmpty(posHtml)) {
            if (posHtml.startsWith("http")) {
                webView.loadUrl(posHtml);
            } else {
                webView.loadDataWithBaseURL(null, posHtml, "text/html", "UTF-8", null);
            }
        }
    }


    @Override
    public void showOrgInfo(OrgBean orgBean) {
        activity.setActivityTitle(getString(R.string.open_qcode_tips));
        // Stored before loadPayList so that taps and status polls can use its target IDs once the
        // list appears.
        this.orgBean = orgBean;
        presenter.loadPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }

    @Override
    public void showPayList(List<PayBean> payBeans) {
        // Replaces the whole list; the adapter redraws each row from its isBind value.
        adapter.setNewData(payBeans);
    }

    @Override
    public void onDetach() {
        if (webView != null) {
            // Loads a blank page and clears the history, then removes the view from its parent
            // before destroy, as WebView requires. Nulling the field skips this block on any later
            // call.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }
}
