package com.app.shanghai.metro.ui.mine.wallet;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.awaitToast;
import static com.app.shanghai.metro.ui.Screens.confirm;
import static com.app.shanghai.metro.ui.Screens.tap;
import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Dialog;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct;
import com.app.shanghai.metro.ui.refund.ReFundActivity;
import com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity;
import com.app.shanghai.metro.utils.MD5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * My wallet, opened by a signed-in user from the Mine tab, and the screens its rows open: balance,
 * top-up, refund, deposit, debit modes and the order of charging.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActTest {
    @Rule
    public final Screens.App app = new Screens.App();
    private MyWalletAct wallet;

    @Before
    public void openWallet() throws Exception {
        Screens.signIn();
        wallet = Screens.open(MyWalletAct.class);
    }

    /** Taps the wallet's balance row and waits for the balance screen to show the balance. */
    private BalanceActivity balance() throws Exception {
        tap(wallet.layBalance);
        BalanceActivity balance = Screens.next(wallet, BalanceActivity.class);
        awaitShown(balance, "20.00");
        return balance;
    }

    @Test
    public void showsTheDepositAndInvoiceRowsTheAccountAndConfigAskFor() throws Exception {
        String deposit = wallet.getString(R.string.cash_pledge);
        String invoice = wallet.getString(R.string.title_electronic_invoice);
        await(() -> Screens.shown(wallet).contains(deposit) && Screens.shown(wallet).contains(invoice));

        assertThat(Screens.shown(wallet), allOf(containsString(deposit), containsString(invoice)));
    }

    @Test
    public void theBalanceRowShowsTheUsersOwnBalance() throws Exception {
        assertThat(Screens.shown(balance()), containsString("20.00"));
        // the second user's own account: nothing in it
        Screens.signIn("13900139000", "secret2");
        wallet = Screens.open(MyWalletAct.class);
        tap(wallet.layBalance);
        String shown = awaitShown(Screens.next(wallet, BalanceActivity.class), "0.00");
        assertTrue(shown, shown.contains("0.00") && !shown.contains("20.00"));
    }

    @Test
    public void aTopUpIsLeftUnpaidByTheCashier() throws Exception {
        BalanceActivity balance = balance();
        tap(balance.findViewById(R.id.button_pay));
        BalanceRechargeAct recharge = Screens.next(balance, BalanceRechargeAct.class);
        awaitShown(recharge, "充值50元");
        awaitShown(recharge, "支付宝"); // the pay button pays only once the payment ways are in

        tap(recharge.findViewById(R.id.tv_go_to_pay));

        String shown = recharge.getString(R.string.metro_pay_fail);
        assertEquals(shown, awaitToast(shown));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void theBalanceIsRefundedAndTheRefundFollowed() throws Exception {
        BalanceActivity balance = balance();
        tap(balance.findViewById(R.id.button_refund));
        ReFundActivity refund = Screens.next(balance, ReFundActivity.class);

        tap(refund.findViewById(R.id.button_refund));
        confirm();

        String shown = refund.getString(R.string.refund_success);
        assertEquals(shown, awaitToast(shown));
        assertTrue(refund.isFinishing());
        ReFundDetailActivity detail = Screens.open(ReFundDetailActivity.class);
        String first = awaitShown(detail, "已提交");
        assertTrue(first, first.contains("Refund no.: 1001") && first.contains("处理中") && !first.contains("已退款"));
        // each application follows its own steps: 1002, a page over, was refunded, all on its own day
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        String second = Screens.drawnUntilShown(detail, "1002");
        assertTrue(second, second.contains("已退款") && !second.contains("2026-12-14"));
        // the second user has applied for no refund
        Screens.signIn("13900139000", "secret2");
        ReFundDetailActivity none = Screens.open(ReFundDetailActivity.class);
        await(() -> none.findViewById(R.id.lay_no_data).isShown());
        assertTrue(none.findViewById(R.id.lay_no_data).isShown());
        assertFalse(Screens.shown(none).contains("1001"));
    }

    @Test
    public void theDepositIsShownAndItsReturnApplied() throws Exception {
        CashPledgePayAct pledge = applyForTheDepositsReturn();

        String shown = pledge.getString(R.string.apply_submited);
        assertEquals(shown, awaitToast(shown));
    }

    /** Opens the deposit from the wallet, shown as 20.00, and confirms its return. */
    private CashPledgePayAct applyForTheDepositsReturn() throws Exception {
        awaitShown(wallet, wallet.getString(R.string.cash_pledge));
        tap(wallet.layPledgeAmount);
        CashPledgePayAct pledge = Screens.next(wallet, CashPledgePayAct.class);
        awaitShown(pledge, "20.00");

        tap(pledge.findViewById(R.id.tv_submit));
        confirm();
        return pledge;
    }

    @Test
    public void aDepositReturnThatFailsSaysWhyWhileTheDepositStays() throws Exception {
        app.answer("com.bangdao.metro.travel.metropay.refundDeposit.post",
                "[{\"error\": {\"resultStatus\": 3000, \"memo\": \"系统繁忙，请稍后再试\"}}]");
        CashPledgePayAct pledge = applyForTheDepositsReturn();

        assertEquals("系统繁忙，请稍后再试", awaitToast("系统繁忙，请稍后再试"));
        assertFalse(pledge.isFinishing());
    }

    @Test
    public void theDebitModesAreListed() throws Exception {
        tap(wallet.layDebitMode);
        DebitModeActivity modes = Screens.next(wallet, DebitModeActivity.class);

        assertThat(awaitShown(modes, "支付宝信用付"), containsString("银联云闪付"));
        assertThat(Screens.shown(modes), containsString("已开通"));
        // the second user has opened none
        Screens.signIn("13900139000", "secret2");
        wallet = Screens.open(MyWalletAct.class);
        tap(wallet.layDebitMode);
        DebitModeActivity none = Screens.next(wallet, DebitModeActivity.class);
        String shown = awaitShown(none, "支付宝信用付");
        assertTrue(shown, shown.contains("未开通") && !shown.contains("已开通"));
    }

    @Test
    public void theBillsAreTheUsersOwn() throws Exception {
        tap(wallet.findViewById(R.id.ivBillCredit));
        awaitShown(Screens.next(wallet, MyWalletDetailAct.class), "人民广场 → 徐家汇");
        // the second user has no bill
        Screens.signIn("13900139000", "secret2");
        wallet = Screens.open(MyWalletAct.class);
        tap(wallet.findViewById(R.id.ivBillCredit));
        MyWalletDetailAct bills = Screens.next(wallet, MyWalletDetailAct.class);
        Screens.App.settle();
        // the user stays on the bills, an empty list (a refused sign-in would be sent to the main screen)
        assertNull(shadowOf(bills).getNextStartedActivity());
        String shown = Screens.shown(bills);
        assertFalse(shown, shown.contains("人民广场 → 徐家汇") || shown.contains("余额充值"));
    }

    /** Picks Return deposit among the credit channel's options and waits for the dialog holding the view. */
    private DebitModeActivity returnDeposit(int dialogView) throws Exception {
        tap(wallet.layDebitMode);
        DebitModeActivity modes = Screens.next(wallet, DebitModeActivity.class);
        awaitShown(modes, "支付宝信用付");
        Screens.tapRow(modes, R.id.recy_debit, "支付宝信用付", 0);
        // the credit channel's options: a list with the deposit return (the account loads meanwhile)
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ListView options = (ListView) ((ViewGroup) sheet.getChildAt(0)).getChildAt(0);
        Screens.layout(options.getRootView());
        assertEquals(modes.getString(R.string.common_return_doposit), Screens.text(options.getChildAt(0)));
        await(() -> {
            options.performItemClick(options.getChildAt(0), 0, 0);
            return Screens.hasDialogWith(dialogView);
        });
        return modes;
    }

    @Test
    public void aCreditUserWhoOwesIsSentToTopUpBeforeTheDepositIsReturned() throws Exception {
        app.answer("com.bangdao.metro.travel.metropay.getAccountInfo.post",
                "{\"errCode\": \"9999\", \"metroPayAccountInfo\": {\"accountBalance\": \"-2.50\"}}");
        DebitModeActivity modes = returnDeposit(R.id.tvNoticeHandle);

        tap(Screens.dialogWith(R.id.tvNoticeHandle).findViewById(R.id.tvNoticeHandle));
        Screens.next(modes, BalanceRechargeAct.class);
    }

    @Test
    public void aCreditUserWithABalanceConfirmsTheDepositReturn() throws Exception {
        DebitModeActivity modes = returnDeposit(R.id.tv_sure);
        Dialog confirm = Screens.dialogWith(R.id.tv_sure);
        assertEquals(modes.getString(R.string.common_confirm_return_doposit), Screens.text(confirm.findViewById(R.id.tv_title)));
        assertEquals(modes.getString(R.string.cancel), Screens.text(confirm.findViewById(R.id.tv_cancel)));
        assertEquals(modes.getString(R.string.sure), Screens.text(confirm.findViewById(R.id.tv_sure)));

        // once the credit is unsigned, the server lists it as not signed
        app.answer("com.bangdao.metro.travel.payconfig.getTravelTypeListByUser.get",
                "{\"errCode\": \"9999\", \"travelTypeList\": [{\"code\": \"CREDIT\", \"configName\": \"支付宝信用付\","
                        + " \"statusLabel\": \"未开通\", \"statusCode\": \"NOT_SIGNED\"}]}");
        tap(confirm.findViewById(R.id.tv_sure));
        assertFalse(confirm.isShowing());
        // the credit is unsigned and the list is read again
        await(() -> !Screens.shown(modes).contains("已开通"));
        String shown = Screens.shown(modes);
        assertTrue(shown, shown.contains("支付宝信用付") && !shown.contains("已开通"));
    }

    @Test
    public void theChargeOrderIsListed() throws Exception {
        tap(wallet.laySequenceWay);
        ChargeBackAct order = Screens.next(wallet, ChargeBackAct.class);

        assertThat(awaitShown(order, "余额"), containsString("支付宝信用付"));
    }

    @Test
    public void theRefundQuestionReadsOnItsCardWithCancelBesideOk() throws Exception {
        BalanceActivity balance = balance();
        tap(balance.findViewById(R.id.button_refund));
        tap(Screens.next(balance, ReFundActivity.class).findViewById(R.id.button_refund));
        Screens.assertReadableWithCancelBesideOk(Screens.dialogWith(R.id.tv_sure));
    }

    /** The ride code kept on the phone, AES-encrypted with the phone number as key, gives the account ID. */
    @Test
    public void theAccountIdOfTheRideCodeKeptOnThePhoneIsShown() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("1380013800000000".getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder kept = new StringBuilder();
        for (byte b : cipher.doFinal("00000000000000A1B2C3D4E5F60718293A".getBytes(StandardCharsets.UTF_8))) {
            kept.append(String.format("%02X", b));
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "systemsubw");
        dir.mkdirs();
        Files.write(new File(dir, MD5Util.encrypt("13800138000") + "metropay" + "metro_qr.metro").toPath(), kept.toString().getBytes(StandardCharsets.UTF_8));

        MyWalletAct reopened = Screens.open(MyWalletAct.class);
        assertEquals("3A291807F6E5D4C3B2A1", reopened.tvAccountId.getText().toString());
    }
}
