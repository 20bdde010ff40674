package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.SzBillDetail;

import java.util.List;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bills in another city: Suzhou rides are listed from its bill inquiry. */
@RunWith(RobolectricTestRunner.class)
public class SuZhouBillPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheSuzhouRides() throws Exception {
        screen = ScreenRecorder.withGateway();
        SuZhouBillPresenter presenter = new SuZhouBillPresenter(screen.repository());
        presenter.attachView(screen.view(SuZhouBillContract.View2.class));

        presenter.loadBills("");

        List<SzBillDetail> bills = (List<SzBillDetail>) screen.await("showBills");
        assertEquals("苏州火车站", bills.get(0).startStrationName);
    }
}
