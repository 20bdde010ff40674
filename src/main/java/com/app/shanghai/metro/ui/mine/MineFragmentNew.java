/*
 * Shows the user's nickname, avatar, wallet entry and rights/coupon section, and routes each menu
 * tap to another screen or to a presenter request. Each time the fragment becomes visible, it asks
 * the presenter for system status. When the user is logged in and online, it also asks for fresh
 * user info, after first drawing whatever user is cached in AppUserInfoUitl. The presenter answers
 * through showUserInfo, updateRightsVisibility, openCustomerService and onWalletCheckResult.
 * EventBus events can later reset the view to the logged-out look or reload the avatar. mPresenter
 * is dereferenced in createPresenter and onVisibilityChanged, so the injector must have filled it
 * by then.
 */
package com.app.shanghai.metro.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.AppConfig;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragmentNew extends BaseFragment implements MineContract.MineView {

    /**
     * Assigned by MineFragmentNew_MembersInjector; it must be non-null before createPresenter,
     * onVisibilityChanged or any click handler runs, since each dereferences it without a check.
     */
    MinePresenterImpl mPresenter;

    @BindView(R.id.img_user_head)
    ImageView mImgUserHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_tickets_record)
    TextView tvTicketsRecord;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_volunteer)
    TextView tvVolunteer;
    @BindView(R.id.tv_lost_and_found)
    TextView tvLostAndFound;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.tv_about_info)
    TextView tvAboutInfo;
    @BindView(R.id.tv_menber)
    TextView tvMenber;
    @BindView(R.id.tv_trip_remind)
    TextView tvTripRemind;
    @BindView(R.id.tv_my_wallet)
    TextView mTvMyWallet;
    @BindView(R.id.lay_user_info)
    LinearLayout layUserInfo;
    @BindView(R.id.lay_miles)
    FrameLayout layMiles;
    @BindView(R.id.lay_my_rights)
    TextView layMyRights;
    @BindView(R.id.view_my_rights)
    View viewMyRights;
    @BindView(R.id.view_my_rights_bottom)
    View viewMyRightsBottom;
    @BindView(R.id.tv_exen_function)
    TextView tvExenFunction;
    @BindView(R.id.ic_know_ledge)
    ImageView icKnowLedge;
    @BindView(R.id.rl_my_rights)
    RelativeLayout rl_my_rights;
    @BindView(R.id.tv_ticket_count)
    TextView tv_ticket_count;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void initBeforeLayout() {
        // Runs before the layout is built, ahead of createPresenter, which needs mPresenter
        // already set.
        getComponent(ActivityVisitor.class).visitMineNew(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so requests started later find a
        // non-null view and can call view.context().
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void handleArguments(Bundle savedState) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // The cached user is read before any request starts, so the screen can render from local
        // state while the refresh runs.
        GetUserInfoRes userInfoRes = AppUserInfoUitl.getInstance().getUserInfo();
        // Status is requested on every visibility change, logged in or not; its reply stores the
        // status and then calls updateRightsVisibility.
        mPresenter.loadSystemStatus();
        super.onVisibilityChanged(isVisible);
        // Both login and activity.mNetStatus are required for a network refresh. Otherwise only
        // the cache is used, and with no cache the view falls back to resetUserInfo.
        if (AppUserInfoUitl.getInstance().isLogin() && activity.mNetStatus) {
            if (userInfoRes != null) {
                showUserInfo(userInfoRes);
            }
            // On a 9999 reply, the presenter caches the new user and calls showUserInfo again,
            // overwriting what the cache drew above.
            mPresenter.loadUserInfo();
        } else {
            if (userInfoRes != null) {
                showUserInfo(userInfoRes);
            } else {
                resetUserInfo();
            }
        }
    }

    @Override
    public void showUserInfo(GetUserInfoRes res) {
        GetUserInfoRes mUserInfoRes=res;
        // A reply whose isOpenMetropay is null is replaced by the cached user; if nothing is
        // cached, the method returns without touching the views.
        if (mUserInfoRes.isOpenMetropay == null) {
            mUserInfoRes= AppUserInfoUitl.getInstance().getUserInfo();
            if (mUserInfoRes == null) {
                return;
            }
        }

        // Shows the login prompt for an empty nickname or one ending in the text null, e.g. a name
        // assembled from a null part.
        if (TextUtils.isEmpty(mUserInfoRes.nickname) || mUserInfoRes.nickname.endsWith("null")) {
            mTvNickName.setText(getString(R.string.login_text));
        } else {
            mTvNickName.setText(mUserInfoRes.nickname);
        }

        // Only the exact string 1 shows the wallet entry and the divider below the rights row; any
        // other value, including null, hides the wallet entry.
        if (TextUtils.equals("1", mUserInfoRes.isOpenMetropay)) {
            mTvMyWallet.setVisibility(View.VISIBLE);
            viewMyRightsBottom.setVisibility(View.VISIBLE);
        } else {
            mTvMyWallet.setVisibility(View.GONE);
        }

        // A resize query is appended so the avatar is fetched fitted within 100 by 100 before the
        // circular load.
        ImageLoader2.loadCircle(activity, mImgUserHead, mUserInfoRes.avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100");
        // The member entry and the parent row of tvExenFunction are shown whenever user info is
        // drawn; resetUserInfo hides that row again.
        tvMenber.setVisibility(View.VISIBLE);
        ((LinearLayout) tvExenFunction.getParent()).setVisibility(View.VISIBLE);
    }

    @Override
    public void openCustomerService(String url) {
        // Opens the URL the presenter fetched with the customerservices key, with an empty title.
        IntentNavigator.openH5Page(activity, "", url);
    }

    @Override
    public void onWalletCheckResult(boolean isOldWallet) {
        // The flag is the data field of the menu reply: true opens the building page, false shows
        // a one-button notice dialog.
        if (isOldWallet) {
            IntentNavigator.openIntelligentBuilding(activity);
        } else {
            new MessageDialog(activity, getString(R.string.newsver_no_open_other_title), getString(R.string.know_text), false, null).show();
        }
    }

    @Override
    public void updateRightsVisibility() {
        if (AppUserInfoUitl.getInstance().isLogin()) {
            // The access token here holds the status string stored by loadSystemStatus; only the
            // value on reveals the rights row.
            if (StringUtils.equals(AppConfig.getAccessToken(), "on")) {
                layMyRights.setVisibility(View.VISIBLE);
                rl_my_rights.setVisibility(View.VISIBLE);
                viewMyRights.setVisibility(View.VISIBLE);
                // Runs after rl_my_rights is made visible, because updateTicketCount only shows
                // the badge while that row is visible.
                updateTicketCount();
            }
        } else {
            // A logged-out user always loses the rights label, row and divider, whatever the
            // stored status.
            layMyRights.setVisibility(View.GONE);
            rl_my_rights.setVisibility(View.GONE);
            viewMyRights.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        // Reached from loadSystemStatus failures; the server message is shown as a toast.
        showToast(msg);
    }

    @OnClick({R.id.tv_tickets_record, R.id.tv_order, R.id.tv_collection, R.id.tv_address, R.id.tv_volunteer, R.id.tv_lost_and_found, R.id.tv_feed_back,
            R.id.tv_about_info, R.id.tv_menber, R.id.tv_trip_remind, R.id.tv_my_wallet, R.id.lay_user_info, R.id.lay_my_rights, R.id.tv_exen_function, R.id.ic_know_ledge,
            604963816, 604963821})
    public void onClick(View v) {
        // Most entries check the network first, which toasts when offline, and then send
        // logged-out users to login instead of their target screen.
        switch (v.getId()) {
            case R.id.tv_collection:
                if (checkNetworkAvailable()) {
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        IntentNavigator.openCollection(activity);
                    } else {
                        IntentNavigator.openLogin(activity);
                    }
                }
                break;
            case R.id.tv_address:
                // Only the logged-out case navigates from the address entry, and it goes to login.
                if (checkNetworkAvailable() && !AppUserInfoUitl.getInstance().isLogin()) {
                    IntentNavigator.openLogin(activity);
                }
                break;
            case R.id.tv_feed_back:
                if (checkNetworkAvailable()) {
                    // The presenter fetches the URL and then calls openCustomerService, or shows
                    // the server message on failure.
                    mPresenter.loadCustomerService();
                }
                break;
            case R.id.tv_about_info:
                IntentNavigator.openAboutInfo((Context) activity);
                break;
            case 604963816:
                IntentNavigator.openSettings(activity);
                break;
            case R.id.tv_exen_function:
                // The menu reply arrives in onWalletCheckResult, which picks between the building
                // page and the notice dialog.
                mPresenter.loadMenu();
                break;
            case R.id.ic_know_ledge:
                IntentNavigator.openH5Page(activity, "", "http://app.example/p/q/k1r8h3my?test=true&debug=true");
                break;
            case 604963821:
                IntentNavigator.openCommon(activity);
                break;

            case R.id.tv_menber:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // A tracking event is recorded before navigating, then a click statistic is
                    // logged with the achievement and mine position codes.
                    MobUtil.myAchive(activity, "\u6211\u7684\u6210\u5c31");
                    IntentNavigator.openAchievement(activity);
                    JiCeUtil.getInstance().clickStatistics(activity, JiCeUtil.JiCePositionCode.Achievenment.getPositionCode(), JiCeUtil.JiCePositionCode.Mine.getPositionCode());
                } else {
                    IntentNavigator.openLogin(activity);
                }
                break;
            case R.id.tv_trip_remind:
                if (checkNetworkAvailable()) {
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        IntentNavigator.openTripRemind(activity);
                    } else {
                        IntentNavigator.openLogin(activity);
                    }
                }
                break;
            case R.id.tv_my_wallet:
                if (checkNetworkAvailable()) {
                    // Old wallets open the local wallet screen; any other wallet opens the
                    // other-city wallet for the current QR type.
                    if (AppUserInfoUitl.getInstance().isOldWallet()) {
                        IntentNavigator.openMyWallet(activity);
                    }else {
                        IntentNavigator.openOtherCityWallet(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                    }
                }

                break;
            case R.id.lay_user_info:
                if (checkNetworkAvailable()) {
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        IntentNavigator.openUserInfo(activity);
                    } else {
                        IntentNavigator.openLogin(activity);
                    }
                }
                break;
            case R.id.lay_my_rights:
                IntentNavigator.openMyRightsInterests(activity);
                break;
            case R.id.tv_lost_and_found:
                IntentNavigator.openLostFind(activity);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState checkState) {
        // Only an unchecked toggle state acts, resetting the screen to the logged-out look; a
        // checked state is ignored here.
        if (!checkState.checked) {
            resetUserInfo();
        }
    }

    /**
     * Undoes what showUserInfo and updateRightsVisibility reveal: it hides the wallet, rights
     * label, row and both dividers, and the extra-function row. It also restores the default
     * avatar and the not-logged-in text.
     */
    public  void resetUserInfo(){
        mTvNickName.setText(getString(R.string.not_login_text));
        mTvMyWallet.setVisibility(View.GONE);
        mImgUserHead.setImageResource(R.mipmap.ic_default_user_photo);
        viewMyRights.setVisibility(View.GONE);
        layMyRights.setVisibility(View.GONE);
        rl_my_rights.setVisibility(View.GONE);
        viewMyRightsBottom.setVisibility(View.GONE);
        ((LinearLayout) tvExenFunction.getParent()).setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeImage(EventModels.TitleEvent titleEvent) {
        // A title of 1 refetches user info, which redraws the avatar; any other title puts back
        // the default photo.
        if (titleEvent.title.equals("1")) {
            mPresenter.loadUserInfo();
        } else {
            mImgUserHead.setImageResource(R.mipmap.ic_default_user_photo);
        }
    }

    /**
     * 检测网络状态
     *
     * @return true 表示有网络
     */
    public boolean checkNetworkAvailable() {
        // The network error toast is shown here, so callers only branch on the result and show
        // nothing themselves.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.network_abnormal));
            return false;
        }
        return true;
    }

    @Override
    public void onPauseChanged(boolean paused) {
        super.onPauseChanged(paused);

        // Page start and end are reported under the name mine and pair up across each resume and
        // pause.
        if (paused) {
            MobclickAgent.onPageEnd("mine");
        } else {
            MobclickAgent.onPageStart("mine");
        }
    }

    private void updateTicketCount() {
        // A count of 0 hides the badge. Larger counts are capped at 99, e.g. 150 shows 99 and 42
        // shows 42. While the rights row is hidden, the badge keeps its previous state.
        if (AppUserInfoUitl.getInstance().getUserCoupon() == 0) {
            tv_ticket_count.setVisibility(View.GONE);
        } else {
            if (rl_my_rights.getVisibility() == View.VISIBLE) {
                tv_ticket_count.setVisibility(View.VISIBLE);
                tv_ticket_count.setText(AppUserInfoUitl.getInstance().getUserCoupon() > 99 ? "99" : AppUserInfoUitl.getInstance().getUserCoupon() + "");
            }
        }
    }
}
