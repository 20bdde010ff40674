package com.app.shanghai.metro.ui.ridingrecord;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.CoreMatchers.containsString;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The riding records of the signed-in user, opened from the ride tab's records link: the server's
 * trips of that user are kept in the local store and listed; the bus tab lists the bus trips; opened with the
 * Ningbo code, the Ningbo tab lists the Ningbo SDK's gate records.
 */
@RunWith(RobolectricTestRunner.class)
public class RidingRecordActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void theServersTripsAreListedUnderTheirDates() throws Exception {
        Screens.signIn();
        RidingRecordActivity screen = Screens.openFrom(
                caller -> IntentNavigator.openRidingRecord(caller, "" + CityCode.CityCodeSh.getCityCode()), RidingRecordActivity.class);
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        Screens.shown(screen);
        List<String> stations = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            stations.add(Screens.text(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_sname)));
        }

        assertEquals(Arrays.asList("徐家汇", "陆家嘴", "人民广场"), stations);

        // the bus tab lists the bus trips
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_title)).getChildAt(0);
        assertEquals(screen.getString(R.string.bus), Screens.text(tabs.getChildAt(1)));
        Screens.tap(tabs.getChildAt(1));
        assertThat(Screens.drawnUntilShown(screen, "松江新城"), containsString("松江新城"));

        // the second user rode nothing: the server lists no trips for them
        Screens.signIn("13900139000", "secret2");
        RidingRecordActivity none = Screens.openFrom(
                caller -> IntentNavigator.openRidingRecord(caller, "" + CityCode.CityCodeSh.getCityCode()), RidingRecordActivity.class);
        String noTrips = none.getString(R.string.top_up_message);
        assertEquals(noTrips, Screens.awaitToast(noTrips));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theNingboTabListsTheNingboSdksGateRecords() throws Exception {
        System.setProperty("pelvovo.api", System.getProperty("oss.endpoint")); // the gateway's itps.api.15.*.json
        Screens.signIn();
        RidingRecordActivity screen = Screens.openFrom(
                caller -> IntentNavigator.openRidingRecord(caller, "" + CityCode.CityCodeNb.getCityCode()), RidingRecordActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_title)).getChildAt(0);
        assertEquals(screen.getString(R.string.ningbo), Screens.text(tabs.getChildAt(2)));
        Screens.tap(tabs.getChildAt(2));
        assertThat(Screens.drawnUntilShown(screen, "宁波火车站"), containsString("宁波火车站"));
        System.clearProperty("pelvovo.api");
    }

    @Test
    public void loadingMoreNingboRecordsKeepsTheEarlierOnes() throws Exception {
        System.setProperty("pelvovo.api", System.getProperty("oss.endpoint"));
        Screens.signIn();
        RidingRecordActivity screen = Screens.openFrom(
                caller -> IntentNavigator.openRidingRecord(caller, "" + CityCode.CityCodeNb.getCityCode()), RidingRecordActivity.class);
        Screens.tap(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_title)).getChildAt(0)).getChildAt(2));
        Screens.drawnUntilShown(screen, "宁波火车站");
        NingBoRecordFragment ningbo = null;
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NingBoRecordFragment) ningbo = (NingBoRecordFragment) f;
        }
        RecyclerView rows = ningbo.recyclerView;

        // the stand-in answers the second page with two records too
        ningbo.onLoadMore();
        await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(4, rows.getAdapter().getItemCount());
        System.clearProperty("pelvovo.api");
    }
}
