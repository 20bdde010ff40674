// Stand-in for the Youku player SDK: what a video costs and what the user may play of it.
package com.youku.playerservice.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PayInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PayInfoCreator();

    public boolean play;

    public String oriprice;

    public String duration;

    public ArrayList<String> payType;

    public String showid;

    public String showname;

    public int paid;

    public String vip;

    public Trial trail = new Trial();

    public PayInfo() {
    }

    PayInfo(Parcel in) {
        play = in.readInt() == 1;
        oriprice = in.readString();
        duration = in.readString();
        payType = in.createStringArrayList();
        showid = in.readString();
        showname = in.readString();
        paid = in.readInt();
        vip = in.readString();
        trail.type = in.readString();
        trail.time = in.readInt();
        trail.episodes = in.readInt();
        trail.trialStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(play ? 1 : 0);
        dest.writeString(oriprice);
        dest.writeString(duration);
        dest.writeStringList(payType);
        dest.writeString(showid);
        dest.writeString(showname);
        dest.writeInt(paid);
        dest.writeString(vip);
        dest.writeString(trail.type);
        dest.writeInt(trail.time);
        dest.writeInt(trail.episodes);
        dest.writeString(trail.trialStr);
    }

    public static class Trial {
        public String type;
        public int time;
        public int episodes;
        public String trialStr;
    }
}
