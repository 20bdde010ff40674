/* Stand-in for the push SDK's registration request that PushServiceStarter hands to the push
 * service: app id and key, logger class, push state and the trigger ("0" open, "2" setting ...). */
package com.alipay.pushsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class AliPushAppInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AliPushAppInfoCreator();

    private String appId;
    private String appkey;
    private String trigger;
    private String loggerCls;
    private String state;

    public AliPushAppInfo() {
    }

    AliPushAppInfo(Parcel source) {
        appId = source.readString();
        appkey = source.readString();
        trigger = source.readString();
        loggerCls = source.readString();
        state = source.readString();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setLoggerCls(String loggerCls) {
        this.loggerCls = loggerCls;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appkey);
        dest.writeString(trigger);
        dest.writeString(loggerCls);
        dest.writeString(state);
    }
}
