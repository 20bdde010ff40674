package com.app.shanghai.metro.ui.ticket.open;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;



/**
 * Opening the ride code from the payment settings (pay-later channel): the metro account is set
 * up and the opening ends on its last step for a user who signed the channel, and is refused to
 * one who did not; from the ride tab, a user without a verified
 * identity first gives a name and ID that the server checks.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenRidingActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void thePayLaterChannelIsOpenedForTheUserWhoSignedItOnly() throws Exception {
        Screens.signIn();
        OpenRidingActivity open = Screens.openFrom(paySettings -> IntentNavigator.openRidingOpen(paySettings, 1),
                OpenRidingActivity.class);
        View opened = open.findViewById(R.id.mSuccessLayout);
        await(opened::isShown);

        assertTrue(opened.isShown());

        // the second user signed no pay-later channel: refused, and the opening stays where it was
        Screens.signIn("13900139000", "secret2");
        OpenRidingActivity refused = Screens.openFrom(paySettings -> IntentNavigator.openRidingOpen(paySettings, 1),
                OpenRidingActivity.class);
        assertEquals("请先签约免密支付", Screens.awaitToast("请先签约免密支付"));
        assertFalse(refused.findViewById(R.id.mSuccessLayout).isShown());
    }

    @Test
    public void theNameAndIdStepTakesTheMatchingPairAndRefusesAnother() throws Exception {
        Screens.signIn("13900139000", "secret2");
        OpenRidingActivity open = Screens.openFrom(IntentNavigator::openRiding, OpenRidingActivity.class);
        View identity = open.findViewById(R.id.layCeritType);
        await(identity::isShown);

        Screens.type(open, R.id.editName, "李四");
        Screens.type(open, R.id.editNo, "310101199001011234");
        Screens.tap(open, R.id.tvNext);
        assertEquals("姓名与证件号码不一致", Screens.awaitToast("姓名与证件号码不一致"));
        assertTrue(identity.isShown());

        Screens.type(open, R.id.editName, "张三");
        Screens.tap(open, R.id.tvNext);
        await(() -> !identity.isShown());
        assertFalse(identity.isShown());
    }

    @Test
    public void aPayLaterSigningNotDoneOnReturnFromAlipayIsToldAndEndsTheLoading() throws Exception {
        app.answer("com.bangdao.metro.travel.metropay.queryAlipayCreditSignResult.get",
                "{\"errCode\":\"3001\",\"errMsg\":\"尚未签约信用免密\"}");
        Screens.signIn();
        OpenRidingActivity open = Screens.openFrom(paySettings -> IntentNavigator.openRidingOpen(paySettings, 1),
                OpenRidingActivity.class);
        await(open.findViewById(R.id.mSuccessLayout)::isShown);
        // the page's own loads end first, so the dialog checked below is the sign result's
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        new Instrumentation().callActivityOnNewIntent(open,
                new Intent(Intent.ACTION_VIEW, Uri.parse("metro://metro.shanghai.app.com.firstride")));
        assertEquals("尚未签约信用免密", Screens.awaitToast("尚未签约信用免密"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
