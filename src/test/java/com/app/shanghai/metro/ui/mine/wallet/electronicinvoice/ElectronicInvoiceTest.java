package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.confirm;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.Screens.tapRow;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplySureDialog;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email.ElectronicInvoiceEmailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status.ApplyElectronicInvoiceStatusActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Electronic invoices, from the wallet: applying for one for chosen rides, and the invoices
 * applied for with their rides and e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceTest {
    @Rule
    public final Screens.App app = new Screens.App();
    private ElectronicInvoiceActivity invoices;

    @Before
    public void openTheInvoices() throws Exception {
        Screens.signIn();
        MyWalletAct wallet = Screens.open(MyWalletAct.class);
        await(() -> wallet.findViewById(R.id.layEleInvoice).getVisibility() == View.VISIBLE);
        tap(wallet.findViewById(R.id.layEleInvoice));
        invoices = Screens.next(wallet, ElectronicInvoiceActivity.class);
    }

    /** Opens the invoices applied for and the one of the list with the given title. */
    private ElectronicInvoiceDetailActivity invoice(String title) throws Exception {
        tap(invoices.findViewById(R.id.btn_history_page));
        ElectronicInvoiceHistoryActivity history = Screens.next(invoices, ElectronicInvoiceHistoryActivity.class);
        return Screens.openRow(history, R.id.recy_histroy, title, ElectronicInvoiceDetailActivity.class);
    }

    @Test
    public void anInvoiceIsAppliedForTheChosenRides() throws Exception {
        tap(invoices.findViewById(R.id.btn_invoice_page));
        StrokeElectronicInvoiceActivity rides = Screens.next(invoices, StrokeElectronicInvoiceActivity.class);
        awaitShown(rides, "人民广场-徐家汇");
        tapRow(rides, R.id.recyEle, "人民广场-徐家汇", 0);
        tap(rides.findViewById(R.id.tvCommit));
        confirm();
        ApplyElectronicInvoiceActivity apply = Screens.next(rides, ApplyElectronicInvoiceActivity.class);
        // an enterprise's title is found by what the user types; the one picked fills in its tax number
        Screens.type(apply, R.id.edit_invoice, "北京");
        assertThat(awaitShown(apply, "北京某某信息技术有限公司"), containsString("北京某某信息技术有限公司"));
        Screens.type(apply, R.id.edit_invoice, "上海");
        String titles = awaitShown(apply, "上海某某贸易有限公司");
        assertFalse(titles, titles.contains("北京某某信息技术有限公司"));
        tapRow(apply, R.id.recyclerView, "上海某某贸易有限公司", 0);
        await(() -> Screens.text(apply, R.id.edit_tax).length() > 0);
        assertEquals("91310000MA1K000011", Screens.text(apply, R.id.edit_tax));
        tap(apply.findViewById(R.id.radio_person));
        Screens.type(apply, R.id.edit_invoice, "张三");
        Screens.type(apply, R.id.edit_phone, "13800138000");

        tap(apply.findViewById(R.id.btn_commit));
        ApplySureDialog sure = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ApplySureDialog) sure = (ApplySureDialog) shown;
        }
        assertNotNull(sure);
        tap(sure.findViewById(R.id.btn_commit));
        await(apply::isFinishing);

        ApplyElectronicInvoiceStatusActivity status = Screens.next(apply, ApplyElectronicInvoiceStatusActivity.class);
        assertThat(awaitShown(status, ""), containsString(status.getString(R.string.txt_select_commit_success)));
    }

    @Test
    public void selectAllSelectsEveryRide() throws Exception {
        tap(invoices.findViewById(R.id.btn_invoice_page));
        StrokeElectronicInvoiceActivity rides = Screens.next(invoices, StrokeElectronicInvoiceActivity.class);
        awaitShown(rides, "人民广场-徐家汇");
        CheckBox all = rides.findViewById(R.id.cbAll);
        tap(all);
        await(() -> "2".equals(Screens.text(rides, R.id.tvCount)));

        assertTrue(all.isChecked());
        assertEquals("2", Screens.text(rides, R.id.tvCount));
    }

    @Test
    public void theInvoicesAppliedForShowTheirRides() throws Exception {
        ElectronicInvoiceDetailActivity company = invoice("上海某某科技有限公司");
        ElectronicInvoiceTravelActivity travel = Screens.openRow(company, R.id.recy_list, "城市地铁",
                ElectronicInvoiceTravelActivity.class);

        assertThat(awaitShown(travel, "人民广场-徐家汇"), containsString("徐家汇-陆家嘴"));
        assertEquals("￥" + fees(travel), Screens.text(company, R.id.tv_amount));
        // 张三's application holds its own invoice and ride, and its amount is that ride's fee
        ElectronicInvoiceDetailActivity person = invoice("张三");
        travel = Screens.openRow(person, R.id.recy_list, "城市地铁", ElectronicInvoiceTravelActivity.class);
        String rides = awaitShown(travel, "陆家嘴-人民广场");
        assertTrue(rides, rides.contains("陆家嘴-人民广场") && !rides.contains("人民广场-徐家汇"));
        assertEquals("￥" + fees(travel), Screens.text(person, R.id.tv_amount));
    }

    /** The total of the fees of the rides listed, with two decimals. */
    private static String fees(ElectronicInvoiceTravelActivity travel) {
        ViewGroup rides = travel.findViewById(R.id.recy_travel);
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < rides.getChildCount(); i++) {
            total = total.add(new BigDecimal(Screens.text(rides.getChildAt(i).findViewById(R.id.tv_travel_fee))));
        }
        return total.setScale(2).toPlainString();
    }

    @Test
    public void theSecondUserHasNoInvoiceAndNoRideToInvoice() throws Exception {
        Screens.signIn("13900139000", "secret2");
        MyWalletAct wallet = Screens.open(MyWalletAct.class);
        await(() -> wallet.findViewById(R.id.layEleInvoice).getVisibility() == View.VISIBLE);
        tap(wallet.findViewById(R.id.layEleInvoice));
        invoices = Screens.next(wallet, ElectronicInvoiceActivity.class);
        tap(invoices.findViewById(R.id.btn_history_page));
        ElectronicInvoiceHistoryActivity history = Screens.next(invoices, ElectronicInvoiceHistoryActivity.class);
        tap(invoices.findViewById(R.id.btn_invoice_page));
        StrokeElectronicInvoiceActivity rides = Screens.next(invoices, StrokeElectronicInvoiceActivity.class);
        Screens.App.settle();

        // each list says it is empty
        assertThat(Screens.shown(history), containsString(history.getString(R.string.no_invoice_history)));
        assertThat(Screens.shown(rides), containsString(rides.getString(R.string.home_no_data)));
    }

    @Test
    public void anInvoiceSaysWhetherItHasBeenSent() throws Exception {
        assertEquals("Invoice sent, please check your email", Screens.text(invoice("上海某某科技有限公司"), R.id.tv_status));
        assertEquals("The e-invoice will be sent to your email", Screens.text(invoice("张三"), R.id.tv_status));
    }

    @Test
    public void anInvoiceIsSentByEmail() throws Exception {
        ElectronicInvoiceDetailActivity detail = invoice("张三");
        await(() -> detail.findViewById(R.id.tv_send_email).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.tv_send_email));
        ElectronicInvoiceEmailActivity email = Screens.next(detail, ElectronicInvoiceEmailActivity.class);

        tap(email.findViewById(R.id.tv_sub));

        await(email::isFinishing);
        assertTrue(email.isFinishing());
    }

    @Test
    public void anInvoiceAlreadySentOffersNoSendingByEmail() throws Exception {
        ElectronicInvoiceDetailActivity sent = invoice("上海某某科技有限公司");
        awaitShown(sent, "城市地铁");

        assertEquals(View.GONE, sent.findViewById(R.id.tv_send_email).getVisibility());
    }
}
