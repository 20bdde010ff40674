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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.IntentNavigator;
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
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.wxapi.WXMiniProgramAtivity;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;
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
        Screens.awaitShown(main, "乘客");
        assertEquals("乘客", Screens.text(main, R.id.tv_nick_name));
        assertEquals(text(R.string.my_wallet), Screens.text(main, R.id.tv_my_wallet));
    }

    @Test
    public void customerServiceOpensItsPage() throws Exception {
        tap(main, R.id.tv_feed_back);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1/help/index.html", h5Url(started(main)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBuildingAccessCardShowsItsCodes() throws Exception {
        tap(main, R.id.tv_exen_function);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        IntelligentBuildingActivity card = next(main, IntelligentBuildingActivity.class);
        ViewPager pages = card.findViewById(R.id.view_pager);
        // each page shows its entrance and the QR image of its code
        Screens.awaitShown(card, "东门");
        assertEquals(2, pages.getAdapter().getCount());
        assertAccessPage(card, pages, "东门", "AC100000000001");
        // the user swipes to the next page
        pages.setCurrentItem(1, false);
        Screens.awaitShown(card, "西门");
        assertAccessPage(card, pages, "西门", "AC100000000002");
    }

    @Test
    public void aUserWithoutABuildingAccessCardIsToldSo() throws Exception {
        signIn("13900139000", "secret2");
        tap(main, R.id.tv_exen_function);
        await(() -> Screens.hasDialogWith(R.id.tv_title));
        assertEquals(text(R.string.newsver_no_open_other_title), Screens.text(Screens.dialogWith(R.id.tv_title).findViewById(R.id.tv_title)));
    }

    private static void assertAccessPage(Activity card, ViewPager pages, String entrance, String accessCode) throws Exception {
        assertTrue(Screens.shown(card).contains(entrance));
        // the page in sight
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) page = pages.getChildAt(i);
        }
        assertEquals(entrance, Screens.text(page.findViewById(R.id.tv_entrance_name)));
        ImageView image = page.findViewById(R.id.iv_qrcode);
        assertTrue("no QR code on the page of " + entrance, image.isShown() && image.getWidth() > 0);
        // the QR image, faded in over the placeholder, reads as the entrance's access code
        await(() -> image.getDrawable() instanceof TransitionDrawable);
        Drawable shown = ((TransitionDrawable) image.getDrawable()).getDrawable(1);
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        shown.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        assertEquals(accessCode, new QRCodeReader().decode(read, hints).getText());
    }

    @Test
    public void myAchievementsAndTheirSharePage() throws Exception {
        tap(main, R.id.tv_menber);
        MyAchievenemtActivity achievements = next(main, MyAchievenemtActivity.class);
        RecyclerView grid = achievements.findViewById(R.id.recy_basic);
        await(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals("Achievements earned: 2", Screens.text(achievements, R.id.tv_count));
        tap(achievements, R.id.tv_right_title);
        MyAchievenemtDetailActivity share = next(achievements, MyAchievenemtDetailActivity.class);
        assertTrue(Screens.text(share, R.id.tv_count).contains("2"));

        // share to WeChat, which this device does not have
        Screens.tapRow(share, R.id.recy_share, "微信", 0);
        assertEquals(text(R.string.weixin_not_install), awaitToast(text(R.string.weixin_not_install)));

        // another user's own: none of the three earned yet
        signIn("13900139000", "secret2");
        tap(main, R.id.tv_menber);
        MyAchievenemtActivity theirs = next(main, MyAchievenemtActivity.class);
        Screens.awaitShown(theirs, "0/3");
        assertTrue(Screens.text(theirs, R.id.tv_current_progress).contains("0/3"));
        // and shares them: none to show, the share targets there all the same
        tap(theirs, R.id.tv_right_title);
        MyAchievenemtDetailActivity none = next(theirs, MyAchievenemtDetailActivity.class);
        assertTrue(Screens.text(none, R.id.tv_count).contains("0"));
        assertTrue(Screens.shown(none).contains("微信"));
    }

    @Test
    public void myCouponsAreListed() throws Exception {
        await(() -> main.findViewById(R.id.lay_my_rights).isShown());
        tap(main, R.id.lay_my_rights);
        MyRightsInterestsActivity rights = next(main, MyRightsInterestsActivity.class);
        RecyclerView coupons = rights.findViewById(R.id.couponList);
        await(() -> coupons.getAdapter().getItemCount() > 0);
        assertTrue(coupons.getAdapter().getItemCount() > 0);
        // the discount coupon's card reads its discount (8.5 tenths, i.e. 15% off) and how it was issued
        Screens.layout(rights.getWindow().getDecorView());
        View discount = coupons.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("乘车折扣券", Screens.text(discount.findViewById(R.id.couponName)));
        assertEquals("8.5/10 of the fare", Screens.text(discount.findViewById(R.id.couponValue)) + Screens.text(discount.findViewById(R.id.couponDiscount)));
        assertEquals(String.format(text(R.string.coupon_grant_type), "系统发放"), Screens.text(discount.findViewById(R.id.grantType)));

        // the second tab
        tap(((ViewGroup) ((ViewGroup) rights.findViewById(R.id.slidingTab)).getChildAt(0)).getChildAt(1));
        RecyclerView lotteries = rights.findViewById(R.id.lotteryList);
        await(() -> lotteries.getAdapter().getItemCount() > 0);
        Screens.layout(rights.getWindow().getDecorView());
        View details = lotteries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coupon_details);
        // the pager slides over to the tab as it is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        await(() -> {
            rights.getWindow().getDecorView().draw(canvas);
            details.getLocationInWindow(at);
            return at[0] >= 0 && at[0] < 1080;
        });
        String prizes = Screens.shown(rights);
        assertTrue(prizes, prizes.contains("观光厅门票折扣券") && !prizes.contains("乘车折扣券"));
        tap(details);
        MyLotteriesDetailsActivity detail = next(rights, MyLotteriesDetailsActivity.class);
        assertEquals("站内咖啡立减券", Screens.text(detail, R.id.tv_title));

        // the ride coupons' tab lists the ride coupons alone
        tap(((ViewGroup) ((ViewGroup) rights.findViewById(R.id.slidingTab)).getChildAt(0)).getChildAt(0));
        await(() -> {
            rights.getWindow().getDecorView().draw(canvas);
            return !Screens.shown(rights).contains("站内咖啡立减券");
        });
        String ride = Screens.shown(rights);
        assertTrue(ride, ride.contains("乘车满减券") && !ride.contains("站内咖啡立减券"));
    }

    @Test
    public void theCouponBadgeTakenOffAScreenIsPutBackInItsPlace() throws Exception {
        // the badge shows only once the user's coupon count has come
        await(() -> main.findViewById(R.id.tv_mine_count).isShown());
        MyLotteriesDetailsActivity detail = open(MyLotteriesDetailsActivity.class);
        ViewGroup content = detail.findViewById(android.R.id.content);
        View badge = content.getChildAt(content.getChildCount() - 1);
        assertTrue(badge.isShown());
        // taken off the way a screen does on stop, then put back the way this one does on resume
        FloatViewManager.getInstance().unregister(detail);
        assertFalse(badge.getParent() == content);
        FloatViewManager.getInstance().restore();
        FloatViewManager.getInstance().show();
        assertTrue(badge.getParent() == content && badge.isShown());
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) badge.getLayoutParams()).gravity);
    }

    @Test
    public void myUsedCouponsAreListedApart() throws Exception {
        MyRightsInterestsNoConpusActivity used = Screens.openFrom(from -> IntentNavigator.openMyRightsNoCompus(from, 0),
                MyRightsInterestsNoConpusActivity.class);
        String shown = Screens.drawnUntilShown(used, "周末乘车立减券");
        assertFalse(shown, shown.contains("乘车折扣券"));
    }

    @Test
    public void anotherUserHasNoCouponsYet() throws Exception {
        // the first user's unread coupon marks the tab
        await(() -> main.findViewById(R.id.tv_mine_count).isShown());
        signIn("13900139000", "secret2");
        Screens.App.settle();
        assertFalse(main.findViewById(R.id.tv_mine_count).isShown());
        tap(main, R.id.lay_my_rights);
        MyRightsInterestsActivity rights = next(main, MyRightsInterestsActivity.class);
        Screens.App.settle();
        assertEquals(0, ((RecyclerView) rights.findViewById(R.id.couponList)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) rights.findViewById(R.id.lotteryList)).getAdapter().getItemCount());
        assertTrue(rights.findViewById(R.id.emptyLayout).isShown());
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
    public void theLogOutQuestionReadsOnItsCardAndCancelKeepsMeSignedIn() throws Exception {
        tap(main, R.id.ivSettings);
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings, R.id.tv_logon_out);
        Dialog question = Screens.dialogWith(R.id.tv_sure);
        int card = ((ColorDrawable) question.findViewById(R.id.dialog_layout).getBackground()).getColor();
        int[][] words = {{R.id.tv_title, R.string.prompt}, {R.id.tv_msg, R.string.dialog_logonout_msg},
                {R.id.tv_cancel, R.string.cancel}, {R.id.tv_sure, R.string.confirm}};
        for (int[] word : words) {
            TextView view = question.findViewById(word[0]);
            assertEquals(text(word[1]), Screens.text(view));
            // the dialog theme's own light grey (#BEBEBE) reads at 1.8:1 on the white card
            assertTrue(text(word[1]), ColorUtils.calculateContrast(view.getCurrentTextColor(), card) > 2.5);
        }

        tap(question.findViewById(R.id.tv_cancel));
        assertFalse(question.isShowing());
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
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
        assertEquals(text(R.string.page_model), Screens.text(display, R.id.tv_page));
    }

    @Test
    public void pushSettingsLoadAndSave() throws Exception {
        tap(main, R.id.ivSettings);
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings, R.id.lay_push_setting);
        PushSettingActivity push = next(settings, PushSettingActivity.class);
        Screens.awaitShown(push, "22:00");
        assertEquals("22:00", Screens.text(push, R.id.tv_start_time));
        assertTrue(((CompoundButton) push.findViewById(R.id.tg_disturb)).isChecked());
        // the quiet hours start an hour later: the hour wheel dragged up a row and confirmed
        tap(push, R.id.tv_start_time);
        View hour = Screens.dialogWith(R.id.wheel_hour).findViewById(R.id.wheel_hour);
        Screens.layout(hour.getRootView());
        float row = hour.getHeight() / 5f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            hour.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 2 * row : row, 0));
        }
        tap(Screens.dialogWith(R.id.wheel_hour).findViewById(R.id.btn_picker_sure));
        assertEquals("23:00", Screens.text(push, R.id.tv_start_time));
        await(() -> "23:00".equals(SharedPrefUtils.getSpInstance().getProp(push, "push_startTime")));
        assertEquals("23:00", SharedPrefUtils.getSpInstance().getProp(push, "push_startTime"));
        tap(push, R.id.tg_disturb);
        await(() -> "0".equals(SharedPrefUtils.getSpInstance().getProp(push, "push_noDisturb")));
        assertEquals("0", SharedPrefUtils.getSpInstance().getProp(push, "push_noDisturb"));

        // another user's own settings: no quiet hours
        signIn("13900139000", "secret2");
        PushSettingActivity theirs = open(PushSettingActivity.class);
        Screens.App.settle();
        assertFalse(((CompoundButton) theirs.findViewById(R.id.tg_disturb)).isChecked());
        assertFalse(theirs.findViewById(R.id.push_time).isShown());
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
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WXMiniProgramAtivity.class.getName(), found.activityInfo.name);
        link.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        WXMiniProgramAtivity screen = open(WXMiniProgramAtivity.class, link);
        assertTrue(screen.isFinishing());
        assertEquals("打开失败，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
