package com.app.shanghai.metro.ui.mine.collect;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** A signed-in user's own favourites: home, work, the other kept stations and the kept routes. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void showsEachUsersOwnKeptStationsAndRoutes() throws Exception {
        // mobile, password; home, work, another kept station; a kept route's time, line and journey time
        String[][] users = {{"13800138000", "secret1", "莘庄", "人民广场", "徐家汇", "08:30", "1号线", "35分钟"},
                {"13900139000", "secret2", "中山公园", "", "陆家嘴", "09:10", "2号线", "20分钟"}};
        for (String[] user : users) {
            Screens.signIn(user[0], user[1]);
            CollectionActivity favourites = Screens.openFrom(IntentNavigator::openCollection, CollectionActivity.class);
            String shown = Screens.awaitShown(favourites, user[4]);

            assertEquals(user[2], Screens.text(favourites, R.id.tv_collection_station_one));
            assertEquals(user[3], Screens.text(favourites, R.id.tv_collection_station_two));
            assertFalse(shown.contains(user == users[0] ? "陆家嘴" : "徐家汇"));

            // a kept route opens with its journey
            Screens.tap(favourites, R.id.rbLine);
            Screens.tapRow(favourites, R.id.recy, user[5], R.id.flContainer);
            CollectionLineDetailActivity route = Screens.next(favourites, CollectionLineDetailActivity.class);
            await(() -> Screens.text(route.tvTime).length() > 0);

            assertTrue(Screens.text(route.tvName).contains(user[6]));
            assertEquals(user[7], Screens.text(route.tvTime));
        }
    }

    /** From now on the server's list holds 静安寺 where it held 徐家汇. */
    private void answerWithStationChanged() throws Exception {
        String list = "com.bangdao.metro.travel.collection.getCollectionList.get";
        String kept = new String(Files.readAllBytes(new File("stubs/gateway", list + ".json").toPath()), StandardCharsets.UTF_8);
        app.answer(list, kept.replace("徐家汇", "静安寺"));
    }

    @Test
    public void aDeletedStationLeavesTheListAfterOneListRequest() throws Exception {
        Screens.signIn();
        CollectionActivity favourites = Screens.openFrom(IntentNavigator::openCollection, CollectionActivity.class);
        Screens.awaitShown(favourites, "徐家汇");
        // the server's list once the station is deleted
        answerWithStationChanged();
        AtomicInteger drawn = new AtomicInteger();
        ((RecyclerView) favourites.findViewById(R.id.recy)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                drawn.incrementAndGet();
            }
        });

        Screens.tapRow(favourites, R.id.recy, "徐家汇", R.id.tv_delete);
        Screens.App.settle();

        String shown = Screens.shown(favourites);
        assertFalse(shown.contains("徐家汇"));
        assertTrue(shown.contains("静安寺"));
        assertEquals("list answers drawn", 1, drawn.get());
    }

    @Test
    public void stationsChangedWhileTheRoutesShowAreShownOnReturn() throws Exception {
        Screens.signIn();
        CollectionActivity favourites = Screens.openFrom(IntentNavigator::openCollection, CollectionActivity.class);
        Screens.awaitShown(favourites, "徐家汇");
        answerWithStationChanged();

        // a route is deleted on the routes tab, and the list comes back with the changed station
        Screens.tap(favourites, R.id.rbLine);
        Screens.tapRow(favourites, R.id.recy, "08:30", R.id.tv_delete);
        Screens.App.settle();
        Screens.tap(favourites, R.id.rbStation);

        String shown = Screens.shown(favourites);
        assertFalse(shown.contains("徐家汇"));
        assertTrue(shown.contains("静安寺"));
    }
}
