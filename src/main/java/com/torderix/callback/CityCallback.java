/*
 * Callback receiving session token, user id, did and push token with an AppAuthCallback.
 */
package com.torderix.callback;

public interface CityCallback {

    void onSessionResult(String token, String userId, String did, String pushToken, AppAuthCallback appAuthCallback);

}
