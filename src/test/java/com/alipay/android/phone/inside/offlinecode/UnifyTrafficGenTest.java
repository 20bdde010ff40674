package com.alipay.android.phone.inside.offlinecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.offlinecode.biz.UnifyTrafficCodeGen;
import com.alipay.android.phone.inside.offlinecode.model.UnifyCardData;
import com.alipay.android.phone.inside.offlinecode.model.UnknownProtocolException;
import com.alipay.android.phone.inside.offlinecode.storage.UnifyCardDataStorage;
import com.alipay.android.phone.inside.service.InsideOperationService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.Executors;

import gateway.GatewayServer;

/**
 * The unified traffic code: InsideOperationService hands the request to the offline-code plug-in
 * (UnifyTrafficGenService), which fetches the card from the card centre (the gateway stand-in)
 * and makes the code; and the rules the plug-in rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnifyTrafficGenTest {
    private static final String BIZ_CONTENT = "{\"userInst\":\"shanghai_metro\",\"userId\":\"%s\","
            + "\"aimedChannelModel\":\"bus\",\"cardType\":\"S0330200\",\"cardNo\":\"%s\"}";

    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    private GatewayServer gateway;

    @Before
    public void setUp() {
        LauncherApplication.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    private OperationResult generate(File dataDir, String bizContent) throws Exception {
        gateway = GatewayServer.start(dataDir, 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        UnifyTrafficGenModel model = new UnifyTrafficGenModel();
        model.setPlatformBizContent(bizContent);
        model.setPlatformAuthSign("sign");
        return Executors.newSingleThreadExecutor().submit(() -> InsideOperationService.getInstance()
                .startAction(RuntimeEnvironment.getApplication(), model)).get();
    }

    @Test
    public void eachCardsCodeComesFromTheCardCentre() throws Exception {
        for (String cardNo : new String[]{"3310000000000001", "3203000000000001"}) {
            OperationResult result = generate(new File("stubs/gateway"), String.format(BIZ_CONTENT, "2088000000000001", cardNo));

            assertEquals(UnifyTrafficGenCode.SUCCESS, result.getCode());
            JSONObject value = new JSONObject(result.getResult());
            assertEquals("0201" + cardNo + "53485A", value.getString("cardCode"));
            assertEquals(60, value.getJSONObject("cardConfig").getInt("QR_AR_SEC"));
            assertEquals(cardNo, value.getJSONObject("cardDetail").getString("cardNo"));
            stopGateway();
        }
    }

    @Test
    public void aRefusalOfTheCardCentreFailsWithItsTips() throws Exception {
        OperationResult result = generate(new File("stubs/gateway"), String.format(BIZ_CONTENT, "2088000000000002", "9900000000000001"));

        assertEquals(UnifyTrafficGenCode.FAILED, result.getCode());
        assertEquals("未找到该卡，请重新领卡", new JSONObject(result.getResult()).getJSONObject("indicator").getString("tips"));
    }

    @Test
    public void contentThatIsNotJsonIsIllegal() throws Exception {
        assertEquals(UnifyTrafficGenCode.PARAMS_ILLEGAL, generate(emptyData.getRoot(), "not json").getCode());
    }

    @Test(expected = InsideOperationService.RunInMainThreadException.class)
    public void theMainThreadIsRefused() {
        InsideOperationService.getInstance().startAction(RuntimeEnvironment.getApplication(), new UnifyTrafficGenModel());
    }

    private static UnifyCardData card(String data, String config) {
        UnifyCardData card = new UnifyCardData("bus_u");
        card.userId = "u";
        card.aimedChannelModel = "bus";
        card.cardType = "T0310000";
        card.cardData = data;
        card.cardConfig = config;
        card.userAuthValidSeconds = 600;
        card.refreshUpdateTime();
        return card;
    }

    @Test
    public void cardDataIsRefreshedWhenMissingExpiredOrOnline() {
        UnifyTrafficCodeGen gen = new UnifyTrafficCodeGen();
        String offline = "{\"authMode\":\"OFFLINE\",\"certType\":\"ALIPAY_OFFLINE_CERT_V2\"}";

        assertTrue(gen.isNeedUpdateCardData(card(null, "{}")));
        assertTrue(gen.isNeedUpdateCardData(card("{\"authMode\":\"ONLINE\"}", "{}")));
        assertFalse(gen.isNeedUpdateCardData(card(offline, "{}")));
        UnifyCardData expired = card(offline, "{}");
        expired.userAuthValidSeconds = -1;
        assertTrue(gen.isNeedUpdateCardData(expired));
    }

    @Test
    public void theOgLimitIsReachedAtItsCountAndOpensAgainAfterTwelveHours() {
        UnifyTrafficCodeGen gen = new UnifyTrafficCodeGen();
        UnifyCardData card = card("{}", "{\"QR_OG_TIM\":2}");
        card.incGenerateTimes();
        assertFalse(gen.isReachQrcodeOgTimes(card));
        card.incGenerateTimes();
        assertTrue(gen.isReachQrcodeOgTimes(card));

        card.getBehaviorRecord().checkOgTime = System.currentTimeMillis() - 43200000L;
        assertFalse(gen.isReachQrcodeOgTimes(card));
        assertEquals(0, card.getBehaviorRecord().generateOgTimes);

        UnifyCardData unlimited = card("{}", "{}");
        unlimited.incGenerateTimes();
        assertFalse(gen.isReachQrcodeOgTimes(unlimited));
    }

    @Test
    public void onlineCardsGiveTheServerCodeAndUnknownCertificatesNone() {
        UnifyTrafficCodeGen gen = new UnifyTrafficCodeGen();
        UnifyCardData online = card("{\"authMode\":\"ONLINE\",\"qrcode\":\"AB12\"}", "{}");
        assertEquals("AB12", gen.generateCode(RuntimeEnvironment.getApplication(), online));
        assertEquals(0, online.getBehaviorRecord().generateOgTimes);

        try {
            gen.generateCode(RuntimeEnvironment.getApplication(), card("{\"certType\":\"OTHER\"}", "{}"));
            fail();
        } catch (UnknownProtocolException expected) {
            // no protocol for this certificate
        }
    }

    @Test
    public void aSavedCardIsReadBackUntilItsDataIsCleared() {
        UnifyCardDataStorage storage = UnifyCardDataStorage.getInstance();
        UnifyCardData card = card("{\"authMode\":\"ONLINE\"}", "{}");
        card.userId = "2088000000000009";
        String identify = UnifyCardDataStorage.getCardIdentify(card.userId, "bus");
        storage.saveCardData(RuntimeEnvironment.getApplication(), card);

        UnifyCardData read = storage.getCardData(RuntimeEnvironment.getApplication(), "bus", card.userId, identify);
        assertEquals(card.cardData, read.cardData);
        assertEquals("bus_2088000000000009", identify);

        card.cardData = "";
        storage.saveCardData(RuntimeEnvironment.getApplication(), card);
        assertNull(storage.getCardData(RuntimeEnvironment.getApplication(), "bus", card.userId, identify));
    }
}
