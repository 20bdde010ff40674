package com.app.shanghai.metro.ui.refund.detail;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.input.RefundQueryRes;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following a refund: the refund applications and their states. */
@RunWith(RobolectricTestRunner.class)
public class ReFundDetailPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheRefunds() throws Exception {
        screen = ScreenRecorder.withGateway();
        ReFundDetailPresenter presenter = new ReFundDetailPresenter(screen.repository());
        presenter.attachView(screen.view(ReFundDetailContract.View2.class));

        presenter.queryRefundList("1");

        RefundQueryRes res = (RefundQueryRes) screen.await("showRefundList");
        assertEquals("处理中", res.refundApplyList.get(0).refundStatusLabel);
    }
}
