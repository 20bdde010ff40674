/*
 * Drives the shopping screen. It turns the device location or a searched place into coordinates,
 * requests discounts near them and buys a chosen discount. It also runs the Alipay login in three
 * calls that must come in order: fetchAuthSign stores the sign that authorize sends, and authorize
 * stores the auth code that bindAlipay sends. A server reply counts as success only when errCode
 * is "9999"; other codes and transport failures reach the view as messages. Each request is
 * registered through addDisposable.
 */
package com.app.shanghai.metro.ui.shopping;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.api.AppDataHelper;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.bean.AuthResult;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.shopping.ShoppingContract.ShoppingPresenter;
import com.app.shanghai.metro.ui.shopping.ShoppingContract.ShoppingView;
import com.app.shanghai.metro.utils.ServiceErrorHandel;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Map;

public class ShoppingPresenterImpl extends ShoppingPresenter {
  private MetroRepository shoppingApi;
  private AppDataHelper historyStore;
  /**
   * Null until fetchAuthSign gets a "9999" reply; authorize sends whatever value it holds.
   */
  private String authSign;
  /**
   * Set only when authorization returns status "9000" with result code "200"; bindAlipay sends it.
   */
  private String authCode;

  public ShoppingPresenterImpl(MetroRepository shoppingApi, AppDataHelper historyStore) {
    this.shoppingApi = shoppingApi;
    this.historyStore = historyStore;
  }

  @Override
  void locateCurrent() {
    // The callback wraps the fix in a Tip named with the current-position text for the view, then
    // loads discounts around it with an empty keyword and size "100".
    new LocationHelper().requestLocation(view.context(), (AMapLocation location) -> {
        LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        Tip tip = new Tip();
        tip.setPostion(latLonPoint);
        tip.setName(view.context().getString(R.string.txt_current_position));
        view.showLocation(tip);
        // Longitude comes before latitude here, matching loadNearbyDiscounts, while the
        // LatLonPoint above takes latitude first.
        loadNearbyDiscounts("", location.getLongitude(), location.getLatitude(), "100");
    });
  }

  @Override
  void searchPoi(final String keyword) {
    // The query text is the keyword plus a string resource, and "021" is passed as the city
    // argument of the query.
    PoiSearch.Query query = new PoiSearch.Query(
      keyword + view.context().getString(R.string.txt_shanghai), "",
      "021");
    query.setPageSize(5);// 设置每页最多返回多少条poiItem
    // Only the first page is requested, so at most five places are checked for the matching type
    // below.
    query.setPageNum(0);
    PoiSearch poiSearch = new PoiSearch(view.context(), query);
    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
      @Override
      public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
          // Stays false for a null result, a reply to another query, an empty list or no place of
          // the matching type; each of these ends at the hide below.
          boolean started = false;
          if (result != null && result.getQuery() != null) {// 搜索poi的结果
            if (result.getQuery().equals(query)) {// 是否是同一条
              ArrayList<PoiItem> poiItems = result.getPois();
              if (poiItems != null && poiItems.size() > 0) {
                for (PoiItem item : poiItems) {
                  // Only the first POI whose type code matches is used. If none match, no
                  // discounts load and the loading indicator is hidden below.
                  if (TextUtils.equals("150500", item.getTypeCode())) {
                    loadNearbyDiscounts(keyword, item.getLatLonPoint().getLongitude(), item.getLatLonPoint().getLatitude(), "100");
                    started = true;
                    break;
                  }
                }
              }
            }
          }
          if (!started && view != null) {
            view.hideLoading();
          }
        } else {
          // A failed search hides loading here. On success it is left to the discount request
          // when one starts, and hidden above otherwise.
          if (view != null) {
            view.hideLoading();
          }
        }
      }

      @Override
      public void onPoiItemSearched(PoiItem poiItem, int i) {

      }
    });
    // Returns at once; the listener runs later with the outcome.
    poiSearch.searchPOIAsyn();
  }

  @Override
  void loadNearbyDiscounts(String keyword, double lon, double lat, String size) {
    // A coordinate of exactly 0 counts as having no location fix, so no request is sent; for
    // example longitude 121.5 with latitude 0 shows the location error.
    if (lon == 0 || lat == 0) {
      view.onError(view.context().getString(R.string.txt_location_error));
      return;
    }
    // The coordinates go to the server as decimal strings, so 121.47 becomes "121.47".
    addDisposable(shoppingApi.getDiscount(keyword, String.valueOf(lon), String.valueOf(lat), size,
      new ContextSubscriber(view.context()) {
          protected void handleResponse(DiscountRes response) {
            if (view != null) {
              if (TextUtils.equals("9999", response.errCode)) {
                view.showDiscounts(response);
              }else {
                view.onError(response.errMsg);
              }
            }
          }

          @Override
          protected void onSuccess(BaseResponse data) {
              // The cast expects getDiscount to deliver a DiscountRes to this subscriber.
              handleResponse((DiscountRes) data);
          }

          @Override
          protected void onFailure(String tag, String msg) {
            if (view != null) {
              view.onError(msg);
            }
          }
        }));
  }

  @Override
  void purchase(Discount discount) {
    // The reply path and the failure path below both hide this loading indicator.
    view.showLoading();
    addDisposable(shoppingApi.applyDiscount(discount.itemId, discount.shopId,
      new ContextSubscriber(view.context()) {
          protected void handleResponse(commonRes response) {
            if (view != null) {
              view.hideLoading();
              if (TextUtils.equals("9999", response.errCode)) {
                view.onPurchased();
              }else {
                // Unlike the other calls, this one passes the error code to the view along with
                // the message.
                view.showPurchaseError(response.errCode, response.errMsg);
              }
            }
          }

          @Override
          protected void onSuccess(BaseResponse data) {
            handleResponse((commonRes) data);
          }

          @Override
          protected void onFailure(String tag, String msg) {
            if (view != null) {
              view.hideLoading();
              view.showMsg(msg);
            }
          }
        }));
  }

  @Override
  void fetchAuthSign() {
    // On a "9999" reply the sign is stored before onSignReady, so authorize can be called from
    // that callback.
    addDisposable(shoppingApi.preLoginAliPay(
      (DisposableSubscriber) new ContextSubscriber(view.context()) {
        protected void handleResponse(AlipayQuickLoginSignRes response) {
          if (TextUtils.equals("9999", response.errCode)) {
            authSign = response.sign;
            view.onSignReady();
          } else {
            view.showMsg(response.errMsg);
          }
        }

        @Override
        protected void onSuccess(BaseResponse data) {
            handleResponse((AlipayQuickLoginSignRes) data);
        }

        @Override
        protected void onFailure(String tag, String msg) {
          if (view != null) {
            view.showMsg(msg);
          }
        }
      }));
  }

  @Override
  void authorize(AuthTask authTask) {
    // The sign from fetchAuthSign is sent with the task, and the result arrives in onNext as a
    // Map.
    addDisposable(shoppingApi.doAuth(authTask, authSign, new DisposableSubscriber() {
      @Override
      public void onNext(Object o) {
        handleAuthResult((Map) o);
      }

      public void handleAuthResult(Map response) {
        AuthResult authResult = new AuthResult(response, true);
        String resultStatus = authResult.getResultStatus();
        if (view != null) {
          // Both status "9000" and result code "200" must match. Any other pair shows a generic
          // load error and leaves authCode unchanged.
          if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            authCode = authResult.getAuthCode();
            view.onAuthSuccess();
          } else {
            view.showMsg(view.context().getString(R.string.txt_loaded_info_error));
          }
        }
      }

      @Override
      public void onError(Throwable t) {
        if (view != null) {
          // ServiceErrorHandel turns the throwable into the message text the view shows.
          view.showMsg(ServiceErrorHandel.dealError(t));
        }
      }

      @Override
      public void onComplete() {

      }
    }));
  }

  @Override
  void bindAlipay(String deliveryToken) {
    // Sends the code stored by authorize together with the delivery token and the fixed channel
    // name "alipay".
    addDisposable(shoppingApi.quickLogin(authCode, deliveryToken, "alipay", new ContextSubscriber(view.context()) {
        protected void handleResponse(commonRes response) {
          if (view != null) {
            if (TextUtils.equals("9999", response.errCode)) {
              view.onBindSuccess();
            } else {
              view.showMsg(response.errMsg);
            }
          }
        }

        @Override
        protected void onSuccess(BaseResponse data) {
            handleResponse((commonRes) data);
        }

        @Override
        protected void onFailure(String tag, String msg) {
          if (view != null) {
            view.showMsg(msg);
          }
        }
      }));
  }

  @Override
  void loadUrl(String key) {
    // The key is sent as given, and on "9999" the returned configUrl goes to the view.
    addDisposable(shoppingApi.getSystemUrl(key, new ContextSubscriber(view.context()) {
        protected void handleResponse(getUrlRes response) {
          if (view != null) {
            if (TextUtils.equals("9999", response.errCode)) {
              view.showConfigUrl(response.configUrl);
            } else {
              view.showMsg(response.errMsg);
            }
          }
        }

        @Override
        protected void onSuccess(BaseResponse data) {
            handleResponse((getUrlRes) data);
        }

        @Override
        protected void onFailure(String tag, String msg) {
          if (view != null) {
            view.showMsg(msg);
          }
        }
      }));
  }

  public void saveHistory(String record) {
    // TextUtils.isEmpty covers both null and "", so blank searches leave the history unchanged.
    if (!TextUtils.isEmpty(record)) {
      historyStore.saveSearchHistory(record);
    }
  }
}
