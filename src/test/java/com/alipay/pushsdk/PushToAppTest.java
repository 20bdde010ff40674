package com.alipay.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alipay.pushsdk.thirdparty.xiaomi.XiaoMiMsgReceiver;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.service.RecvMsgIntentService;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A push message reaches the app: the channel's message goes to the app's RecvMsgIntentService. */
@RunWith(RobolectricTestRunner.class)
public class PushToAppTest {
    private final List<PushMsgBean> received = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPush(PushMsgBean message) {
        received.add(message);
    }

    @Test
    public void aClickedXiaomiMessageIsHandedToTheAppsPushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("x1");
        message.setContent("{\"k\":\"m1\",\"bData\":\"{\\\"id\\\":\\\"n1\\\",\\\"title\\\":\\\"2号线限流\\\",\\\"content\\\":\\\"人民广场站临时限流\\\"}\"}");

        new XiaoMiMsgReceiver().onNotificationMessageClicked(app, message);

        Intent sent = shadowOf(app).getNextStartedService();
        ResolveInfo target = app.getPackageManager().resolveService(sent, 0);
        assertEquals(RecvMsgIntentService.class.getName(), target.serviceInfo.name);

        EventBus.getDefault().register(this);
        try {
            Robolectric.buildService(RecvMsgIntentService.class, sent).create().startCommand(0, 1);
            GatewayViewStub.await(() -> !received.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("2号线限流", received.get(0).getTitle());
        assertEquals("人民广场站临时限流", received.get(0).getContent());
    }
}
