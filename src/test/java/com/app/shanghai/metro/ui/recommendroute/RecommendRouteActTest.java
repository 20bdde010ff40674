package com.app.shanghai.metro.ui.recommendroute;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.awaitToast;
import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.openFrom;
import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.Screens.type;
import static com.app.shanghai.metro.ui.Screens.tapRow;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route planning screen as the trip tab, links and searches open it: the plans between the two
 * ends with their time, fare and walk, the run notices and the promotion at the stop of arrival,
 * its own controls, and a plan opened step by step on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendRouteActTest {

    @Rule
    public final Screens.App app = new Screens.App();

    private static RecommendRouteAct plan(String from, String fromPoint, String to, String toPoint) {
        return openFrom(caller -> IntentNavigator.openRoutePlan(caller, new RoutePlaningReq(from, fromPoint, to, toPoint)),
                RecommendRouteAct.class);
    }

    @Test
    public void aPlannedRouteShowsItsPlansNoticesAndPromotion() throws Exception {
        RecommendRouteAct route = plan("莘庄", "121.385,31.111", "人民广场", "121.475,31.233");

        // one ride on line 1, six stations on, 16.4 km: the fare over 16 km
        String shown = awaitShown(route, route.getString(R.string.route_board_at, "莘庄", "富锦路"));
        assertTrue(shown, shown.contains(route.getString(R.string.str_ticket_price, 5f)));
        assertTrue(shown, shown.contains("35分钟"));
        assertTrue(shown, shown.contains(route.getString(R.string.str_walk_meters, 359f)));
        assertTrue(shown, shown.contains("1号线运营正常"));
        // the promotion is the list's footer, which may lie below the screen
        View promotion = ((BaseQuickAdapter<?, ?>) route.mRecyclerView.getAdapter()).getFooterLayout().findViewById(R.id.mLlPromotion);
        await(() -> promotion.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, promotion.getVisibility());

        tap(route, R.id.tv_route_options);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecommendDiaolog);

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        tap(route, R.id.btn_back);
        assertEquals("人民广场", Screens.text(route, R.id.tv_start_pos));
        tap(route, R.id.tv_start_pos);
        Intent search = started(route);
        assertEquals(SearchStationActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("0004", search.getStringExtra("PARCELABLE"));

        // a plan on line 2 shows line 2's notice
        RecommendRouteAct line2 = plan("中山公园", "121.4166,31.219", "陆家嘴", "121.5027,31.2381");
        String notice = "2号线因客流较大，部分区段限流";
        await(() -> Screens.shown(line2).contains(line2.getString(R.string.route_board_at, "中山公园", "浦东国际机场"))
                && line2.mRecyclerView.getChildCount() > 0 && notice.equals(((TextView) line2.mRecyclerView.getChildAt(0).findViewById(R.id.mTvStatus)).getText().toString()));
        assertEquals(notice, Screens.text(line2.mRecyclerView.getChildAt(0).findViewById(R.id.mTvStatus)));
    }

    /** Picks a place for the planner's start or end field in the search that the field opens. */
    private static void pick(RecommendRouteAct route, int field, String place) throws Exception {
        tap(route, field);
        SearchStationActivity search = next(route, SearchStationActivity.class);
        type(search, R.id.et_search, place);
        // the places found come after the row of where the user is
        await(() -> ((RecyclerView) search.findViewById(R.id.tips_Rv)).getAdapter().getItemCount() > 1);
        tapRow(search, R.id.tips_Rv, place, 0);
    }

    @Test
    public void theRoutePlanIconOpensAnEmptyPlannerThatPlansBetweenThePlacesPicked() throws Exception {
        RecommendRouteAct route = openFrom(home -> IntentNavigator.openFunctionByCode(home, "0010"), RecommendRouteAct.class);

        pick(route, R.id.tv_start_pos, "莘庄");
        pick(route, R.id.tv_end_pos, "人民广场(地铁站)1号口");

        String shown = awaitShown(route, route.getString(R.string.str_ticket_price, 5f));
        assertTrue(shown, shown.contains("莘庄") && shown.contains("人民广场(地铁站)1号口"));
    }

    @Test
    public void aTappedPlanShowsItsStepsWithTheChange() throws Exception {
        RecommendRouteAct route = plan("莘庄", "121.385,31.111", "东方明珠", "121.4998,31.2397");
        awaitShown(route, "01 → 02");

        tapRow(route, R.id.recycler_view, "01 → 02", 0);
        RecommendRouteDetailAct detail = next(route, RecommendRouteDetailAct.class);

        String steps = awaitShown(detail, detail.getString(R.string.route_end_exit_name, "陆家嘴", "1号口"));
        assertTrue(steps, steps.contains(detail.getString(R.string.route_line_detail, "地铁1号线", "富锦路")));
        assertTrue(steps, steps.contains(detail.getString(R.string.route_line_detail, "地铁2号线", "浦东国际机场")));
    }

    @Test
    public void aTappedPlanKeepsItsNoticesWhenHandedToItsSteps() throws Exception {
        RecommendRouteAct route = plan("中山公园", "121.4166,31.219", "陆家嘴", "121.5027,31.2381");
        String notice = "2号线因客流较大，部分区段限流";
        await(() -> route.mRecyclerView.getChildCount() > 0
                && notice.equals(((TextView) route.mRecyclerView.getChildAt(0).findViewById(R.id.mTvStatus)).getText().toString()));

        tap(route.mRecyclerView.getChildAt(0));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(started(route).getBundleExtra("PARCELABLE").getParcelable("RoutePlaningRes"), 0);
        parcel.setDataPosition(0);
        RoutePlaningRes passed = parcel.readParcelable(RoutePlaningRes.class.getClassLoader());
        parcel.recycle();

        assertEquals(notice, passed.transitList.get(0).noticeList.get(0).remark);
    }

    @Test
    public void aPlanWithNoMetroLineHidesTheInfoAtTheStopOfArrival() throws Exception {
        RecommendRouteAct route = plan("莘庄", "121.385,31.111", "东方明珠", "121.4998,31.2397");
        awaitShown(route, "01 → 02");
        tapRow(route, R.id.recycler_view, "01 → 02", 0);
        RecommendRouteDetailAct detail = next(route, RecommendRouteDetailAct.class);
        awaitShown(detail, detail.getString(R.string.route_end_exit_name, "陆家嘴", "1号口"));
        View info = ((BaseQuickAdapter<?, ?>) detail.mRecyclerView.getAdapter()).getFooterLayout().findViewById(R.id.layInfo);

        // the second plan rides no metro line
        for (Segment segment : detail.transits.get(1).segmentList) {
            if (segment.buslineList == null) continue;
            for (Busline busline : segment.buslineList) busline.isMetro = "0";
        }
        List<Throwable> failures = new ArrayList<>();
        CountDownLatch scrolled = new CountDownLatch(1);
        Function<? super Runnable, ? extends Runnable> counted = RxJavaPlugins.getScheduleHandler();
        RxJavaPlugins.setErrorHandler(failures::add);
        // the background work of the swipe runs once the user has scrolled down to the info
        RxJavaPlugins.setScheduleHandler(task -> counted.apply((Runnable) () -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    scrolled.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            task.run();
        }));
        try {
            detail.mViewPager.setCurrentItem(1);
            await(() -> {
                detail.mRecyclerView.scrollToPosition(detail.mRecyclerView.getAdapter().getItemCount() - 1);
                Screens.shown(detail);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return info.isShown();
            });
            assertTrue(info.isShown());
            scrolled.countDown();
            await(() -> info.getVisibility() == View.GONE);
            Screens.App.settle();
        } finally {
            scrolled.countDown();
            RxJavaPlugins.setScheduleHandler(counted);
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(View.GONE, info.getVisibility());
        assertEquals("[]", failures.toString());
    }

    @Test
    public void aPlanWithAWalkOfNoLinesIsCollected() throws Exception {
        Screens.signIn();
        RecommendRouteAct route = plan("莘庄", "121.385,31.111", "东方明珠", "121.4998,31.2397");
        awaitShown(route, "01 → 02");
        tapRow(route, R.id.recycler_view, "01 → 02", 0);
        RecommendRouteDetailAct detail = next(route, RecommendRouteDetailAct.class);
        awaitShown(detail, detail.getString(R.string.route_end_exit_name, "陆家嘴", "1号口"));

        // the walks come without a list of lines
        for (Transit transit : detail.transits) {
            for (Segment segment : transit.segmentList) {
                if (segment.buslineList.isEmpty()) segment.buslineList = null;
            }
        }
        tap(detail, R.id.tv_collectRoute);

        assertEquals(detail.getString(R.string.reminderActionTip2), awaitToast(detail.getString(R.string.reminderActionTip2)));
    }

    @Test
    public void placesAShortWalkApartGetTheWalkAndTheRideInstead() throws Exception {
        RecommendRouteAct route = plan("人民公园", "121.4697,31.2337", "来福士广场", "121.4755,31.2322");

        // the walk takes 8 minutes; any metro plan would take longer
        String shown = awaitShown(route, route.getString(R.string.str_km_has_metro, 576f));
        assertTrue(shown, shown.contains(route.getString(R.string.str_walk_meters, 576f) + " · " + route.getString(R.string.str_time) + "8分钟"));
        assertTrue(shown, shown.contains(route.getString(R.string.library_state_no_result)));
    }
}
