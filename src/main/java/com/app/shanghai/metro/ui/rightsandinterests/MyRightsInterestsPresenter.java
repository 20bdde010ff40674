/*
 * Drives the coupon screens. Each loader shows loading and asks the repository for one page of
 * user coupons for a status code. On a "9999" reply it passes the list and page count to the view:
 * the coupon loaders call showCoupons and the lottery loaders call showLotteries. exchangeCoupon
 * reports acceptance through onCouponExchanged and shows the server message in both outcomes.
 * Every callback uses the view field inherited from the base presenter, so a view must be attached
 * before any call.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.SimpleObserver;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.utils.StringUtils;

public class MyRightsInterestsPresenter extends CouponContract.Presenter {

	private MetroRepository apiService;

	public MyRightsInterestsPresenter(final MetroRepository apiService) {
		this.apiService = apiService;
	}

	@Override
	void exchangeCoupon(String couponCode) {
		// Loading is shown here and hidden in both callbacks, so each outcome path has to call
		// hideLoading.
		view.showLoading();
		apiService.exchangePromotion(couponCode, new BaseObserver<BaseResponse>(view) {
			@Override
			protected void onSuccess(BaseResponse baseResponse) {
				// "9999" means the exchange went through; the server message is still shown
				// afterwards.
				if(baseResponse.errCode.equals("9999")){
					view.onCouponExchanged();
				}
				// Shown on every success, including after the exchange callback.
				view.showMsg(baseResponse.errMsg);
				view.hideLoading();
			}

			@Override
			protected void onFailure(String code, String msg) {
				// On failure only the message is shown; onCouponExchanged is not called.
				view.showMsg(msg);
				view.hideLoading();
			}

		});
	}

	@Override
	void loadCoupons(int page, int pageSize, String status) {
		view.showLoading();
		// Status is passed through unchanged, so the caller decides which coupons come back. The
		// raw observer delivers a BaseResponse that is cast to QueryUserCouponRsp.
		apiService.getUserCoupons(page, pageSize, status,
				new BaseObserver(view) {
					@Override
					protected void onSuccess(BaseResponse baseResponse) {
						handleResult((QueryUserCouponRsp) baseResponse);
					}

					protected void handleResult(QueryUserCouponRsp response) {
						view.hideLoading();
						if ("9999".equals(response.errCode)) {
							view.showCoupons(response.userCoupon, response.totalPage);
						} else {
							// Unlike the other loaders, a reply without "9999" goes to showMsg
							// here rather than to onError.
							view.showMsg(response.errMsg);
						}
					}

					@Override
					protected void onFailure(String code, String msg) {
						view.hideLoading();
						// Transport failures discard their message and give onError an empty
						// string.
						view.onError("");
					}

				});
	}

	void loadUsedCoupons(int page, int pageSize) {
		view.showLoading();
		// Same flow as loadCoupons, but the status is fixed to the used code from CopunEnum, and a
		// reply without "9999" goes to onError.
		apiService.getUserCoupons(page, pageSize, CopunEnum.USED.getCopunCode(), new BaseObserver(view) {
			@Override
			protected void onSuccess(BaseResponse baseResponse) {
				handleResult((QueryUserCouponRsp) baseResponse);
			}

			protected void handleResult(QueryUserCouponRsp response) {
				view.hideLoading();
				if (StringUtils.equals(response.errCode, "9999")) {
					view.showCoupons(response.userCoupon, response.totalPage);
				} else {
					view.onError(response.errMsg);
				}

			}

			@Override
			protected void onFailure(String code, String msg) {
				view.hideLoading();
				view.onError("");
			}

		});
	}

	/**
	 * The lottery-tab loaders use SimpleObserver and deliver through showLotteries.
	 */
	void loadLotteries(final int page, int pageSize, String status) {
		view.showLoading();
		apiService.getUserCoupons(page, pageSize, status, new SimpleObserver(view) {
			@Override
			protected void onSuccess(BaseResponse baseResponse) {
				handleResult((QueryUserCouponRsp) baseResponse);
			}

			protected void handleResult(QueryUserCouponRsp response) {
				view.hideLoading();
				// Example: errCode "9999" with totalPage 3 sends the coupon list and 3 to
				// showLotteries; any other code sends errMsg to onError.
				if (StringUtils.equals(response.errCode, "9999")) {
					view.showLotteries(response.userCoupon, response.totalPage);
				} else {
					view.onError(response.errMsg);
				}

			}

			@Override
			protected void onFailure(String code, String msg) {
				view.hideLoading();
				view.onError("");
			}

		});
	}

	void loadUsedLotteries(int page, int pageSize) {
		view.showLoading();
		// Combines the fixed used status of loadUsedCoupons with the lottery delivery of
		// loadLotteries.
		apiService.getUserCoupons(page, pageSize, CopunEnum.USED.getCopunCode(), new SimpleObserver(view) {
			@Override
			protected void onSuccess(BaseResponse baseResponse) {
				handleResult((QueryUserCouponRsp) baseResponse);
			}

			protected void handleResult(QueryUserCouponRsp response) {
				view.hideLoading();
				if (StringUtils.equals(response.errCode, "9999")) {
					view.showLotteries(response.userCoupon, response.totalPage);
				} else {
					view.onError(response.errMsg);
				}

			}

			@Override
			protected void onFailure(String code, String msg) {
				view.hideLoading();
				view.onError("");
			}

		});
	}

	void refreshCouponState() {
		// No loading indicator and no failure override; only a success notifies the view, through
		// onCouponsRefreshed.
		apiService.updateUnreadCouponCount(new SimpleObserver<BaseResponse>(view) {
			@Override
			protected void onSuccess(BaseResponse baseResponse) {
				view.onCouponsRefreshed();
			}
		});
	}
}
