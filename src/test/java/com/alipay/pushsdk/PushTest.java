package com.alipay.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.push.AppInfoRecvIntentService;
import com.alipay.pushsdk.push.PushConnector;
import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.ConnectionTracker;
import com.alipay.pushsdk.push.trigger.NetTriggerEvent;
import com.alipay.pushsdk.push.trigger.SysTriggerEvent;
import com.alipay.pushsdk.push.trigger.TriggerEvent;
import com.alipay.pushsdk.push.trigger.TriggerFactory;
import com.alipay.pushsdk.push.trigger.UserTriggerEvent;
import com.alipay.pushsdk.util.DataHelper;
import com.mpaas.mps.adapter.api.MPPush;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The push SDK as the app starts it (MPPush.init), its triggers and its message record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {

    @Test
    public void initOpensThePushRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        MPPush.init(app);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppInfoRecvIntentService.class.getName(), started.getComponent().getClassName());
        AliPushAppInfo appInfo = started.getParcelableExtra("appinfo_parcelable");
        assertEquals("0", appInfo.getTrigger());
    }

    @Test
    public void eachTriggerRuleHasItsEvent() {
        PushManager manager = new PushManager(RuntimeEnvironment.getApplication());
        assertTrue(TriggerFactory.create(manager, "10", "t") instanceof UserTriggerEvent);
        assertTrue(TriggerFactory.create(manager, "17", "t") instanceof SysTriggerEvent);
        assertTrue(TriggerFactory.create(manager, "18", "t") instanceof NetTriggerEvent);
        TriggerEvent event = TriggerFactory.create(manager, "14", "t");
        assertEquals("14", event.getEvent());
        assertEquals("t", event.track);
        assertNull(TriggerFactory.create(manager, "99", "t"));
        assertEquals("TRIGER UNKNOW:99 ", TriggerEvent.describeEvent("99"));
    }

    @Test
    public void aProtectTriggerStartsADroppedConnectionOver() {
        PushManager manager = new PushManager(RuntimeEnvironment.getApplication());
        manager.setLastCreateConnectTime(5);
        ConnectionTracker.setLastConnectedTime(7);

        TriggerFactory.create(manager, "17", "t").execute();

        assertEquals(0, ConnectionTracker.getLastConnectedTime());
        assertTrue(manager.getLastCreateConnectTime() > 5);
        assertEquals(10000, PushConnector.getReconnectDelay());
    }

    @Test
    public void aMessageIsHandedOnOnceByItsKey() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        String action = app.getPackageName() + ".push.action.SHOW_NOTIFICATION";
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NotifierInfo info = intent.getParcelableExtra("notifier_parcelable");
                received.add(info.getMsgData());
            }
        }, new IntentFilter(action));
        DataHelper helper = new DataHelper(app);

        helper.processMessage(DataHelper.parseMessage(new JSONObject("{\"k\":\"m1\",\"bData\":\"first\"}")), action);
        helper.processMessage(DataHelper.parseMessage(new JSONObject("{\"k\":\"m1\",\"bData\":\"again\"}")), action);
        helper.processMessage(DataHelper.parseMessage(new JSONObject("{\"k\":\"m2\",\"bData\":\"second\"}")), action);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals("first", received.get(0));
        assertEquals("second", received.get(1));
    }
}
