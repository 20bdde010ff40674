package com.alipay.mobile.verifyidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A risk check as the login presenters start it: the service the framework hands out starts the
 * verification app (VerifyIdentityApp), which takes the listener back and runs the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyIdentityTest {
    private VerifyIdentityService service;
    private final List<String> answers = new ArrayList<>();
    private final VIListenerByVerifyId listener = new VIListenerByVerifyId() {
        @Override
        public void onVerifyResult(String verifyId, String bizName, String bizResult, VerifyIdentityResult result) {
            answers.add(verifyId + ":" + result.getCode());
        }
    };

    @Before
    public void setUp() {
        new LauncherApplicationAgent(RuntimeEnvironment.getApplication(), null);
        service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(VerifyIdentityService.class.getName());
    }

    @Test
    public void aCheckByVerifyIdAnswersItsListener() {
        service.startVerifyByVerifyId("v-1", null, null, null, listener);

        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("v-1:"));
        // the engine can't reach the wallet's server, so the check never passes
        assertNotEquals("v-1:1000", answers.get(0));
        assertEquals(null, LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("verifyidentity"));
    }

    @Test
    public void aCheckWithoutIdOrTokenEndsWithoutAnswer() {
        service.startVerifyByVerifyId("", "", null, null, listener);

        assertTrue(answers.isEmpty());
    }
}
