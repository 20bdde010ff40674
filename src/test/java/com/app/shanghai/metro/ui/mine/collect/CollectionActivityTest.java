package com.app.shanghai.metro.ui.mine.collect;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.stationdetails.Screens;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user's favourites: home, work and the other kept stations, from the gateway. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    private ScreenRecorder gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void showsHomeWorkAndKeptStations() throws Exception {
        gateway = ScreenRecorder.withGateway();
        Screens.signIn();
        Activity mine = Screens.caller();
        IntentNavigator.openCollection(mine);
        CollectionActivity favourites = Screens.next(mine);
        await(() -> favourites.mRecyclerView.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) favourites.mRecyclerView.getAdapter()).getData().size() > 0);
        Screens.layout(favourites.mRecyclerView);

        assertEquals("莘庄", ((TextView) favourites.findViewById(R.id.tv_collection_station_one)).getText().toString());
        assertEquals("人民广场", ((TextView) favourites.findViewById(R.id.tv_collection_station_two)).getText().toString());
        BaseQuickAdapter<?, ?> kept = (BaseQuickAdapter<?, ?>) favourites.mRecyclerView.getAdapter();
        assertEquals("徐家汇", ((stationCollect) kept.getData().get(0)).collectName);
    }
}
