package com.laiwang.sdk.message;

import android.os.Bundle;

/**
 * Stand-in for a Laiwang share message (obfuscated names as called): a(appId) sets the app id,
 * c(version) the SDK version tag.
 */
public interface IILWMessage {
    void a(String appId);

    void c(String sdkVersion);

    Bundle toBundle();
}
