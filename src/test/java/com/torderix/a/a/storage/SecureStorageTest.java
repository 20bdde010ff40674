package com.torderix.a.a.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's secure store: a second put of a key updates it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureStorageTest {

    @Test
    public void putOfAnExistingKeyUpdatesIt() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, SecureStorage.put(context, "token", "first"));
        assertEquals(0, SecureStorage.put(context, "token", "second"));
        assertEquals("second", SecureStorage.getString5(context, "token"));
        assertEquals(-2, SecureStorage.put(context, "", "x"));
    }
}
