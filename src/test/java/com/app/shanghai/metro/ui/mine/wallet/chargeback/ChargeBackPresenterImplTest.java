package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The charge order lists only the pay types that are open, in their order. */
@RunWith(RobolectricTestRunner.class)
public class ChargeBackPresenterImplTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    @SuppressWarnings("unchecked")
    public void listsOnlyOpenPayTypes() throws Exception {
        Screens.signIn();
        ScreenRecorder screen = app.gateway();
        ChargeBackPresenterImpl presenter = new ChargeBackPresenterImpl(screen.repository());
        presenter.attachView(screen.view(ChargeBackContract.View2.class));

        presenter.loadTravelTypes("metropay");

        TravelTypeRes res = (TravelTypeRes) screen.await("showTravelTypes");
        assertEquals(2, res.travelTypeList.size());
        assertEquals("BALANCE", res.travelTypeList.get(0).code);
        assertEquals("CREDIT", res.travelTypeList.get(1).code);
    }
}
