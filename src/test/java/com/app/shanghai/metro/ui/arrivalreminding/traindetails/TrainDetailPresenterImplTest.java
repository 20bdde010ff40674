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

/** A train's details show the load of each of its carriages. */
@RunWith(RobolectricTestRunner.class)
public class TrainDetailPresenterImplTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheCarriages() throws Exception {
        ScreenRecorder screen = app.gateway();
        TrainDetailPresenterImpl presenter = new TrainDetailPresenterImpl(screen.repository());
        presenter.attachView(screen.view(TrainDetailContract.TrainDetailContractView.class));

        presenter.loadTrainList("01");

        List<TrailDetailModel> cars = (List<TrailDetailModel>) screen.await("showTrainList");
        assertEquals(2, cars.size());
        assertEquals("1001", cars.get(0).carNo);
    }
}
