package com.app.shanghai.metro.ui.mine.collect;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.Screens;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user's favourites: home, work, the other kept stations and the kept routes. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void showsKeptStationsAndRoutes() throws Exception {
        Screens.signIn();
        CollectionActivity favourites = Screens.openFrom(IntentNavigator::openCollection, CollectionActivity.class);
        await(() -> favourites.mRecyclerView.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) favourites.mRecyclerView.getAdapter()).getData().size() > 0);
        Screens.layout(favourites.mRecyclerView);

        assertEquals("莘庄", ((TextView) favourites.findViewById(R.id.tv_collection_station_one)).getText().toString());
        assertEquals("人民广场", ((TextView) favourites.findViewById(R.id.tv_collection_station_two)).getText().toString());
        BaseQuickAdapter<?, ?> kept = (BaseQuickAdapter<?, ?>) favourites.mRecyclerView.getAdapter();
        assertEquals("徐家汇", ((stationCollect) kept.getData().get(0)).collectName);

        // a kept route opens with its journey
        Screens.tap(favourites.findViewById(R.id.rbLine));
        Screens.layout(favourites.mRecyclerView);
        favourites.mRecyclerView.getChildAt(0).findViewById(R.id.flContainer).performClick();
        CollectionLineDetailActivity route = Screens.next(favourites, CollectionLineDetailActivity.class);
        await(() -> route.tvTime.getText().length() > 0);

        assertTrue(route.tvName.getText().toString().contains("1号线"));
    }
}
