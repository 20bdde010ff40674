/*
 * Runs the Lanzhou QR-code opening screen. When the merchant status is 0, loadData shows an
 * announcement page, and the agree row hides it and asks the presenter to register; any other
 * status loads existing registration info at once. When org info arrives through showOrgInfo, it
 * is kept in orgBean and the pay-channel list is requested and shown in the RecyclerView. Tapping
 * an unbound channel records it, sets bindPending and starts binding. On returning to view with
 * bindPending set, the presenter polls the bind result, and a confirmed bind swaps the list for
 * the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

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
import com.app.shanghai.library.util.DensityUtil;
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

/**
 * 兰州二维码/绑卡/开通
 */

public class LanZhouOpenFragment extends BaseFragment implements LanZhouOpenContract.LanZhouOpenView {


    /**
     * LanZhouOpenFragment_ViewBinding fills these view fields by ID and nulls them on unbind, so
     * they are usable only while the layout is bound.
     */
    @BindView(R.id.recy_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.lay_WebView)
    View layWebView;

    /**
     * Created in initViews with an empty list; showPayList later replaces its data wholesale.
     */
    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;

    /**
     * Comes from newInstance or is restored from the arguments; its status picks the flow in
     * loadData, and its orgID is sent with the first request of either flow.
     */
    private QrMarchant qrMarchant;
    /**
     * Set by showOrgInfo; item clicks and visibility polling read its target org and user IDs, so
     * they depend on it having arrived first.
     */
    private OrgBean orgBean;
    /**
     * Holds the last tapped channel, whether or not it is bound; onVisibilityChanged polls with
     * it.
     */
    private PayBean selectedPayBean;
    /**
     * Set when a bind is started for an unbound channel; while true, each visibility change
     * restarts bind-result polling.
     */
    private boolean bindPending;

    /**
     * Filled through the activity component in initBeforeLayout; createPresenter dereferences it,
     * so injection has to happen first.
     */
    LanZhouOpenPresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_lan_zhou_open_by_bind;
    }


    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitLanZhouOpen(this);
    }

    /**
     * The merchant is kept in a field and in the arguments Bundle, so handleArguments restores it
     * if the system recreates the fragment.
     */
    public static LanZhouOpenFragment newInstance(QrMarchant qrMarchant) {
        LanZhouOpenFragment fragment = new LanZhouOpenFragment();
        fragment.qrMarchant = qrMarchant;
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // 已发起绑定时，重新可见后轮询绑定结果
        if (bindPending) {
            presenter.pollBindResult(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), selectedPayBean);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this view before handing the presenter back lets the presenter's callbacks
        // reach the fragment once loadData starts requests.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Restores only when the field is still null, so the object passed to newInstance wins
        // while the same instance lives; after recreation the serialized copy is used.
        if (qrMarchant == null && arguments != null) {
            qrMarchant = (QrMarchant) arguments.getSerializable("qrMarchant");
        }
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.fragment_open_lanzhou_city_tips));
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_lan_zhou_open_bind, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.iv_bg).getLayoutParams();
                // Each card spans the screen minus 30dp with a fixed 3.89 ratio, e.g. a 1080 px
                // screen at density 3 gives 1080 − 90 = 990 px wide and (int)(990 / 3.89) = 254 px
                // tall.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 30.0F);
                params.width = width;
                params.height = (int) (width / 3.89);
                helper.getView(R.id.iv_bg).setLayoutParams(params);
                // Each of the four known channel codes gets its own card background; any other
                // code leaves the background as it is.
                if (StringUtils.equals(item.getPayChannel(), CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.iv_bg, R.drawable.ic_open_card_2);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionWeChat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.iv_bg, R.drawable.ic_open_card_1);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionAliPay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.iv_bg, R.drawable.ic_open_card_4);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionSuNing.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.iv_bg, R.drawable.ic_open_card_3);
                }
                // A value of 1 marks a bound channel: it shows the usable text and hides the arrow
                // with INVISIBLE, which keeps its space. Any other value shows the add text with
                // the arrow.
                if (item.getIsBind() == 1) {
                    helper.setText(R.id.tv_card_name, getString(R.string.activity_open_may_used))
                            .setTextColor(R.id.tv_card_name, getResources().getColor(R.color.black))
                            .getView(R.id.iv_pull).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tv_card_name, getString(R.string.activity_open_add))
                            .setTextColor(R.id.tv_card_name, getResources().getColor(R.color.black))
                            .getView(R.id.iv_pull).setVisibility(View.VISIBLE);
                }
                helper.setImageResource(R.id.iv_pull, R.drawable.ic_next_arrow);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.divider_line_horizontal)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean item = (PayBean) adapter.getItem(position);
                // The selection is recorded even for bound channels, but only channels whose
                // isBind is not 1 start a bind.
                LanZhouOpenFragment.this.selectedPayBean = item;
                if (item.getIsBind() != 1) {
                    bindPending = true;
                    presenter.bindAccount(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), item);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Status 0 means the user must read and accept the announcement first; any other value
        // skips the web page and fetches registration info directly.
        if (qrMarchant.status == 0) {
            activity.setActivityTitle(getString(R.string.activity_open_announcement));
            presenter.loadH5Content(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.activity_open_queue_up));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }


    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void loadWebContent(String content) {
        // Null or empty content is ignored. Text starting with "http" is loaded as a URL; anything
        // else is rendered as inline HTML with no base URL.
        if (!TextUtils.isEmpty(content)) {
            if (content.startsWith("http")) {
                webView.loadUrl(content);
            } else {
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public void showOrgInfo(OrgBean bean) {
        activity.setActivityTitle(getString(R.string.activity_open_queue_up));
        // Stored before the list loads because later clicks and polling read its IDs.
        this.orgBean = bean;
        presenter.loadPayList(bean.getTargetOrgID(), bean.getTargetUserID());
    }




    @Override
    public void showPayList(List<PayBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showBindSuccess() {
        activity.setActivityTitle(getString(R.string.activity_open_bus_card_success));
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_txt_agree})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_txt_agree:
                // Hides the announcement, then starts registration, which leads to showOrgInfo
                // through the presenter's polling.
                layWebView.setVisibility(View.GONE);
                presenter.prepareBind(qrMarchant.orgID);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        // Blanking the page and clearing history before removing the WebView from its parent and
        // destroying it releases the loaded content. Nulling the field makes a repeated call skip
        // this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }
}
