/*
 * Runs four repository requests for the screen and turns each reply into a view callback. A reply
 * counts as success only when errCode is 9999. On success, user info is cached in AppUserInfoUitl
 * before showUserInfo, and the status string is stored through AppConfig.setAccessToken before
 * updateRightsVisibility reads it back. Each reply handler checks view for null, since the view
 * can be detached before the reply arrives. loadUserInfo, loadCustomerService and loadSystemStatus
 * hand their subscriptions to addDisposable.
 */
package com.app.shanghai.metro.ui.mine;

import android.text.TextUtils;

import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.ContextSubscriber;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.ShowMenuRsp;
import com.app.shanghai.metro.output.SystemRsp;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

public class MinePresenterImpl extends MineContract.MinePresenter {
  /**
   * Source of every request; it is supplied through the constructor by MinePresenterImpl_Factory.
   */
  private final MetroRepository repository;

  public MinePresenterImpl(MetroRepository repository) {
    this.repository = repository;
  }

  public void loadUserInfo() {
    // view.context() is read as the request starts, so this and the other loads must be called
    // only while a view is attached.
    addDisposable(
        repository.postGetUserInfo(
            new ContextSubscriber(view.context()) {
              @Override
              protected void onSuccess(BaseResponse response) {
                handleUserInfo((GetUserInfoRes) response);
              }

              @Override
              protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                }
              }

              protected void handleUserInfo(GetUserInfoRes rsp) {
                if (view != null) {
                  // Non-9999 replies are ignored, so the fragment keeps whatever it drew from the
                  // cache.
                  if (TextUtils.equals("9999", rsp.errCode)) {
                    AppUserInfoUitl.getInstance().saveUserInfo(rsp);
                    view.showUserInfo(rsp);
                  }
                }
              }
            }));
  }

  @Override
  void loadCustomerService() {
    addDisposable(
        repository.getSystemUrl(
            "customerservices",
            new ContextSubscriber(view.context()) {
              @Override
              protected void onSuccess(BaseResponse response) {
                handleCustomerServiceUrl((getUrlRes) response);
              }

              @Override
              protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                  view.showMsg(errMsg);
                }
              }

              protected void handleCustomerServiceUrl(getUrlRes rsp) {
                if (view != null) {
                  // Success opens the returned configUrl; any other code shows the server's errMsg
                  // instead.
                  if (TextUtils.equals("9999", rsp.errCode)) {
                    view.openCustomerService(rsp.configUrl);
                  } else {
                    view.showMsg(rsp.errMsg);
                  }
                }
              }
            }));
  }

  void loadMenu() {
    repository.getShowMenu(
        new BaseObserver(this.view) {
          @Override
          protected void onSuccess(BaseResponse response) {
            handleMenu((ShowMenuRsp) response);
          }

          protected void handleMenu(ShowMenuRsp rsp) {
            // rsp.data is passed straight through as the isOldWallet flag.
            if (view != null && StringUtils.equals(rsp.errCode, "9999")) {
              view.onWalletCheckResult(rsp.data);
            }
          }

          @Override
          protected void onFailure(String errCode, String errMsg) {}
        });
  }

  void loadSystemStatus() {
    addDisposable(
        repository.getCouponPackConfig(
            new ContextSubscriber(view.context()) {
              @Override
              protected void onSuccess(BaseResponse response) {
                handleSystemStatus((SystemRsp) response);
              }

              @Override
              protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                  view.onError(errMsg);
                }
              }

              protected void handleSystemStatus(SystemRsp rsp) {
                if (view != null) {
                  if ("9999".equals(rsp.errCode)) {
                    // Stored before the callback because updateRightsVisibility compares this
                    // value with on; reversing the two lines would read the previous status.
                    AppConfig.setAccessToken(rsp.status);
                    view.updateRightsVisibility();
                  }
                }
              }
            }));
  }
}
