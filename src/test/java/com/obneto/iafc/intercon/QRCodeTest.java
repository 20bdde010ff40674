package com.obneto.iafc.intercon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.InterconPlatform;
import com.obneto.iafc.intercon.Model.RequestResultModel;

import app.api.ApiClient2;
import app.session.SessionStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The interconnection ride code (the Hangzhou/Ningbo/Xuzhou/Lanzhou code tabs): the user's
 * registration and first payment channel decide whether a code is made or which error is shown.
 * The SDK's start (MetroRepository calls Comm.initSDK) keeps the server's access token only from
 * a successful answer; a call refused for an expired token gets a new one and is sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeTest {

    @Rule
    public final InterconPlatform platform = new InterconPlatform();
    private final Map<String, String> answers = platform.answers;
    private Context context;
    private String errorCode;
    private String errorMessage;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        answers.put("/cics/sdk/get/register/info", "{\"code\":1000,\"data\":{\"targetUserID\":\"u9\"}}");
    }

    private void getCode(String orgId) {
        QRCode qrCode = new QRCode();
        qrCode.setListener(new QRCode.GetQrCodeListener() {
            @Override
            public void onBimap(Bitmap bitmap, String format) {
            }

            @Override
            public void onError(String code, String msg) {
                errorCode = code;
                errorMessage = msg;
            }
        });
        qrCode.getQRCode(context, orgId, "", "");
    }

    private boolean shanghaiBound() {
        return context.getSharedPreferences(SessionStore.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("bindShanghaiService", false);
    }

    @Test
    public void boundShanghaiServiceIsRecordedWithoutACode() {
        answers.put("/cics/sdk/get/payment/list", "{\"code\":1000,\"data\":{\"payList\":[{\"isBind\":1}]}}");
        getCode("shanghai_metro");
        assertTrue(shanghaiBound());
        assertNull(errorCode);
    }

    @Test
    public void unsignedOrUnregisteredUsersGetTheirErrors() {
        answers.put("/cics/sdk/get/payment/list", "{\"code\":1000,\"data\":{\"targetOrgID\":\"hz\",\"targetUserID\":\"u9\","
                + "\"payList\":[{\"payChannel\":\"ALIPAY\",\"isBind\":0,\"payType\":\"CARD_DEDUCT\",\"payInfoID\":\"p1\",\"extendJson\":\"\"}]}}");
        getCode("hz");
        assertEquals("20004", errorCode);

        answers.put("/cics/sdk/get/register/info", "{\"code\":1000,\"data\":{\"targetUserID\":\"\"}}");
        getCode("hz");
        assertEquals("20003", errorCode);

        answers.put("/cics/sdk/get/register/info", "{\"code\":1401,\"message\":\"机构不存在\"}");
        getCode("hz");
        assertEquals("1401", errorCode);
        assertEquals("机构不存在", errorMessage);

        getCode("");
        assertEquals("10020", errorCode);
    }

    @Test
    public void successfulStartKeepsTheAccessToken() {
        answers.put("/cics/sdk/init/access/token", "{\"code\":1000,\"message\":\"ok\",\"data\":{\"accessToken\":\"tok-1\"}}");
        RequestResultModel result = Comm.initSDK(context, "app", "user", 1);

        assertEquals(200, result.getHttpResponseCode());
        assertEquals(1000, result.getCode());
        assertEquals("tok-1", SessionStore.getAccessToken(context));
    }

    @Test
    public void refusedStartKeepsNoToken() {
        answers.put("/cics/sdk/init/access/token", "{\"code\":1131,\"message\":\"unknown app\"}");
        RequestResultModel result = Comm.initSDK(context, "app", "user", 1);

        assertEquals(1131, result.getCode());
        assertEquals("unknown app", result.getMessage());
        assertEquals("", SessionStore.getAccessToken(context));
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheCallSentAgain() {
        SessionStore.setAccessToken(context, "tok-1");
        platform.token = "tok-2";
        answers.put("/cics/sdk/init/access/token", "{\"code\":1000,\"data\":{\"accessToken\":\"tok-2\"}}");

        RequestResultModel result = ApiClient2.getRegisterInfo(context, "hz");

        assertEquals(200, result.getHttpResponseCode());
        assertEquals(1000, result.getCode());
        assertEquals("tok-2", SessionStore.getAccessToken(context));
    }

    @Test
    public void aCallStillRefusedWhenNoNewTokenIsGivenEndsWithTheRefusal() {
        SessionStore.setAccessToken(context, "tok-1");
        platform.token = "tok-2";
        answers.put("/cics/sdk/init/access/token", "{\"code\":1131,\"message\":\"unknown app\"}");

        RequestResultModel result = ApiClient2.getRegisterInfo(context, "hz");

        assertEquals(401, result.getHttpResponseCode());
        assertEquals("tok-1", SessionStore.getAccessToken(context));
    }

    @Test
    public void aCallWhoseTokenRequestIsRefusedTooEndsWithTheRefusal() {
        SessionStore.setAccessToken(context, "tok-1");
        platform.token = "tok-2";
        platform.refuseTokenCall = true;

        RequestResultModel result = ApiClient2.getRegisterInfo(context, "hz");

        assertEquals(401, result.getHttpResponseCode());
    }
}
