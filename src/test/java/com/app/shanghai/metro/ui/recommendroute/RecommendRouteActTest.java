package com.app.shanghai.metro.ui.recommendroute;

import static com.app.shanghai.metro.ui.main.ShellUser.awaitShown;
import static com.app.shanghai.metro.ui.main.ShellUser.awaitStarted;
import static com.app.shanghai.metro.ui.main.ShellUser.next;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.ui.main.ShellUser;
import com.app.shanghai.metro.ui.search.SearchStationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route planning screen as the trip tab, links and searches open it: the two ends, the run
 * notices and the promotion at the stop of arrival, and its own controls.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendRouteActTest {

    private ShellUser user;

    @After
    public void stop() {
        user.stop();
    }

    @Test
    public void aPlannedRouteShowsItsEndsNoticesAndPromotion() throws Exception {
        user = ShellUser.withGateway();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openRoutePlan(caller, new RoutePlaningReq("莘庄", "121.385,31.111", "人民广场", "121.475,31.233"));
        RecommendRouteAct route = next(caller);

        String shown = awaitShown(route, "1号线运营正常");
        assertTrue(shown, shown.contains("莘庄"));
        assertTrue(shown, shown.contains("人民广场"));
        await(() -> route.findViewById(R.id.mLlPromotion) != null
                && route.findViewById(R.id.mLlPromotion).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, route.findViewById(R.id.mLlPromotion).getVisibility());

        route.findViewById(R.id.tv_route_options).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecommendDiaolog);

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        route.findViewById(R.id.tv_start_pos).performClick();
        android.content.Intent search = awaitStarted(route);
        assertEquals(SearchStationActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("0004", search.getStringExtra("PARCELABLE"));
    }
}
