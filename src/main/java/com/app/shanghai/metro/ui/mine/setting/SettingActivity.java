/*
 * Drives the settings screen: it shows or hides rows by login state, fills the version and
 * cache-size labels, persists the tgIsArrive toggle, and routes row clicks to other screens or to
 * SettingPresenter. Logout and upgrade checks run in the injected presenter, which answers through
 * onLogoutSuccess and showUpgradeDialog. Clearing the cache posts an EventBus notice that
 * onChangeImage handles to refresh the size label. Views come from SettingActivity_ViewBinding.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.android.security.upgrade.log.mainlink.MainLinkRecorder;
import com.alipay.mobile.android.security.upgrade.service.UpdateServices;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.DataCleanManager;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements PayTypeContract.PayTypeView {
    /**
     * These bound views are set by SettingActivity_ViewBinding and nulled on unbind, so they may
     * be used only while the views are bound.
     */
    @BindView(R.id.lay_modify)
    LinearLayout mModifyLayout;
    @BindView(R.id.lay_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.lay_check_upgrade)
    TextView mTvUpdateVersion;
    @BindView(R.id.tv_logon_out)
    TextView mTvLogonOut;

    @BindView(R.id.lay_pay_set)
    LinearLayout layPaySet;
    @BindView(R.id.lay_account_management)
    LinearLayout layAccountManagement;

    @BindView(R.id.tg_is_arrive)
    ToggleButton tgIsArrive;

    /**
     * Set by SettingActivity_MembersInjector during initInjector, and setPresenter dereferences
     * it, so injection must come first.
     */
    @Inject
    SettingPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitSetting(this);
    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.title_set));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // When logged in, the logout and account rows show, the password row depends on the
        // quick-login prop and the pay row depends on the user flag. When logged out, those three
        // rows hide, and mModifyLayout keeps its layout-defined visibility.
        if (AppUserInfoUitl.getInstance().isLogin()) {
            // Only the exact stored value "0" shows the password row, and any other value,
            // including the empty string set at logout, hides it.
            if (TextUtils.equals("0", SharedPrefUtils.getSpInstance().getProp(this, "isQuickLogin"))) {
                mModifyLayout.setVisibility(View.VISIBLE);
            } else {
                mModifyLayout.setVisibility(View.GONE);
            }
            mTvLogonOut.setVisibility(View.VISIBLE);

            // Only "1" shows the pay settings row.
            if(AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay.equals("1")){
                layPaySet.setVisibility(View.VISIBLE);
            }else{
                layPaySet.setVisibility(View.GONE);
            }
            layAccountManagement.setVisibility(View.VISIBLE);
        } else {
            mTvLogonOut.setVisibility(View.GONE);
            layPaySet.setVisibility(View.GONE);
            layAccountManagement.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mTvUpdateVersion.setText(String.format(getString(R.string.txt_new_func), AppInfoUtils.getVersionName(this)));
        // Computed once here, and only onChangeImage refreshes it later.
        mTvClearCache.setText(DataCleanManager.getCacheSize(getApplicationContext()));
        // Defaults to true when nothing is stored, so the toggle starts checked.
        boolean isArrive = SharePreferenceUtils.getBoolean("tgIsArrive", true);
        tgIsArrive.setChecked(isArrive);
        // Set after setChecked, so restoring the saved state writes nothing, and each later change
        // is saved at once.
        tgIsArrive.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharePreferenceUtils.putBoolean("tgIsArrive", isChecked);
        });

    }

    @Override
    public void onError(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each visit under the page name
        // setting.
        MobclickAgent.onPageStart("setting");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("setting");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.tv_pay_set, R.id.tv_pay_set_other_city, R.id.lay_modify_pwd, R.id.lay_push_setting,  R.id.lay_is_arrive, R.id.lay_clear_cache, R.id.lay_check_upgrade, R.id.tv_logon_out,
            R.id.lay_account_management, R.id.tv_language, R.id.lay_interface_display})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_set:
                IntentNavigator.openPaySet(this);
                break;
            case R.id.tv_pay_set_other_city:
                IntentNavigator.openPaySetOtherCity(this);
                break;
            case R.id.lay_modify_pwd:
                // Password change and push settings need a login; otherwise a dialog is shown
                // whose callback opens the login screen.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    IntentNavigator.openModifyPwd(SettingActivity.this);
                } else {
                    MessageDialog dialog = new MessageDialog(this,
                            getString(R.string.prompt), getString(R.string.dialog_msg_login), true, () -> {
                        IntentNavigator.openLogin(this);
                    });
                    dialog.show();
                }
                break;
            case R.id.lay_push_setting:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    IntentNavigator.openPushSetting(this);
                } else {
                    MessageDialog dialog = new MessageDialog(this,
                            getString(R.string.prompt), getString(R.string.dialog_msg_login), true, () -> {
                        IntentNavigator.openLogin(this);
                    });
                    dialog.show();
                }

                break;
            case R.id.lay_interface_display:
                IntentNavigator.openInterfaceDisplay(SettingActivity.this);
                break;

            case R.id.tv_language:
                IntentNavigator.openLanguage(this);
                break;

            case R.id.lay_account_management:
                IntentNavigator.openAccountManagement(this);
                break;
            case R.id.lay_clear_cache:
                MessageDialog dialog = new MessageDialog(this,
                        getString(R.string.prompt), getString(R.string.dialog_msg_clear_cache), true, () -> {
                    // Runs only after the user confirms. The cache size label is refreshed in
                    // onChangeImage, which the notice posted here reaches.
                    DataCleanManager.cleanApplicationData(getApplicationContext(), "");
                    EventBus.getDefault().post(new EventModels.NoticeEvent(getString(R.string.clear_cache_success)));
                });
                dialog.show();
                break;
            case R.id.lay_check_upgrade:
                // The presenter shows loading and answers with showUpgradeDialog or a message.
                presenter.checkAppUpgrade();
                break;
            case R.id.tv_logon_out:
                MessageDialog logonOutDialog = new MessageDialog(this,
                        getString(R.string.prompt), getString(R.string.dialog_logonout_msg), true, () -> {
                    // Runs before either logout path, so after a later login the password row
                    // stays hidden until a new value is stored.
                    SharedPrefUtils.getSpInstance().putProp(this, "isQuickLogin", "");
                    // When online, the server logout runs first and onLogoutSuccess follows from
                    // the presenter. When offline, the server call is skipped and local logout
                    // runs at once.
                    if (mNetStatus) {
                        presenter.logout();
                    } else {
                        onLogoutSuccess();
                    }

                });
                logonOutDialog.show();

                break;
        }

    }

    /**
     * Handles every NoticeEvent on the main thread, not only the cache-clear one, so each notice
     * re-reads the cache size before showing its text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeImage(EventModels.NoticeEvent event) {
        mTvClearCache.setText(DataCleanManager.getCacheSize(getApplicationContext()));
        ToastUtil.showToast(event.notice);
    }

    /**
     * Reached from the presenter's success callback, or directly when offline. User info is
     * cleared before ToggleState is posted, and finish closes the screen last.
     */
    @Override
    public void onLogoutSuccess() {
        mTvLogonOut.setVisibility(View.GONE);
        AppUserInfoUitl.getInstance().loginOut();
        BuriedPointUtil.getInstance().appToken("fail", "手动退出");
        EventBus.getDefault().post(new EventModels.ToggleState(false, true));
        finish();
    }

    /**
     * Any exception from the service lookup or the alert is caught, and then no dialog shows and
     * the CHECK_UPDATE record is not committed.
     */
    @Override
    public void showUpgradeDialog(ClientUpgradeRes res) {
        try {
            UpdateServices service = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .getExtServiceByInterface(UpdateServices.class.getName());
            // Returning true consumes every key event, so the back key cannot close the dialog.
            DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> true;
            Bundle extParams = new Bundle();
            extParams.putString("upgrade_dialog_from_where", "upgrade_from_about_check");
            // The regex matches a literal backslash followed by n, so a memo holding the two
            // characters backslash and n between words shows a line break there. A null or empty
            // memo becomes empty text.
            String memo = TextUtils.isEmpty(res.guideMemo) ? "" : res.guideMemo.replaceAll("\\\\n", "\n");
            service.alert(SettingActivity.this, getResources().getDrawable(R.drawable.alipay_logo),
                    getString(R.string.title_got_new_version), memo,
                    getString(R.string.ok), (dialog, which) -> {

                // OK passes the target version in a bundle, starts the download with the URL and
                // full MD5, caches the response for a retry, then resets the service's dialog
                // state. Cancel also resets it after dismissing.
                Bundle bundle = new Bundle();
                bundle.putString("update_version", res.upgradeVersion);
                service.update(res.downloadURL, res.fullMd5, false, bundle);
                service.updateCacheJustForRetry(res);
                service.reInitUpdateDialog();
            }, getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                service.reInitUpdateDialog();
            }, keyListener, false, extParams);

            // Reached only after alert returns normally.
            MainLinkRecorder.getInstance().endLinkRecordPhase("CHECK_UPDATE", "checkUpdate_Bombox_Time");
            MainLinkRecorder.getInstance().commitLinkRecord("CHECK_UPDATE");
        } catch (Exception e) {

        }
    }
}
