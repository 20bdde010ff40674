package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.InvoiceApplyModel;

import java.util.List;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invoice history lists the invoice applications. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceHistoryPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheInvoices() throws Exception {
        screen = ScreenRecorder.withGateway();
        ElectronicInvoiceHistoryPresenter presenter = new ElectronicInvoiceHistoryPresenter(screen.repository());
        presenter.attachView(screen.view(ElectronicInvoiceHistoryContract.View2.class));

        presenter.loadInvoices("", 20);

        List<InvoiceApplyModel> invoices = (List<InvoiceApplyModel>) screen.await("showInvoices");
        assertEquals("上海某某科技有限公司", invoices.get(0).payerregistername);
    }
}
