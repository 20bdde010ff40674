package com.app.shanghai.metro.ui.payset;

import static com.app.shanghai.metro.ui.mine.wallet.WalletUser.awaitShown;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import com.app.shanghai.metro.ui.mine.wallet.WalletUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay settings, opened from Settings by a signed-in user, list the user's pay types. */
@RunWith(RobolectricTestRunner.class)
public class PaySetActivityTest {
    private WalletUser user;

    @Before
    public void signIn() throws Exception {
        user = WalletUser.signIn();
    }

    @After
    public void stop() {
        user.stop();
    }

    @Test
    public void listsThePayTypes() throws Exception {
        PaySetActivity paySet = user.open(PaySetActivity.class);

        assertThat(awaitShown(paySet, "银联云闪付"), containsString("支付宝"));
    }
}
