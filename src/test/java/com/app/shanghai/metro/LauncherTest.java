package com.app.shanghai.metro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.LauncherApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherCreatesTheApplicationAgentAndRunsItsPostInit() {
        LauncherApplication application = (LauncherApplication) RuntimeEnvironment.getApplication();
        MockLauncherApplicationAgent agent = MockLauncherApplicationAgent.Instance;
        assertSame(agent, application.getAgent());
        assertSame(agent, LauncherApplicationAgent.getInstance());
        assertSame(application, agent.getApplicationContext());
        // postInit builds the application component last
        assertNotNull(agent.getBaseComponent());
        assertNotNull(agent.getBaseComponent().getService());
    }
}
