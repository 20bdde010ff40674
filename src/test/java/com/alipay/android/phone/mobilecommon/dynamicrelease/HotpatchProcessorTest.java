package com.alipay.android.phone.mobilecommon.dynamicrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch.HotpatchProcessor;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotpatchProcessorTest {

    private static File andfixPatch(Context context) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Patch-Classes", "com.example.Fixed");
        File file = new File(context.getCacheDir(), "fix.apatch");
        new JarOutputStream(new FileOutputStream(file), manifest).close();
        return file;
    }

    @Test
    public void anAppliedPatchWaitsForTheNextStartAndWinsOverARollback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggerFactory.getLogContext().setHotpatchVersion("0");
        File patch = andfixPatch(context);
        DynamicReleaseEntity apply = new DynamicReleaseEntity("7", "7", "7", null, "fix", patch.getPath());
        DynamicReleaseEntity rollback = new DynamicReleaseEntity("6", "6", "6", null, null, null);

        boolean done = new HotpatchProcessor(context).processDynamicRelease(
                Collections.singletonList(rollback), Collections.singletonList(apply));

        assertTrue(done);
        SharedPreferences prefs = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
        assertEquals("7", prefs.getString("andfix", null));
        assertEquals("fix", prefs.getString("issueDesc", null));
        assertEquals(0, apply.getQuickRollback());
        assertTrue(KillProcess.isNeedRestart(context));
        assertFalse(new File(context.getFilesDir(), HotpatchProcessor.HOTPACH_CACHE).exists());
    }

    @Test
    public void aRollbackWithNoActivePatchDoesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        LoggerFactory.getLogContext().setHotpatchVersion("0");
        DynamicReleaseEntity rollback = new DynamicReleaseEntity("6", "6", "6", null, null, null);

        assertFalse(new HotpatchProcessor(context).processDynamicRelease(Collections.singletonList(rollback), null));
        assertFalse(KillProcess.isNeedRestart(context));
    }
}
