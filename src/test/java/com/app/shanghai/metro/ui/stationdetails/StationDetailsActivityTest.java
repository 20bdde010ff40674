package com.app.shanghai.metro.ui.stationdetails;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.Station;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A station's page, opened as the station picker opens it: its lines come from the gateway. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailsActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    /** Opens the page of People's Square as the station picker does. */
    public static StationDetailsActivity open() throws Exception {
        return open("0127", "人民广场", "01,02,08");
    }

    private static StationDetailsActivity open(String stNo, String stName, String lines) throws Exception {
        Station station = new Station();
        station.stNo = stNo;
        station.stName = stName;
        station.lines = lines;
        StationDetailsActivity page = Screens.openFrom(picker -> IntentNavigator.openStationDetail(picker, station), StationDetailsActivity.class);
        Screens.locate(page);
        return page;
    }

    /** Taps a button of that page and opens the screen it starts. */
    public static <T extends Activity> T openFromThePage(int button, Class<T> screen) throws Exception {
        StationDetailsActivity page = open();
        Screens.tap(page.findViewById(button));
        return Screens.next(page, screen);
    }

    @Test
    public void showsTheStationsLines() throws Exception {
        StationDetailsActivity page = open();

        await(() -> page.mLinesGroup.getChildCount() > 0);

        assertEquals("人民广场", Screens.text(page, R.id.tv_center_title));
        assertEquals(3, page.mLinesGroup.getChildCount());
        assertEquals("1", Screens.text(page.mLinesGroup.getChildAt(0)));
        // the next trains of the first line, each way, with its first and last trains
        String shown = Screens.shown(page);
        assertTrue(shown, shown.contains("富锦路") && shown.contains("莘庄") && shown.contains("05:30"));
        // and the load and temperature of each carriage stopping there
        assertTrue(shown, shown.contains("23℃\n24℃\n25℃\n26℃\n22℃\n23℃"));
        // the strip is titled as the coming train's
        assertTrue(shown, shown.contains("Train arriving"));

        // another station shows its own lines
        StationDetailsActivity other = open("0230", "陆家嘴", "02,14");
        await(() -> other.mLinesGroup.getChildCount() > 0);
        assertEquals("陆家嘴", Screens.text(other, R.id.tv_center_title));
        assertEquals(1, other.mLinesGroup.getChildCount());
        assertEquals("2", Screens.text(other.mLinesGroup.getChildAt(0)));
        assertTrue(Screens.shown(other).contains("24℃\n25℃\n26℃\n22℃\n23℃\n24℃"));

        // a station the data doesn't hold shows no other station's lines or trains
        StationDetailsActivity unknown = open("0116", "漕宝路", "01,12");
        // its answer has come once the page shows the station's gate state
        await(() -> unknown.ivStatus.getTag() != null);
        String none = Screens.shown(unknown);
        assertEquals(0, unknown.mLinesGroup.getChildCount());
        assertTrue(none, none.contains("漕宝路") && !none.contains("新闸路") && !none.contains("富锦路"));
    }

    @Test
    public void claimingADiscountSaysItIsClaimed() throws Exception {
        Screens.signIn();
        StationDetailsActivity page = open();
        LinearLayout discounts = page.findViewById(R.id.discount_layout);
        await(() -> discounts.getChildCount() > 0);
        // the coffee set's 8 tenths reads as the share of the price paid
        assertTrue(Screens.shown(page).contains("8.0/10 of the fare"));

        Screens.tap(discounts.getChildAt(0).findViewById(R.id.tv_time_action));

        String claimed = page.getString(R.string.string_got_success);
        assertEquals(claimed, Screens.awaitToast(claimed));
    }

    /** The colour of the page's star: red for a station the user saved, grey for another. */
    private static int star(StationDetailsActivity page) throws Exception {
        await(() -> page.mLinesGroup.getChildCount() > 0);
        TextView star = page.findViewById(R.id.tv_right_right_title);
        Screens.text(star);
        return ((GradientDrawable) star.getCompoundDrawables()[0]).getColor().getDefaultColor();
    }

    @Test
    public void aUsersSavedStationHasAFilledStar() throws Exception {
        Screens.signIn("13900139000", "secret2");
        assertEquals(0xFFE60012, star(open("0230", "陆家嘴", "02,14")));
        assertEquals(0xFF607D8B, star(open()));
    }
}
