/*
 * Drives the Ningbo open screen for one QrMarchant. loadData branches on the merchant's status: an
 * unregistered merchant gets the announcement in the WebView and a register button that calls
 * registerUser, while a registered one goes straight to loadOrgInfo. Both paths end in
 * showOrgInfo, which stores the OrgBean and asks for the pay channel list. Tapping an unbound
 * channel calls payWithChannel and sets pendingBind, after which visibility changes ask for a QR
 * code. showSuccess swaps the list for the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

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

public class NingBoOpenFragment extends BaseFragment implements NingBoOpenContract.NingBoOpenView {
	/**
	 * Set by NingBoOpenFragment_MembersInjector; createPresenter and the handlers use it without a
	 * null check, so injection must come first.
	 */
	NingBoOpenPresenter presenter;

	@BindView(R.id.recy_open_list)
	RecyclerView recyOpenList;
	@BindView(R.id.success_layout)
	LinearLayout successLayout;
	@BindView(R.id.web_view)
	WebView webView;
	@BindView(R.id.lay_web_view)
	View layWebView;
	@BindView(R.id.tv_city_tips)
	TextView tvCityTips;

	private QrMarchant qrMarchant;
	private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;
	/**
	 * Set by the first tap on an unbound channel and never cleared in this class, so every later
	 * onVisibilityChanged starts loadQrCode.
	 */
	private boolean pendingBind;
	/**
	 * Latest org details; supplies the target org and user IDs for binding.
	 */
	private OrgBean orgBean;

	@Override
	public int getLayoutId() {
		return R.layout.thirdopen_ningbo_layout;
	}

	/**
	 * The merchant is set as a field and in arguments, so it is restored if the system recreates
	 * the fragment.
	 */
	public static NingBoOpenFragment newInstance(QrMarchant qrMarchant) {
		NingBoOpenFragment fragment = new NingBoOpenFragment();
		fragment.qrMarchant = qrMarchant;
		Bundle args = new Bundle();
		args.putSerializable("qrMarchant", qrMarchant);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// The visible flag is not consulted, so hiding the fragment also triggers a load.
		if (pendingBind) {
			presenter.loadQrCode(qrMarchant.orgID);
		}
	}

	@Override
	public void handleArguments(Bundle arguments) {
		// Prefers the instance set by newInstance and reads the serialized copy only when the
		// field is null, as after recreation.
		if (qrMarchant == null && arguments != null) {
			qrMarchant = (QrMarchant) arguments.getSerializable("qrMarchant");
		}
	}

	@Override
	public void initBeforeLayout() {
		getComponent(ActivityVisitor.class).visitNingBoOpen(this);
	}

	@Override
	public BasePresenter createPresenter() {
		// Attaches first so the presenter's callbacks have this view to report to.
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initViews(View view) {
		tvCityTips.setText(getString(R.string.thirdopen_city_title));

		payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.thirdopen_item_pay_list, new ArrayList<>()) {
			@Override
			protected void convert(BaseViewHolder helper, PayBean item) {
				bindPayItem(helper, item);
			}

			protected void bindPayItem(BaseViewHolder helper, PayBean item) {
				// 设置bt的宽高固定，按视图的尺寸
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.iv_top).getLayoutParams();
				// Card width is the screen width less 30 dp, not the RecyclerView width.
				int itemWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dip2px(mContext, 30.0F);
				params.width = itemWidth;
				// Example: a 1080 px screen at density 3 gives 1080 - 90 = 990 px wide and 990 /
				// 3.89 ≈ 254 px high after the int cast.
				params.height = (int) (itemWidth / 3.89);
				helper.getView(R.id.iv_top).setLayoutParams(params);

				// 根据PayChannel不同，设置不同的样式显示
				if (StringUtils.equals(item.getPayChannel(), CityPayCode.CityPayCodeUnion.getCityPayCode())) { // 云闪付
					helper.setBackgroundRes(R.id.iv_top, R.mipmap.thirdopen_bg_unionpay);
				} else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionWeChat.getCityPayCode())) { // 微信
					helper.setBackgroundRes(R.id.iv_top, R.mipmap.thirdopen_bg_wechat);
				} else if (StringUtils.equals(item.getPayChannel(), CityPayCode.InterconnectionAliPay.getCityPayCode())) { // 支付宝
					helper.setBackgroundRes(R.id.iv_top, R.mipmap.thirdopen_bg_alipay);
				} else if (StringUtils.equals(item.getPayChannel(), CityPayCode.CityPayCodeJd.getCityPayCode())) { // 京东支付
					helper.setBackgroundRes(R.id.iv_top, R.mipmap.thirdopen_bg_jdpay);
				}
				// INVISIBLE rather than GONE keeps the arrow's space, so bound and unbound rows
				// keep the same layout.
				if (item.getIsBind() == 1) {//已绑定 绑定按钮不可点击
				    helper.setText(R.id.tv_status, getString(R.string.thirdopen_text_already_bind))
						    .setTextColor(R.id.tv_status, getResources().getColor(R.color.font_3d3d3d))
						    .getView(R.id.iv_call).setVisibility(View.INVISIBLE);
				} else {//未绑定
					helper.setText(R.id.tv_status, getString(R.string.thirdopen_text_apply_bind))
							.setTextColor(R.id.tv_status, getResources().getColor(R.color.font_3d3d3d))
							.getView(R.id.iv_call).setVisibility(View.VISIBLE);
				}
				helper.setImageResource(R.id.iv_call, R.mipmap.thirdopen_arrow);
			}
		};
		recyOpenList.setAdapter(payAdapter);
		recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
		recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.thirdopen_divider_pay)));

		payAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View itemView, int position) -> {
			PayBean payBean = (PayBean) adapter.getItem(position);
			if (payBean.getIsBind() == 1) {   //1已绑定
				return;
			}
			// Set before the request, so a visibility change while payWithChannel is still running
			// already starts loadQrCode.
			pendingBind = true;
			// orgBean is non-null here because rows only exist after showOrgInfo stored it and
			// requested the list.
			presenter.payWithChannel(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), payBean);
		});
	}

	@Override
	public void loadData() {
		if (this.qrMarchant.status == 0) { // 0是未注册状态
			activity.setActivityTitle(getString(R.string.thirdopen_title_apply));
			presenter.loadWebPage(qrMarchant.orgID);

		} else { // 已注册状态
			activity.setActivityTitle(getString(R.string.thirdopen_title_inited));
			layWebView.setVisibility(View.GONE);
			presenter.loadOrgInfo(qrMarchant.orgID);
		}
	}

	//  前往注册
	@OnClick(R.id.bt_register)
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_register: {
				// The result comes back later through showOrgInfo, once the presenter's polling
				// finds the registration.
				layWebView.setVisibility(View.GONE);
				presenter.registerUser(qrMarchant.orgID);
			}
				break;
		}
	}

	@Override
	public void onError(String msg) {
		showMsg(msg);
	}

	@Override
	public void showWebPage(String html) {
		if (!TextUtils.isEmpty(html)) {
			// Content starting with http, https included, is fetched as a URL; anything else is
			// rendered as inline HTML with no base URL. Null or empty content leaves the page
			// unchanged.
			if (html.startsWith("http")) {
				webView.loadUrl(html);
			} else {
				webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			}
		}
	}

	@Override
	public void showOrgInfo(OrgBean orgBean) {
		// Also reached after registration, so the title switches here even when loadData took the
		// unregistered branch.
		activity.setActivityTitle(getString(R.string.thirdopen_title_inited));

		this.orgBean = orgBean;
		presenter.loadPayChannels(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
	}

	@Override
	public void showPayChannels(List<PayBean> payBeanList) {
		// Replaces the whole list; repeated calls do not append.
		payAdapter.setNewData(payBeanList);
	}

	@Override
	public void showSuccess() {
		activity.setActivityTitle(getString(R.string.thirdopen_title_success));

		recyOpenList.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDetach() {
		// The null check makes this a no-op once the WebView was destroyed here or the binding
		// cleared the field.
		if (null != webView) {
			//清理内存
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		super.onDetach();
	}
}
