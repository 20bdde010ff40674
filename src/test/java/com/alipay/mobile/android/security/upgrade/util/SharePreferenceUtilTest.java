package com.alipay.mobile.android.security.upgrade.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The upgrade check's version rules and the stored upgrade target (CheckVersionUtils' job). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePreferenceUtilTest {

    @Before
    public void init() {
        new LauncherApplicationAgent(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void versionsCompareSegmentBySegmentAndPadTheShorterOne() {
        assertTrue(SharePreferenceUtil.compareVersionIgnoreLength("10.2", "10.10") < 0);
        assertTrue(SharePreferenceUtil.compareVersionIgnoreLength("2.4.3", "2.4") > 0);
        assertEquals(0, SharePreferenceUtil.compareVersionIgnoreLength("2.4", "2.4.0"));
        try {
            SharePreferenceUtil.compareVersion("2.4", "2.4.0");
            fail("a shorter first version is rejected");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void upgradeSucceedsOnceTheClientReachesTheClickedTarget() {
        // nothing stored: the default install type and no success
        SharePreferenceUtil.setClickUpgradeTargetVersion("", SharePreferenceUtil.SILENT_INSTALL);
        assertEquals("", SharePreferenceUtil.getTargetVersion());
        assertEquals(SharePreferenceUtil.NORMAL_INSTALL, SharePreferenceUtil.getUpgradeInstallType());
        assertFalse(SharePreferenceUtil.checkIsUpgradeSuccess());

        String current = AppInfo.getInstance().getmProductVersion();
        SharePreferenceUtil.setClickUpgradeTargetVersion(current + ".1", SharePreferenceUtil.SILENT_INSTALL);
        assertEquals(SharePreferenceUtil.SILENT_INSTALL, SharePreferenceUtil.getUpgradeInstallType());
        assertFalse(SharePreferenceUtil.checkIsUpgradeSuccess());

        SharePreferenceUtil.setClickUpgradeTargetVersion(current, SharePreferenceUtil.SILENT_INSTALL);
        assertTrue(SharePreferenceUtil.checkIsUpgradeSuccess());

        SharePreferenceUtil.removeClickUpgradeTargetVersion();
        assertEquals("", SharePreferenceUtil.getTargetVersion());
        assertFalse(SharePreferenceUtil.checkIsUpgradeSuccess());
    }
}
