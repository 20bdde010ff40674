package com.app.shanghai.metro.ui.payset;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import com.app.shanghai.metro.ui.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay settings, opened from Settings by a signed-in user, list the user's pay types. */
@RunWith(RobolectricTestRunner.class)
public class PaySetActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    @Test
    public void listsThePayTypes() throws Exception {
        PaySetActivity paySet = Screens.open(PaySetActivity.class);

        assertThat(awaitShown(paySet, "银联云闪付"), containsString("支付宝"));
    }
}
