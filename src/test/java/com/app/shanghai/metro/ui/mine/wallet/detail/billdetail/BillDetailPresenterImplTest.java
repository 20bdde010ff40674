package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.UserFlowDetailResq;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bill's detail shows its order fields. */
@RunWith(RobolectricTestRunner.class)
public class BillDetailPresenterImplTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheOrder() throws Exception {
        screen = ScreenRecorder.withGateway();
        BillDetailPresenterImpl presenter = new BillDetailPresenterImpl(screen.repository());
        presenter.attachView(screen.view(BillDetailContract.View2.class));

        presenter.loadDetail("1001");

        UserFlowDetailResq detail = (UserFlowDetailResq) screen.await("showDetail");
        assertEquals("T20261214080001", detail.orderDetail.orderTradeNo);
    }
}
