/*
 * Exposes AuthSdk's initialization check as a static facade method.
 */
package com.torderix.facade;

import com.torderix.a.a.cache.AuthSdk;

public class CityFacade extends BaseFacade {
    public static boolean isInitialized() {
        return AuthSdk.isInitialized();
    }
}
