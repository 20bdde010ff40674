package com.alipay.mobile.common.logging.api.behavor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the mobile framework's behaviour record: one user action with its seed, page and
 * parameters, handed to the behaviour logger.
 */
public class Behavor {
    private String appID;
    private String seedID;
    private String behaviourPro;
    private String param1;
    private String param2;
    private String param3;
    private final Map<String, String> extParams = new LinkedHashMap<>();

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppID() {
        return appID;
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public String getSeedID() {
        return seedID;
    }

    public void setBehaviourPro(String behaviourPro) {
        this.behaviourPro = behaviourPro;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void addExtParam(String key, String value) {
        extParams.put(key, value);
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    @Override
    public String toString() {
        return "Behavor{appID=" + appID + ", seedID=" + seedID + ", behaviourPro=" + behaviourPro
                + ", param1=" + param1 + ", param2=" + param2 + ", param3=" + param3
                + ", ext=" + extParams + "}";
    }
}
