package com.torderix.qrcode.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.AppAuthManager;
import com.torderix.sdk.core.function.Functions;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Rules the SDK's request flows rest on. */
public class SdkRulesTest {

    /** Runs a guarded task whose request fails with the given code; returns how often it ran. */
    private static int runsOfATaskFailingWith(String code, List<String> passedOn) {
        int[] runs = {0};
        GuardedCallbacks guarded = new GuardedCallbacks(1);
        Functions.ErrorCallback<String, String> onError = guarded.guard2((c, msg) -> passedOn.add(c), AppAuthManager::isNetworkOrServerError);
        guarded.setTask(() -> {
            runs[0]++;
            onError.accept(code, "failed");
        }).runTask();
        return runs[0];
    }

    @Test
    public void aRejectedErrorRetriesTheTaskOnceThenPassesOn() {
        List<String> seen = new ArrayList<>();
        assertEquals(2, runsOfATaskFailingWith("0002", seen));
        assertEquals(1, seen.size());
    }

    @Test
    public void aNetworkErrorIsPassedOnWithoutRetry() {
        List<String> seen = new ArrayList<>();
        assertEquals(1, runsOfATaskFailingWith(ErrorCode.NET_ERROR.getCode(), seen));
        assertEquals(ErrorCode.NET_ERROR.getCode(), seen.get(0));
    }

    @Test
    public void serviceScopeBitsMustAllBeInTheCertificateScope() {
        assertTrue(VersionChecker.isCompatible("0101", "0103"));
        assertFalse(VersionChecker.isCompatible("0102", "0101"));
        assertFalse(VersionChecker.isCompatible("0201", "0101"));
        assertFalse(VersionChecker.isCompatible("x", "0101"));
    }

    @Test
    public void pathsAreJoinedWithSingleSlashes() {
        assertEquals("http://h/api/travel/", SdkUtils.joinPath("http://h/api", "/travel"));
        assertEquals("http://h/", SdkUtils.joinPath("http://h", ""));
    }
}
