// Stand-in for the Youku anti-theft-chain SDK: AntiTheftChainParam, the parameters of a key request.
package com.youku.antitheftchain.interfaces;

import android.content.Context;

public class AntiTheftChainParam {
    private int mServerEnv;
    private Context mContext;
    private String mVid;
    private String mClientTs;
    private AntiTheftChainClientType mAntiTheftChainClientType;
    private String mCcode;
    private String mClientIP;
    private String mUtid;

    public void setServerEnv(int value) {
        mServerEnv = value;
    }

    public void setContext(Context value) {
        mContext = value;
    }

    public void setVid(String value) {
        mVid = value;
    }

    public void setClientTs(String value) {
        mClientTs = value;
    }

    public void setAntiTheftChainClientType(AntiTheftChainClientType value) {
        mAntiTheftChainClientType = value;
    }

    public void setCcode(String value) {
        mCcode = value;
    }

    public void setClientIP(String value) {
        mClientIP = value;
    }

    public void setUtid(String value) {
        mUtid = value;
    }
}
