package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Applying for an invoice: the user's own rides are listed and the selected ones are summed. */
@RunWith(RobolectricTestRunner.class)
public class StrokeElectronicInvoicePresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheRidesAndSumsTheSelectedOnes() throws Exception {
        Screens.signIn();
        ScreenRecorder screen = app.gateway();
        StrokeElectronicInvoicePresenter presenter = new StrokeElectronicInvoicePresenter(screen.repository());
        presenter.attachView(screen.view(StrokeElectronicInvoiceContract.StrokeContractView.class));

        presenter.requestOrders("", 20);
        List<AppOrderModel> rides = (List<AppOrderModel>) screen.await("appendOrders");
        assertEquals(2, rides.size());

        rides.get(0).isSelected = true;
        rides.get(1).isSelected = true;
        presenter.updateSelectionSummary(rides);
        assertEquals("2", screen.await("showSelectionSummary"));
    }
}
