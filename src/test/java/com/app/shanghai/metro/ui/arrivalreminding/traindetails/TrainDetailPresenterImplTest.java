package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.TrailDetailModel;

import java.util.List;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A train's details show the load of each of its own carriages; a train not running has none. */
@RunWith(RobolectricTestRunner.class)
public class TrainDetailPresenterImplTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @SuppressWarnings("unchecked")
    private List<TrailDetailModel> carriagesOf(TrainDetailPresenterImpl presenter, String trainId) throws Exception {
        ScreenRecorder screen = new ScreenRecorder();
        presenter.attachView(screen.view(TrainDetailContract.TrainDetailContractView.class));
        presenter.loadTrainList(trainId);
        return (List<TrailDetailModel>) screen.await("showTrainList");
    }

    @Test
    public void showsEachTrainsOwnCarriages() throws Exception {
        TrainDetailPresenterImpl presenter = new TrainDetailPresenterImpl(app.gateway().repository());

        List<TrailDetailModel> line1 = carriagesOf(presenter, "1001");
        assertEquals(6, line1.size());
        assertEquals("24", line1.get(0).temp);
        assertEquals("27", carriagesOf(presenter, "8002").get(0).temp);
        assertEquals(0, carriagesOf(presenter, "2099").size());
    }
}
