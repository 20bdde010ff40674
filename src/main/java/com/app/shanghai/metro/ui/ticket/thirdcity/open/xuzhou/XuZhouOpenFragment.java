/*
 * Drives the screen for opening the Xuzhou transit code. For an unregistered merchant it shows an
 * announcement with a register button; for a registered one it goes straight to loading the org
 * info. It then lists the pay channels the user can bind. Each network step goes through the
 * injected presenter, which calls back into the show methods. showOrgInfo stores the org record
 * and chains the pay-list load, and that stored record supplies the org and user IDs for every
 * later bind or status query. Tapping an unbound channel sets pendingBind, so the bind result is
 * polled when the fragment becomes visible again.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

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

public class XuZhouOpenFragment extends BaseFragment implements XuZhouOpenContract.View2 {

    /**
     * Set by XuZhouOpenFragment_MembersInjector; it must be in place before createPresenter runs,
     * because that method attaches this view to it.
     */
    XuZhouOpenPresenter presenter;
    @BindView(R.id.rv_open_list)
    RecyclerView recyOpenList;
    @BindView(R.id.layout_success)
    LinearLayout successLayout;
    @BindView(R.id.tv_city_tips)
    TextView tvCityTips;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.lay_webView)
    View layWebView;

    private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;
    /**
     * Null until showOrgInfo runs; the item-click handler and onVisibilityChanged both read its
     * IDs, so both rely on the org info having loaded first.
     */
    private OrgBean orgBean;
    private QrMarchant qrMarchant;
    /**
     * The channel tapped last; onVisibilityChanged passes it to queryPayResult.
     */
    private PayBean selectedPay;
    /**
     * Set when a bind is started for an unbound channel; while it is true, each visibility change
     * calls queryPayResult.
     */
    private boolean pendingBind;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_xuzhou_open;
    }

    @Override
    public void initBeforeLayout() {
        this.getComponent(ActivityVisitor.class).visitXuZhouOpen(this);
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        // Restores from saved state only while the field is still null, so a value already set on
        // this instance by newInstance is kept. The arguments bundle is not read here.
        if (qrMarchant == null && savedInstanceState != null) {
            qrMarchant = (QrMarchant) savedInstanceState.getSerializable("qrMarchant");
        }
    }

    public static XuZhouOpenFragment newInstance(QrMarchant qrMarchant)
    {
        XuZhouOpenFragment fragment = new XuZhouOpenFragment();
        // The field is set directly for immediate use and is also put in the arguments under the
        // same "qrMarchant" key that handleArguments reads from saved state.
        fragment.qrMarchant = qrMarchant;
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // When the user comes back after a bind was started, the fragment becoming visible starts
        // the status poll for selectedPay, using the IDs from orgBean.
        if(pendingBind){
            presenter.queryPayResult(orgBean.getTargetOrgID(),orgBean.getTargetUserID(),selectedPay);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches before returning, so the presenter's view callbacks have a target from the
        // start.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews(View view) {
        tvCityTips.setText(getString(R.string.act_open_city_tips));


        payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_open_city,new ArrayList<PayBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder holder, PayBean bean){
                // The image is sized to the screen width minus 30dp, with a width-to-height ratio
                // of 3.89. On a 1080 px screen at density 3, 30dp is 90 px, so the width is 990
                // and the height is (int)(990 / 3.89) = 254.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.iv_pay).getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(mContext)- DensityUtil2.dip2px(mContext, 30);
                layoutParams.height = (int) (layoutParams.width / 3.89);
                holder.getView(R.id.iv_pay).setLayoutParams(layoutParams);

                // Picks the banner by pay channel code; a code that matches none of the four
                // leaves the background untouched by this method.
                if (StringUtils.equals(bean.getPayChannel(), CityPayCode.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.iv_pay,R.mipmap.xz_open_yinlian);
                } else if (StringUtils.equals(bean.getPayChannel(), CityPayCode.InterconnectionWeChat.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.iv_pay,R.mipmap.xz_open_wechat);
                } else if (StringUtils.equals(bean.getPayChannel(),CityPayCode.InterconnectionAliPay.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.iv_pay,R.mipmap.xz_open_alipay);
                } else if (StringUtils.equals(bean.getPayChannel(),CityPayCode.InterconnectionSuNing.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.iv_pay,R.mipmap.xz_open_sn);
                }

                // isBind 1 means bound: the state reads as bound and the arrow is made INVISIBLE,
                // which keeps its layout space. Any other value offers binding and shows the
                // arrow.
                if(bean.getIsBind() == 1){
                    holder.setText(R.id.tv_state, getString(R.string.txt_bind_success)).setTextColor(R.id.tv_state, getResources().getColor(R.color.colorC)).getView(R.id.iv_right).setVisibility(View.INVISIBLE);
                }
                else{
                    holder.setText(R.id.tv_state,  getString(R.string.txt_go_bind)).setTextColor(R.id.tv_state,  getResources().getColor(R.color.colorC)).getView(R.id.iv_right).setVisibility(View.VISIBLE);
                }


                holder.setImageResource(R.id.iv_right,R.mipmap.upgrade_right_big2);

            }
        };
        recyOpenList.setAdapter(payAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.xz_recycler_divider)));
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean payBean = (PayBean)adapter.getItem(position);
                selectedPay = payBean;
                // Tapping an already bound channel only records it in selectedPay; otherwise the
                // bind starts with the org and user IDs from orgBean.
                if(payBean.getIsBind() != 1){
                    pendingBind = true;
                    presenter.bindPayChannel(orgBean.getTargetOrgID(),orgBean.getTargetUserID(),payBean);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Status 0 takes the register path with the announcement shown. Any other status hides the
        // announcement and fetches the existing registration, which also ends in showOrgInfo.
        if(qrMarchant.status == 0)
        {
            activity.setActivityTitle(getString(R.string.xz_register));
            // 拉取公告内容
            presenter.loadWebContent(qrMarchant.orgID);
        }
        else
        {
            activity.setActivityTitle(getString(R.string.xz_open));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }

    @OnClick({R.id.tv_register})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Hides the announcement before registration starts; the presenter then polls
                // until the org info arrives.
                layWebView.setVisibility(View.GONE);
                presenter.registerUser(qrMarchant.orgID);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
        this.showMsg(error);
    }

    @Override
    public void showWebContent(String content) {
        // Null or empty content leaves the WebView as it is. Content starting with "http" is
        // loaded as a URL; anything else is rendered as HTML with no base URL.
        if (!TextUtils.isEmpty(content)) {
            if(content.startsWith("http")){
                webView.loadUrl(content);
            }
            else{
                webView.loadDataWithBaseURL(null,content,"text/html","UTF-8",null);
            }
        }
    }

    @Override
    public void showOrgInfo(OrgBean orgBean) {
        // Reached both after registration and from loadData's registered path, so the title is
        // switched to the open step here.
        activity.setActivityTitle(getString(R.string.xz_open));
        this.orgBean = orgBean;

        // Next step of the chain; the list that comes back carries the isBind flag for each
        // channel.
        presenter.loadPayList(orgBean.getTargetOrgID(),orgBean.getTargetUserID());
    }

    @Override
    public void showPayList(List<PayBean> payList) {
        payAdapter.setNewData(payList);
    }

    @Override
    public void showSuccess() {
        activity.setActivityTitle(getString(R.string.xz_success));
        // The list is hidden and the success layout shown in its place; nothing here switches them
        // back.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        // Blanks the page and history, detaches the WebView from its parent before destroying it,
        // and nulls the field so the null check skips this on any later call.
        if(webView != null){
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }
}
