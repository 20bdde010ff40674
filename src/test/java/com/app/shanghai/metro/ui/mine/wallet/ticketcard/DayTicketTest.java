package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.awaitToast;
import static com.app.shanghai.metro.ui.Screens.confirm;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.Screens.tapRow;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy.DayTicketBuyActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.CardPackageListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Day tickets, from the wallet's card package: the tickets held of each type, buying one (the
 * cashier leaves it unpaid) and activating one.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTicketTest {
    @Rule
    public final Screens.App app = new Screens.App();
    private CardPackageActivity cards;

    @Before
    public void openTheCardPackage() throws Exception {
        Screens.signIn();
        MyWalletAct wallet = Screens.open(MyWalletAct.class);
        tap(wallet.findViewById(R.id.ivBill));
        cards = Screens.next(wallet, CardPackageActivity.class);
        awaitShown(cards, "2");
    }

    /** Opens the list of the ticket type of the card package's button. */
    private CardPackageListActivity openList(int button) {
        tap(cards.findViewById(button));
        return Screens.next(cards, CardPackageListActivity.class);
    }

    @Test
    public void theTicketsHeldAreListedAndEachOpensItsOwnDetail() throws Exception {
        CardPackageListActivity list = openList(R.id.btn_buy_dayTime);
        // no day ticket waiting: the waiting 三日票 is in the three-day tickets' list only
        String shown = awaitShown(list, list.getString(R.string.wallet_no_ticket));
        assertFalse(shown, shown.contains("三日票"));
        // the expired tab's 一日票 (record 1001) opens its own detail
        tap(((ViewGroup) ((ViewGroup) list.findViewById(R.id.slidingTabLayout)).getChildAt(0)).getChildAt(1));
        Screens.drawnUntilShown(list, "一日票");
        // the pager ends its slide on the next frame a second on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.drawnUntilShown(list, "一日票");
        tapRow(list, R.id.recy_view, "一日票", R.id.tv_detail);
        OneDayTicketsDetailActivity ticket = Screens.next(list, OneDayTicketsDetailActivity.class);

        shown = awaitShown(ticket, "24小时内不限次数乘坐城市地铁");
        assertTrue(shown, shown.contains("一日票") && !shown.contains("三日票"));
    }

    @Test
    public void aBoughtTicketIsLeftUnpaidByTheCashier() throws Exception {
        CardPackageListActivity list = openList(R.id.btn_buy_dayTime);
        awaitShown(list, list.getString(R.string.wallet_no_ticket));
        tap(list.findViewById(R.id.tv_end_buy));
        DayTicketDetailActivity detail = Screens.next(list, DayTicketDetailActivity.class);
        awaitShown(detail, "24小时内不限次数乘坐城市地铁");
        tap(detail.findViewById(R.id.btn_buy));
        DayTicketBuyActivity buy = Screens.next(detail, DayTicketBuyActivity.class);

        tap(buy.findViewById(R.id.btn_pay));

        String shown = buy.getString(R.string.order_pay_fail);
        assertEquals(shown, awaitToast(shown));
        // the three-day ticket is sold as its own
        CardPackageListActivity three = openList(R.id.btn_buy_threeTime);
        awaitShown(three, "三日票");
        tap(three.findViewById(R.id.tv_end_buy));
        shown = awaitShown(Screens.next(three, DayTicketDetailActivity.class), "72小时内不限次数乘坐城市地铁");
        assertFalse(shown, shown.contains("24小时"));
    }

    @Test
    public void aTicketNotYetUsedIsActivated() throws Exception {
        CardPackageListActivity list = openList(R.id.btn_buy_threeTime);
        awaitShown(list, "三日票");
        tapRow(list, R.id.recy_no_active, "三日票", R.id.btn_ticket_activate);
        OneDayTicketsDetailActivity ticket = Screens.next(list, OneDayTicketsDetailActivity.class);
        // record 1002's own detail
        String shown = awaitShown(ticket, "72小时内不限次数乘坐城市地铁");
        assertTrue(shown, shown.contains("三日票") && !shown.contains("一日票"));

        tap(ticket.findViewById(R.id.btn_activate));
        confirm();

        assertEquals("激活成功", awaitToast("激活成功"));
        await(ticket::isFinishing);
        assertTrue(ticket.isFinishing());
    }

    @Test
    public void aTicketTheDataDoesNotHoldIsNotActivated() throws Exception {
        // the list of a changed copy of the data holds a three-day ticket, record 1003, that its detail and activation lack
        String records = "com.bangdao.metro.travel.dayTicket.recordList";
        String held = new String(Files.readAllBytes(new File("stubs/gateway", records + ".json").toPath()), StandardCharsets.UTF_8);
        app.answer(records, held.replace("\"1002\"", "\"1003\""));
        CardPackageListActivity list = openList(R.id.btn_buy_threeTime);
        awaitShown(list, "三日票");
        tapRow(list, R.id.recy_no_active, "三日票", R.id.btn_ticket_activate);
        OneDayTicketsDetailActivity ticket = Screens.next(list, OneDayTicketsDetailActivity.class);
        assertEquals("未找到该卡券", awaitToast("未找到该卡券"));

        tap(ticket.findViewById(R.id.btn_activate));
        confirm();

        Screens.App.settle();
        assertFalse(ShadowToast.showedToast("激活成功"));
        assertFalse(ticket.isFinishing());
    }

    @Test
    public void theSecondUserHoldsNoTickets() throws Exception {
        Screens.signIn("13900139000", "secret2");
        MyWalletAct wallet = Screens.open(MyWalletAct.class);
        tap(wallet.findViewById(R.id.ivBill));
        cards = Screens.next(wallet, CardPackageActivity.class);
        String shown = awaitShown(cards, "今日状态：0");
        assertFalse(shown, shown.contains("今日状态：1") || shown.contains("今日状态：2"));

        CardPackageListActivity list = openList(R.id.btn_buy_threeTime);
        shown = awaitShown(list, list.getString(R.string.wallet_no_ticket));
        assertFalse(shown, shown.contains("三日票"));
    }
}
