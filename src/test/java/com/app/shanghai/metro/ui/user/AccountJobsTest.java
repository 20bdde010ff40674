package com.app.shanghai.metro.ui.user;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static com.app.shanghai.metro.ui.Screens.open;
import static com.app.shanghai.metro.ui.Screens.signIn;
import static com.app.shanghai.metro.ui.Screens.awaitToast;
import static com.app.shanghai.metro.ui.Screens.confirm;
import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.Screens.type;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.account.AccountManagementNewActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.IdentityCardActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpNewPhoneActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpPhoneNumActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpSuccessActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeEnsureActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeReasonActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeSuccessActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity;
import com.app.shanghai.metro.ui.user.bind.BindPhoneActivity;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.ui.user.country.ChooseCountryActivity;
import com.app.shanghai.metro.ui.user.country.PinnedHeaderCountryEntity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;
import com.app.shanghai.metro.ui.user.register.UserRegisterActivity;
import com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account jobs, each started the way the app starts it, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final Screens.App app = new Screens.App();

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private UserLoginActivity openLogin() throws Exception {
        return open(UserLoginActivity.class);
    }

    private SettingActivity signedInSettings() throws Exception {
        signIn();
        return open(SettingActivity.class);
    }

    @Test
    public void passwordLogin() throws Exception {
        // a user other than the one the other tests sign in as, to their own account
        UserLoginActivity login = openLogin();
        type(login, R.id.et_id_card_reg, "13900139000");
        type(login, R.id.et_pass_word, "secret2");
        tap(login, R.id.tv_login);
        await(login::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());

        UserInfoActivity info = open(UserInfoActivity.class);
        assertThat(Screens.awaitShown(info, "乘客二"), containsString("乘客二"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        UserLoginActivity login = openLogin();
        type(login, R.id.et_id_card_reg, "13800138000");
        type(login, R.id.et_pass_word, "secret9");
        tap(login, R.id.tv_login);

        assertEquals("手机号或密码错误", awaitToast("手机号或密码错误"));
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        assertThat(smsLogin("13800138000", "乘客"), allOf(containsString("乘客"), not(containsString("乘客二"))));
        assertThat(smsLogin("13900139000", "乘客二"), containsString("乘客二"));
    }

    /** Signs in by SMS as the given mobile and returns what the user's info screen shows, once it shows the nickname. */
    private String smsLogin(String mobile, String nickname) throws Exception {
        VerificationLoginActivity sms = next(login(), VerificationLoginActivity.class);
        type(sms, R.id.et_phone, mobile);
        tap(sms, R.id.tv_getCode);
        await(() -> !sms.findViewById(R.id.tv_getCode).isEnabled());
        type(sms, R.id.et_code, "123456");
        tap(sms, R.id.tv_login);
        await(sms::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        return Screens.awaitShown(open(UserInfoActivity.class), nickname);
    }

    private UserLoginActivity login() throws Exception {
        UserLoginActivity login = openLogin();
        tap(login, R.id.tv_sms_login);
        return login;
    }

    @Test
    public void alipayLoginIsNotAuthorisedByTheSignInStandIn() throws Exception {
        UserLoginActivity login = openLogin();
        assertEquals(text(R.string.alipay_login), Screens.text(login, R.id.tv_network_retry));
        tap(login, R.id.tv_network_retry);
        assertEquals(text(R.string.authorization_fail), awaitToast(text(R.string.authorization_fail)));
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
    }

    @Test
    public void weChatLoginNeedsWeChat() throws Exception {
        UserLoginActivity login = openLogin();
        tap(login, R.id.tv_wx_login);
        assertEquals(text(R.string.weixin_is_not), awaitToast(text(R.string.weixin_is_not)));
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
    }

    /** The bank sign-in hands the login screen its auth code, as the sign-in app's result. */
    private static void bankLogin(UserLoginActivity login, String authCode) {
        tap(login, R.id.tv_bank_login);
        shadowOf(login).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("status_code", "00").putExtra("authcode", authCode));
    }

    @Test
    public void bankLoginSignsInTheUserOfTheCode() throws Exception {
        UserLoginActivity login = openLogin();
        bankLogin(login, "AUTH-200000");
        await(login::isFinishing);
        assertThat(Screens.awaitShown(open(UserInfoActivity.class), "乘客二"), containsString("乘客二"));
    }

    @Test
    public void bindPhoneAfterAQuickLogin() throws Exception {
        // an auth code of no user of the data: the new login is bound to a phone
        UserLoginActivity login = openLogin();
        bankLogin(login, "AUTH-900000");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        // the agreement shown beside the box links each title that follows the tip
        String shown = Screens.text(bind, R.id.tv_tips);
        Spanned tips = (Spanned) ((TextView) bind.findViewById(R.id.tv_tips)).getText();
        StringBuilder links = new StringBuilder();
        for (ClickableSpan link : tips.getSpans(0, tips.length(), ClickableSpan.class)) {
            links.append(tips.subSequence(tips.getSpanStart(link), tips.getSpanEnd(link))).append('|');
        }
        StringBuilder titles = new StringBuilder();
        Matcher title = Pattern.compile("《[^》]*》").matcher(shown.substring(text(R.string.tv_register_tips).length()));
        while (title.find()) {
            titles.append(title.group()).append('|');
        }
        assertEquals(2, tips.getSpans(0, tips.length(), ClickableSpan.class).length);
        assertEquals(titles.toString(), links.toString());
        type(bind, R.id.et_phone, "13900139000");
        tap(bind, R.id.tv_get_code);
        await(() -> !bind.findViewById(R.id.tv_get_code).isEnabled());
        type(bind, R.id.et_code, "000000");
        tap(bind, R.id.cb_register);
        tap(bind, R.id.tv_submit);
        assertEquals("验证码错误", awaitToast("验证码错误"));
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
        // the right code for a number of no account of the data
        type(bind, R.id.et_phone, "13600136000");
        type(bind, R.id.et_code, "123456");
        tap(bind, R.id.tv_submit);
        assertEquals("该手机号未注册", awaitToast("该手机号未注册"));
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
        type(bind, R.id.et_phone, "13900139000");
        tap(bind, R.id.tv_submit);
        await(bind::isFinishing);
        assertEquals("Sign-in: done", awaitToast("Sign-in: done"));
        assertThat(Screens.awaitShown(open(UserInfoActivity.class), "乘客二"), containsString("乘客二"));
    }

    @Test
    public void registerThenTheLoginScreenLogsIn() throws Exception {
        UserLoginActivity login = openLogin();
        tap(login, R.id.ll_register);
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        type(register, R.id.et_phone, "13800138000");
        tap(register, R.id.tv_getCode);
        assertEquals("该手机号已注册", awaitToast("该手机号已注册"));
        fillCodeForm(register, "13700137000", "123456", "secret3");
        await(login::isFinishing);
        assertTrue(register.isFinishing());
        assertThat(Screens.awaitShown(open(UserInfoActivity.class), "乘客三"), containsString("乘客三"));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        UserLoginActivity login = openLogin();
        tap(login, R.id.tv_forget_pwd);
        ForgotPwdActivity reset = next(login, ForgotPwdActivity.class);
        fillCodeForm(reset, "13900139000", "000000", "secret2");
        assertEquals("验证码错误", awaitToast("验证码错误"));
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_code, "123456");
        tap(reset, R.id.tv_submit);
        await(login::isFinishing);
        assertTrue(reset.isFinishing());
        assertThat(Screens.awaitShown(open(UserInfoActivity.class), "乘客二"), containsString("乘客二"));
    }

    private static void fillCodeForm(Activity form, String mobile, String code, String password) throws InterruptedException {
        type(form, R.id.et_phone, mobile);
        tap(form, R.id.tv_getCode);
        await(() -> !form.findViewById(R.id.tv_getCode).isEnabled());
        type(form, R.id.et_code, code);
        type(form, R.id.et_pass_word, password);
        tap(form, R.id.tv_submit);
    }

    @Test
    public void changeMyPassword() throws Exception {
        SettingActivity settings = signedInSettings();
        tap(settings, R.id.lay_modify_pwd);
        ModifyPwdActivity modify = next(settings, ModifyPwdActivity.class);
        type(modify, R.id.act_modify_pwd_et_old, "secret2");
        type(modify, R.id.act_modify_pwd_et_new, "Secret22");
        type(modify, R.id.act_modify_pwd_et_check, "Secret22");
        tap(modify, R.id.act_modify_pwd_tv_submit);
        assertEquals("原密码错误", awaitToast("原密码错误"));
        assertFalse(modify.isFinishing());
        type(modify, R.id.act_modify_pwd_et_old, "secret1");
        tap(modify, R.id.act_modify_pwd_tv_submit);
        await(modify::isFinishing);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), modify.isFinishing());
    }

    @Test
    public void chooseACountryCode() throws Exception {
        UserLoginActivity login = openLogin();
        tap(login, R.id.tv_country);
        Intent intent = started(login);
        ChooseCountryActivity chooser = open(ChooseCountryActivity.class, intent);
        Screens.awaitShown(chooser, "+852");
        Screens.tapRow(chooser, R.id.recy_country, "+852", 0);
        assertTrue(chooser.isFinishing());
        Intent picked = shadowOf(chooser).getResultIntent();
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, picked);
        String code = ((CountryRsp) ((PinnedHeaderCountryEntity) picked.getSerializableExtra("entity")).getData()).code;
        assertEquals("852", code);
        assertTrue(Screens.text(login, R.id.tv_country).endsWith("(+852)"));
    }

    @Test
    public void editMyNickname() throws Exception {
        signIn();
        UserInfoActivity info = open(UserInfoActivity.class);
        tap(info, R.id.tv_nick_name);
        TextView field = Screens.dialogWith(R.id.et_nick_name).findViewById(R.id.et_nick_name);
        tap(field);
        field.setText("小明");
        confirm();
        assertEquals(text(R.string.modify_success), awaitToast(text(R.string.modify_success)));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        SettingActivity settings = signedInSettings();
        tap(settings, R.id.lay_account_management);
        AccountManagementNewActivity account = next(settings, AccountManagementNewActivity.class);
        tap(account, R.id.tv_id);
        TieUpPhoneNumActivity current = next(account, TieUpPhoneNumActivity.class);
        tap(current, R.id.btn_next);
        IdentityCardActivity identity = next(current, IdentityCardActivity.class);
        type(identity, R.id.edit_id, "310101199202021236");
        tap(identity, R.id.btn_next);
        assertEquals("证件号码与账户实名信息不一致", awaitToast("证件号码与账户实名信息不一致"));
        assertEquals(null, shadowOf(identity).peekNextStartedActivity());
        type(identity, R.id.edit_id, "310101199001011234");
        tap(identity, R.id.btn_next);
        await(() -> shadowOf(identity).peekNextStartedActivity() != null);
        TieUpNewPhoneActivity phone = next(identity, TieUpNewPhoneActivity.class);
        type(phone, R.id.edit_phone, "13900139000");
        tap(phone, R.id.tv_get_code);
        type(phone, R.id.edit_code, "123456");
        tap(phone, R.id.btn_next);
        assertEquals("该手机号已注册", awaitToast("该手机号已注册"));
        type(phone, R.id.edit_phone, "13600136000");
        tap(phone, R.id.btn_next);
        await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        TieUpSuccessActivity done = next(phone, TieUpSuccessActivity.class);
        assertEquals("13600136000", Screens.text(done, R.id.tv_phone));
        tap(done, R.id.btn_next);
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(MainActivity.class.getName(), UserLoginActivity.class.getName())),
                new java.util.HashSet<>(java.util.Arrays.asList(started(done).getComponent().getClassName(), started(done).getComponent().getClassName())));
    }

    @Test
    public void cancelMyAccount() throws Exception {
        SettingActivity settings = signedInSettings();
        tap(settings, R.id.lay_account_management);
        AccountManagementNewActivity account = next(settings, AccountManagementNewActivity.class);
        tap(account, R.id.tv_unsubscribe);
        UnSubscribeActivity start = next(account, UnSubscribeActivity.class);
        tap(start, R.id.btn_next);
        IdentityCardActivity identity = next(start, IdentityCardActivity.class);
        type(identity, R.id.edit_id, "310101199001011234");
        tap(identity, R.id.btn_next);
        await(() -> shadowOf(identity).peekNextStartedActivity() != null);
        UnSubscribeReasonActivity reason = next(identity, UnSubscribeReasonActivity.class);
        tap(reason, R.id.tv_skip);
        UnSubscribeEnsureActivity ensure = next(reason, UnSubscribeEnsureActivity.class);
        tap(ensure, R.id.btn_next);
        await(() -> shadowOf(ensure).peekNextStartedActivity() != null);
        UnSubscribeSuccessActivity done = next(ensure, UnSubscribeSuccessActivity.class);
        tap(done, R.id.btn_next);
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), started(done).getComponent().getClassName());
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity settings = signedInSettings();
        tap(settings, R.id.tv_logon_out);
        confirm();
        await(settings::isFinishing);
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
    }

    @Test
    public void aCodeButtonOffersANewCodeOnceItsCountdownEnds() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            VerificationLoginActivity sms = next(login(), VerificationLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY", "LK100000");
            bundle.putString("TYPE", "wechat");
            UserLoginActivity login = openLogin();
            IntentNavigator.openBindPhoneWithBundle(login, bundle);
            BindPhoneActivity bind = next(login, BindPhoneActivity.class);
            for (Activity screen : new Activity[] {sms, bind}) {
                int button = screen == sms ? R.id.tv_getCode : R.id.tv_get_code;
                type(screen, R.id.et_phone, "13900139000");
                tap(screen, button);
                await(() -> !screen.findViewById(button).isEnabled());
                clock.advanceTimeBy(1, TimeUnit.HOURS);
                await(() -> screen.findViewById(button).isEnabled());
                // the register and reset screens' word, not the code field's hint nor "sent"
                assertEquals(text(R.string.get_check_code), Screens.text(screen, button));
            }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
