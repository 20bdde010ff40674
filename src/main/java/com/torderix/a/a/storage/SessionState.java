/*
 * Holds seven session strings (user, city, scope, token, device id, app version, travel domain) in
 * memory only, shared across the process through static fields. Each value lives in a fixed
 * StringBuffer that its setter clears and refills under the class lock.
 */
package com.torderix.a.a.storage;

public class SessionState {
    /**
     * Each buffer starts empty, so a getter called before its setter returns an empty string.
     */
    private static final StringBuffer userId = new StringBuffer();
    private static final StringBuffer cityId = new StringBuffer();
    private static final StringBuffer serviceScope = new StringBuffer();
    private static final StringBuffer sessionToken = new StringBuffer();
    private static final StringBuffer deviceId = new StringBuffer();
    private static final StringBuffer appVersion = new StringBuffer();
    private static final StringBuffer travelDomain = new StringBuffer();

    /**
     * toString returns a new String, so later setter calls do not change a value a caller already
     * holds.
     */
    public synchronized static String getUserId() {
        return userId.toString();
    }

    /**
     * Clearing and appending run under the same class lock as the getters, so a reader never sees
     * a half-written value. Passing null appends the four characters "null", which the getter then
     * returns.
     */
    public synchronized static void setUserId(String value) {
        userId.delete(0, userId.length());
        userId.append(value);
    }

    public synchronized static String getCityId() {
        return cityId.toString();
    }

    public synchronized static void setCityId(String value) {
        cityId.delete(0, cityId.length());
        cityId.append(value);
    }

    public synchronized static String getServiceScope() {
        return serviceScope.toString();
    }

    public synchronized static void setServiceScope(String value) {
        serviceScope.delete(0, serviceScope.length());
        serviceScope.append(value);
    }

    public synchronized static String getSessionToken() {
        return sessionToken.toString();
    }

    public synchronized static void setSessionToken(String value) {
        sessionToken.delete(0, sessionToken.length());
        sessionToken.append(value);
    }

    public synchronized static String getDeviceId() {
        return deviceId.toString();
    }

    public synchronized static void setDeviceId(String value) {
        deviceId.delete(0, deviceId.length());
        deviceId.append(value);
    }

    public synchronized static String getAppVersion() {
        return appVersion.toString();
    }

    public synchronized static void setAppVersion(String value) {
        appVersion.delete(0, appVersion.length());
        appVersion.append(value);
    }

    public synchronized static String getTravelDomain() {
        return travelDomain.toString();
    }

    public synchronized static void setTravelDomain(String value) {
        travelDomain.delete(0, travelDomain.length());
        travelDomain.append(value);
    }
}
