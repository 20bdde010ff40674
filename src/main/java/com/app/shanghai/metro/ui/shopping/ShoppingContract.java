/*
 * Defines the two sides of the shopping screen. The presenter finds the user's position or a
 * searched place, loads nearby discounts, buys one, fetches a configured URL and runs a three-step
 * Alipay login: fetch a sign, authorize, then bind. Each result comes back to the view through its
 * matching callback.
 */
package com.app.shanghai.metro.ui.shopping;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;

public interface ShoppingContract {
  interface ShoppingView extends BaseView {
    void showLocation(Tip tip);

    void showDiscounts(DiscountRes result);

    void showConfigUrl(String url);

    void showPurchaseError(String code, String message);

    void onPurchased();

    void onSignReady();

    void onAuthSuccess();

    void onBindSuccess();
  }

  abstract class ShoppingPresenter extends BasePresenter<ShoppingView> {
    abstract void locateCurrent();

    abstract void searchPoi(String keyword);

    abstract void loadNearbyDiscounts(String keyword, double lon, double lat, String size);

    abstract void purchase(Discount discount);

    abstract void fetchAuthSign();

    abstract void authorize(AuthTask authTask);

    abstract void bindAlipay(String deliveryToken);

    abstract void loadUrl(String key);
  }
}
