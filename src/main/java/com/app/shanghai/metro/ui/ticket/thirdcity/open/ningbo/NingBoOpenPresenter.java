/*
 * Turns the Ningbo open screen's requests into MetroRepository calls and hands results back to the
 * attached view. Registration chains startUserReg into queryOrgInfo, which polls queryRegInfo with
 * the returned txHash until an org comes back or the tick with count 2 has run, then delivers it
 * through showOrgInfo. queryOrgInfo and loadQrCode share the static TimeCountUtil timer, and each
 * cancels it before starting its own interval. Failures in registration, binding and org lookups
 * are recorded through BuriedPointUtil under "Ningbo".
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import android.graphics.Bitmap;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver2;
import com.app.shanghai.metro.base.PresenterObserver;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;

import java.util.List;

public class NingBoOpenPresenter extends NingBoOpenContract.Presenter {

	private MetroRepository service;

	public NingBoOpenPresenter(MetroRepository service) {
		this.service = service;
	}

	@Override
	void loadWebPage(String orgId) {
		service.getOrgAnnouncement(view.context(), orgId, new LoadingObserver2<String>(view) {
			@Override
			protected void onSuccess(String content) {
				view.showWebPage(content);
			}
		});
	}

	@Override
	void registerUser(String orgId) {
		// Loading stays on through the success path until queryOrgInfo hides it; the failure
		// handler hides it here.
		view.showLoading();
		service.startUserReg(view.context(), orgId, new PresenterObserver<UserRegBean>(view) {
			@Override
			protected void onSuccess(UserRegBean userRegBean) {
				// A null body ends the flow without starting the poll.
				if (null != userRegBean) {
					queryOrgInfo(orgId, userRegBean.getTxHash());
				}
			}

			@Override
			protected void onFailure(String code, String msg) {
				super.onFailure(code, msg);
				view.hideLoading();
				BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Ningbo");
			}
		});
	}

	@Override
	void queryOrgInfo(String orgId, String txHash) {
		if (view != null) {
			view.showLoading();
		}
		// Cancels any running interval first, since the timer is static and loadQrCode uses it
		// too.
		TimeCountUtil.cancel();
		TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {

			@Override
			public void doNext(long count) {
				// The tick with count 2 is the last: the timer stops and loading is hidden, yet
				// that tick still sends one more query.
				if (count == 2) {
					TimeCountUtil.cancel();
					view.hideLoading();
				}
				service.queryRegInfo(view.context(), txHash, orgId, new PresenterObserver<OrgBean>(view) {
					@Override
					protected void onSuccess(OrgBean orgBean) {
						// A success on any tick stops further polling.
						TimeCountUtil.cancel();
						view.showOrgInfo(orgBean);
						view.hideLoading();
					}

					@Override
					protected void onFailure(String code, String msg) {
						// Failures on earlier ticks stay silent so the next tick can retry; only
						// the last tick's failure is shown and recorded.
						if (count == 2) {
							view.hideLoading();
							view.showMsg(msg);
							BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Ningbo");
						}
					}
				});
			}
		});

	}

	@Override
	void loadPayChannels(String orgId, String userId) {
		service.loadPayList(view.context(), orgId, userId, new LoadingObserver2<List<PayBean>>(view) {
			@Override
			protected void onSuccess(List<PayBean> payBeanList) {
				view.showPayChannels(payBeanList);
			}
		});
	}

	@Override
	void payWithChannel(String orgId, String userId, PayBean payBean) {
		service.setPayContact(view.context(), orgId, userId, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(), "metro://com.app.shanghai.metro.thirdopen", payBean.getCardType(), new LoadingObserver2<ResultInterconModel>(view) {
			@Override
			protected void onSuccess(ResultInterconModel resultInterconModel) {
				// Only result code "1000" counts as bound; any other code shows the server's
				// message and is recorded.
				if (StringUtils.equals(resultInterconModel.code, "1000")) {
					view.showSuccess();
				} else {
					view.showMsg(resultInterconModel.getMessage());
					BuriedPointUtil.getInstance().InterconnectionQrcode("fail",resultInterconModel.getMessage(),"Ningbo");
				}
			}

			@Override
			protected void onFailure(String code, String msg) {
				super.onFailure(code, msg);
				BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Ningbo");
			}
		});
	}

	@Override
	void loadOrgInfo(String orgId) {
		service.getRegInfo(view.context(), orgId, new LoadingObserver2<OrgBean>(view) {
			@Override
			protected void onSuccess(OrgBean orgBean) {
				view.showOrgInfo(orgBean);
			}

			@Override
			protected void onFailure(String code, String msg) {
				super.onFailure(code, msg);
				BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+msg,"Ningbo");
			}
		});
	}

	/**
	 * Polls the same way as queryOrgInfo. The bitmap is ignored: a delivered code only switches
	 * the view to the success state and stops the timer.
	 */
	public void loadQrCode(String orgId) {
		view.showLoading();
		TimeCountUtil.cancel();
		TimeCountUtil.interval(2, new TimeCountUtil.IRxNext() {
			@Override
			public void doNext(long count) {
				if (count == 2) {
					TimeCountUtil.cancel();
				}
				service.loadQrCode(view.context(), orgId, "metro://com.app.shanghai.metro.thirdopen", new QRCode.GetQrCodeListener() {
					@Override
					public void onBimap(Bitmap bitmap, String text) {
						TimeCountUtil.cancel();
						view.showSuccess();
					}

					@Override
					public void onError(String statusCode, String errorMessage) {
						view.showMsg("");
					}
				}, new LoadingObserver2<QRCode>(view) {
					@Override
					protected void onSuccess(QRCode qrCode) {
					}
				});
			}
		});

	}
}
