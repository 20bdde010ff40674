package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserCoupon;

import java.util.List;

/**
 * Coupon screens share one view contract; coupons and lotteries are delivered through separate
 * callbacks.
 */
public interface CouponContract {
	interface View2 extends BaseView {
		void showCoupons(List<UserCoupon> coupon, int totalPage);
		void showLotteries(List<UserCoupon> lotteries, int totalPage);
		/**
		 * Called when the server accepts a coupon exchange with the code "9999".
		 */
		void onCouponExchanged();
		void onCouponsRefreshed();
	}

	abstract class Presenter extends BasePresenter<View2> {
		abstract void exchangeCoupon(String couponCode);
		/**
		 * Paged load; status selects which coupon state the server returns.
		 */
		abstract void loadCoupons(int pageNo, int pageSize, String statue);
	}

}
