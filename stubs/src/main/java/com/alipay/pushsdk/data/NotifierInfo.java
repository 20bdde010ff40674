/* Stand-in for the push SDK's message: its key and its data (the "k" and "bData" of the channel's
 * JSON), handed between components as a Parcelable. */
package com.alipay.pushsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

public class NotifierInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NotifierInfoCreator();

    private String msgKey;
    private String msgData;
    private boolean fromThirdParty;

    public NotifierInfo() {
    }

    NotifierInfo(Parcel source) {
        msgKey = source.readString();
        msgData = source.readString();
        fromThirdParty = source.readInt() != 0;
    }

    /** A Xiaomi message: JSON content with "k" and "bData", else its id and content as they are. */
    public static NotifierInfo create(MiPushMessage message, boolean fromThirdParty) {
        NotifierInfo info = new NotifierInfo();
        info.fromThirdParty = fromThirdParty;
        try {
            JSONObject content = new JSONObject(message.getContent());
            info.msgKey = content.optString("k");
            info.msgData = content.optString("bData");
        } catch (Exception e) {
            info.msgKey = message.getMessageId();
            info.msgData = message.getContent();
        }
        return info;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public boolean isFromThirdParty() {
        return fromThirdParty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgKey);
        dest.writeString(msgData);
        dest.writeInt(fromThirdParty ? 1 : 0);
    }
}
