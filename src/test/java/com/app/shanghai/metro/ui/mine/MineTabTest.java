package com.app.shanghai.metro.ui.mine;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static com.app.shanghai.metro.ui.Screens.open;
import static com.app.shanghai.metro.ui.Screens.signIn;
import static com.app.shanghai.metro.ui.Screens.awaitToast;
import static com.app.shanghai.metro.ui.Screens.confirm;
import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.aboutinfo.AboutInfoAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtDetailActivity;
import com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity;
import com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivity;
import com.app.shanghai.metro.ui.mine.push.PushSettingActivity;
import com.app.shanghai.metro.ui.mine.setting.CommenActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.wxapi.WXMiniProgramAtivity;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The Mine tab's jobs for a signed-in user: each screen opened from the tab or from Settings the
 * way the app opens it, its data from the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public final Screens.App app = new Screens.App();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        signIn();
        SharePreferenceUtils.putInt("page", 1);
        main = open(MainActivity.class);
        tap(main, R.id.rl_tab_5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String h5Url(Intent intent) {
        assertEquals(H5ActivitiesActivity.class.getName(), intent.getComponent().getClassName());
        return ((Bundle) intent.getParcelableExtra("PARCELABLE")).getString("url");
    }

    @Test
    public void theTabShowsMyProfile() throws Exception {
        TextView name = main.findViewById(R.id.tv_nick_name);
        await(() -> "乘客".equals(name.getText().toString()));
        assertEquals("乘客", name.getText().toString());
        assertTrue(main.findViewById(R.id.tv_my_wallet).isShown());
    }

    @Test
    public void customerServiceOpensItsPage() throws Exception {
        tap(main, R.id.tv_feed_back);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1/help/index.html", h5Url(started(main)));
    }

    @Test
    public void theBuildingAccessCardShowsItsCodes() throws Exception {
        tap(main, R.id.tv_exen_function);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        IntelligentBuildingActivity card = next(main, IntelligentBuildingActivity.class);
        ViewPager pages = card.findViewById(R.id.view_pager);
        await(() -> pages.getAdapter().getCount() > 0);
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void myAchievementsAndTheirSharePage() throws Exception {
        tap(main, R.id.tv_menber);
        MyAchievenemtActivity achievements = next(main, MyAchievenemtActivity.class);
        RecyclerView grid = achievements.findViewById(R.id.recy_basic);
        await(() -> grid.getAdapter().getItemCount() > 0);
        tap(achievements, R.id.tv_right_title);
        MyAchievenemtDetailActivity share = next(achievements, MyAchievenemtDetailActivity.class);
        assertTrue(((TextView) share.findViewById(R.id.tv_count)).getText().toString().contains("2"));

        // share to WeChat (the sixth target), which this device does not have
        RecyclerView targets = share.findViewById(R.id.recy_share);
        Screens.layout(share.getWindow().getDecorView());
        targets.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(text(R.string.weixin_not_install), awaitToast(text(R.string.weixin_not_install)));
    }

    @Test
    public void myCouponsAreListed() throws Exception {
        await(() -> main.findViewById(R.id.lay_my_rights).isShown());
        tap(main, R.id.lay_my_rights);
        MyRightsInterestsActivity rights = next(main, MyRightsInterestsActivity.class);
        RecyclerView coupons = rights.findViewById(R.id.couponList);
        await(() -> coupons.getAdapter().getItemCount() > 0);
        assertTrue(coupons.getAdapter().getItemCount() > 0);

        ((ViewPager) rights.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView lotteries = rights.findViewById(R.id.lotteryList);
        await(() -> lotteries.getAdapter().getItemCount() > 0);
        Screens.layout(lotteries);
        tap(lotteries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coupon_details));
        MyLotteriesDetailsActivity detail = next(rights, MyLotteriesDetailsActivity.class);
        assertEquals("乘车立减券", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void settingsClearTheCacheAndCheckForUpdates() throws Exception {
        tap(main, R.id.ivSettings);
        SettingActivity settings = next(main, SettingActivity.class);
        File cached = new File(settings.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        tap(settings, R.id.lay_clear_cache);
        confirm();
        assertFalse(cached.exists());

        tap(settings, R.id.lay_check_upgrade);
        assertEquals(text(R.string.title_no_new_version), awaitToast(text(R.string.title_no_new_version)));
    }

    @Test
    public void chooseTheStartPage() throws Exception {
        tap(main, R.id.ivSettings);
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings, R.id.lay_interface_display);
        InterfaceDisplayActivity display = next(settings, InterfaceDisplayActivity.class);
        tap(display, R.id.rl_interface_display);
        tap(Screens.dialogWith(R.id.rb_page).findViewById(R.id.rb_page));
        assertEquals(0, SharePreferenceUtils.getInt("page"));
        assertEquals(text(R.string.page_model), ((TextView) display.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void pushSettingsLoadAndSave() throws Exception {
        tap(main, R.id.ivSettings);
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings, R.id.lay_push_setting);
        PushSettingActivity push = next(settings, PushSettingActivity.class);
        TextView start = push.findViewById(R.id.tv_start_time);
        await(() -> "22:00".equals(start.getText().toString()));
        ((CompoundButton) push.findViewById(R.id.tg_disturb)).setChecked(false);
        await(() -> "0".equals(SharedPrefUtils.getSpInstance().getProp(push, "push_noDisturb")));
        assertEquals("0", SharedPrefUtils.getSpInstance().getProp(push, "push_noDisturb"));
    }

    @Test
    public void feedbackOffersRatingAndSuggestions() throws Exception {
        tap(main, R.id.tvCommon);
        CommenActivity common = next(main, CommenActivity.class);
        tap(common, R.id.tv_suggestions);
        next(common, SuggestionTypeAct.class);
    }

    @Test
    public void aboutAndHelp() throws Exception {
        tap(main, R.id.tv_about_info);
        next(main, AboutInfoAct.class);
        tap(main, R.id.ic_know_ledge);
        assertTrue(h5Url(started(main)).startsWith("http://app.example/"));
    }

    @Test
    public void aMiniProgramLinkNeedsWeChat() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("metro://wxmini?userName=gh_1&path=pages/index"));
        link.setClass(RuntimeEnvironment.getApplication(), WXMiniProgramAtivity.class);
        WXMiniProgramAtivity screen = open(WXMiniProgramAtivity.class, link);
        assertTrue(screen.isFinishing());
        assertEquals("打开失败，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
