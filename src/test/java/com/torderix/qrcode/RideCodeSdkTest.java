package com.torderix.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.torderix.a.a.storage.ErrorCode;
import com.torderix.callback.DataCallback;
import com.torderix.qrcode.model.CertConfig;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.yisdk.BwtSYXSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The ride-code SDK as the app's city presenters drive it: BwtSYXSdk starts it, then codes are
 * asked for through QrCodeManager (the legacy offline service).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RideCodeSdkTest {
    /** A throwaway self-signed certificate: the SDK refuses to start without an app signature. */
    private static final String APP_CERT = "MIIBNjCB3aADAgECAggTpOntLNrEBzAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwR0ZXN0MCAXDTI2MTIxNDA4MTM1NFoYDzIxMjYxMTIwMDgxMzU0WjAPMQ0wCwYDVQQDEwR0ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE8cBYuFQi/vQIyk6ED7g3RJHfKwmppk4AZs8hVg04yVRrENhUsk/rma2q4zrg2in84sYyLLNKpc2Zb9nyezLsTKMhMB8wHQYDVR0OBBYEFMeHQdwI6gOpIKfFboj0/lzvJjNcMAoGCCqGSM49BAMCA0gAMEUCIQD2xEkd3BK5WyLB30n1Gir3sCY1+QMfWjtCP7ZtLDShSAIgBEljf7viQ53o7t3589P+N7QHtcqRhOfg0EBL7Uu6oV4=";

    private static String dayFromNow(int days) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static CertConfig certConfig(String authExpireTime) {
        CertInfo cert = JsonUtils.fromJson("{\"cert_id\":\"0101\",\"cert_value\":\"A1B2C3\",\"rule_type\":\"01\","
                + "\"service_scope\":\"0101\",\"auth_expire_time\":\"" + authExpireTime + "\",\"count_config\":\"true\","
                + "\"criterion_type\":\"JTB\",\"criterion_version\":\"80\",\"expires_in\":60}", CertInfo.class);
        CertConfig config = new CertConfig();
        config.setCertList(Collections.singletonList(cert));
        config.setAuthRefreshTime(dayFromNow(1));
        config.setRuleRefreshTime(dayFromNow(1));
        return config;
    }

    @Before
    public void startSdk() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(Base64.decode(APP_CERT, Base64.DEFAULT))};
        BwtSYXSdk.getInstance().setDomain("http://127.0.0.1:9/");
        assertTrue(BwtSYXSdk.getInstance().initRideSdk(context, "appId", "appKey", "orgCode"));
    }

    private static String[] requestCode(String userId, String cityId) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String[]> answer = new AtomicReference<>();
        QrCodeManager.getInstance().getQrCode(userId, cityId, "0101", "", "", new DataCallback() {
            @Override
            public void onData(QrCodeData data) {
                answer.set(new String[]{"data", data.getQrcodeData(), String.valueOf(data.getExpiresIn())});
                done.countDown();
            }

            @Override
            public void onFailure(String code, String message) {
                answer.set(new String[]{"failure", code, message});
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void validCertificateGivesAnOfflineCodeFromItsValue() throws Exception {
        AuthCache.getInstance().putCert("user1", "city1", certConfig(dayFromNow(1)));

        String[] answer = requestCode("user1", "city1");

        assertEquals("data", answer[0]);
        assertTrue(answer[1], answer[1].startsWith("A1B2C3"));
        assertEquals("60", answer[2]);
    }

    @Test
    public void unknownCodeStandardIsRefused() throws Exception {
        CertConfig config = certConfig(dayFromNow(1));
        CertInfo cert = JsonUtils.fromJson(JsonUtils.toJson(config.getCertList().get(0)).replace("\"JTB\"", "\"NOPE\""), CertInfo.class);
        config.setCertList(Collections.singletonList(cert));
        AuthCache.getInstance().putCert("user2", "city2", config);

        String[] answer = requestCode("user2", "city2");

        assertEquals("failure", answer[0]);
        assertEquals(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), answer[1]);
    }

    @Test
    public void missingSessionAsksTheAppToSignForTheUser() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        AtomicReference<String> askedFor = new AtomicReference<>();
        BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack((appId, userId, thirdTripId, originInfo, callBack) -> {
            askedFor.set(originInfo);
            asked.countDown();
            callBack.needAuthCallBack("", "", ""); // no signature: the session ends here, as when the app's call fails
        });
        // no certificate and no session yet: the SDK must first get a session signed by the app
        QrCodeManager.getInstance().getQrCode("user3", "city3", "0101", "", "", new DataCallback() {
            @Override
            public void onData(QrCodeData data) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });

        assertTrue(asked.await(5, TimeUnit.SECONDS));
        assertEquals("user3", askedFor.get());
    }

    @Test
    public void clearCacheOnLogoutDropsTheCertificate() throws Exception {
        AuthCache.getInstance().putCert("user4", "city4", certConfig(dayFromNow(1)));
        assertEquals("01", AuthCache.getInstance().getCertId("user4", "city4"));

        BwtSYXSdk.getInstance().clearCache();

        assertEquals("", AuthCache.getInstance().getCertId("user4", "city4"));
    }

    @Test
    public void domainSetsThePageHostAndTheTravelApiHost() {
        BwtSYXSdk.getInstance().setDomain("http://127.0.0.1:8080/api");
        assertEquals("http://127.0.0.1:8080/api/", com.torderix.yisdk.H5Config.getInstance().getServerUrl());
        assertEquals("http://127.0.0.1:8080/api/travel/", com.torderix.a.a.storage.SessionState.getTravelDomain());
    }
}
