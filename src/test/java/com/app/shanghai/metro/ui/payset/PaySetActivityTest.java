package com.app.shanghai.metro.ui.payset;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOtherDiaolog;
import com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.InterconPlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay settings, opened from Settings: a signed-in user's pay types; the other cities' list
 * names every city but Shanghai, and a city opens its own pay channels.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySetActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();
    @Rule
    public final InterconPlatform platform = new InterconPlatform();

    @Test
    public void listsThePayTypes() throws Exception {
        Screens.signIn();
        PaySetActivity paySet = Screens.open(PaySetActivity.class);

        assertThat(awaitShown(paySet, "银联云闪付"), containsString("支付宝"));
    }

    @Test
    public void aCityOfTheOtherCitiesShowsItsPayChannels() throws Exception {
        Screens.signIn();
        PaySetOtherCityActivity cities = Screens.openFrom(IntentNavigator::openPaySetOtherCity, PaySetOtherCityActivity.class);
        RecyclerView list = cities.findViewById(R.id.recy_pay_set);
        await(() -> list.getAdapter().getItemCount() > 0);
        Screens.layout(list);

        View wenzhou = null;
        String wenzhouName = String.format(cities.getString(R.string.qr_tickets_city), "温州轨道");
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = Screens.text(list.getChildAt(i).findViewById(R.id.denomination));
            assertTrue(name, !name.contains("上海"));
            if (name.equals(wenzhouName)) {
                wenzhou = list.getChildAt(i);
            }
        }
        Screens.tap(wenzhou);
        PaySetOpenListActivity payList = Screens.next(cities, PaySetOpenListActivity.class);
        Fragment page = payList.getSupportFragmentManager().getFragments().get(0);
        RecyclerView channels = page.getView().findViewById(R.id.recy_open_list);
        await(() -> channels.getAdapter().getItemCount() > 0);

        assertTrue(page instanceof WenZhouPayListOpenFragment);
        assertEquals(3, channels.getAdapter().getItemCount());
    }

    @Test
    public void closingAPayTypeAsksOnAReadableCardWithCancelBesideOk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.signIn();
        PaySetActivity paySet = Screens.open(PaySetActivity.class);
        awaitShown(paySet, "银联云闪付");
        Screens.tap(paySet, R.id.ll_click);
        Screens.tap(Screens.dialogWith(R.id.btn_sure).findViewById(R.id.btn_sure));
        Screens.assertReadableWithCancelBesideOk(Screens.dialogWith(R.id.tv_sure));
    }

    @Test
    public void aUserWithNoOpenPayTypeConfirmsTheEmptyClosePicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.signIn("13900139000", "secret2");
        PaySetActivity paySet = Screens.open(PaySetActivity.class);
        awaitShown(paySet, "银联云闪付");
        Screens.tap(paySet, R.id.ll_click);
        Dialog picker = Screens.dialogWith(R.id.btn_sure);
        Screens.tap(picker.findViewById(R.id.btn_sure));
        assertFalse(picker.isShowing());
    }

    @Test
    public void theOtherCitysPickerOffersItsActiveChannelsAndConfirmsTheMasterOne() throws Exception {
        Screens.signIn();
        PaySetOtherCityActivity cities = Screens.openFrom(IntentNavigator::openPaySetOtherCity, PaySetOtherCityActivity.class);
        List<ChannelPayDetail> channels = new ArrayList<>();
        for (String name : new String[] {"支付宝", "银联", "微信"}) {
            ChannelPayDetail channel = new ChannelPayDetail();
            channel.ChannelName = name;
            channel.ChannelPay = name + "-pay";
            channel.Status = !name.equals("微信");
            channel.IsMaster = name.equals("银联");
            channels.add(channel);
        }
        String[] chosen = new String[1];
        PaySetOtherDiaolog picker = new PaySetOtherDiaolog(cities, channels, (pay, name) -> chosen[0] = pay + " " + name) {};
        picker.show();

        Screens.tap(picker.findViewById(R.id.tv_confirm));
        assertEquals("银联-pay 银联", chosen[0]);
        assertEquals(2, channels.size());
        assertFalse(picker.isShowing());
    }
}
