package com.app.shanghai.metro.ui.payset;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.MetropayType;

import java.util.ArrayList;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay settings list the Shanghai pay types with their state. */
@RunWith(RobolectricTestRunner.class)
public class PaySetPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsThePayTypes() throws Exception {
        screen = ScreenRecorder.withGateway();
        PaySetPresenter presenter = new PaySetPresenter(screen.repository());
        presenter.attachView(screen.view(PaySetContract.View2.class));

        presenter.loadPayTypes();

        ArrayList<MetropayType> types = (ArrayList<MetropayType>) screen.await("showPayTypes");
        assertEquals("支付宝", types.get(0).configName);
    }
}
