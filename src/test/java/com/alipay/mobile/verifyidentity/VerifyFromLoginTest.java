package com.alipay.mobile.verifyidentity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/**
 * A password login that the server wants verified goes to the identity-verification service;
 * that check (a sign-in service, never passed here) fails, so the user stays signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyFromLoginTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Rule
    public final Screens.App app = new Screens.App();

    private ScreenRecorder gateway;

    @Before
    public void setUp() throws Exception {
        File dir = data.getRoot();
        for (File file : new File("stubs/gateway").listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        // this login must be verified first
        Files.write(new File(dir, "com.bangdao.metro.travel.user.login.post.json").toPath(),
                ("{\"errCode\":\"9999\",\"errMsg\":\"成功\",\"loginResultCode\":\"1\",\"authToken\":\"\","
                        + "\"security_id\":\"s-1\",\"verify_id\":\"v-1\",\"securityRes\":\"validate\"}")
                        .getBytes(StandardCharsets.UTF_8));
        gateway = ScreenRecorder.withGateway(dir);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void aLoginToVerifyStaysSignedOutWhenTheCheckFails() throws Exception {
        UserLoginActivity login = Screens.open(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_id_card_reg)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");

        login.findViewById(R.id.tv_login).performClick();
        // the answer has come once the loading is hidden again
        GatewayViewStub.await(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading != null && !loading.isShowing();
        });
        shadowOf(Looper.getMainLooper()).idle();

        // the server's answer came without an error, and still nobody is signed in
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(AppUserInfoUitl.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }
}
