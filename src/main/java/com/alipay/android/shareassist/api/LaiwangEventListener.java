/*
 * Laiwang SDK callback that only keeps the LaiwangApi instance passed to its constructor.
 */
package com.alipay.android.shareassist.api;

import com.laiwang.sdk.openapi.ILWAPI;

final class LaiwangEventListener extends ILWAPI.IILaiwangApiCallback {

    final LaiwangApi laiwangApi;

    LaiwangEventListener(LaiwangApi laiwangApi) {
        this.laiwangApi = laiwangApi;
    }
}
