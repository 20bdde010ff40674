/*
 * Lets the push framework load this channel. It declares no extra component classes and returns a
 * new XiaoMiThirdPartyPush on each getPushImpl call.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import com.alipay.pushsdk.thirdparty.PushInitializer;
import com.alipay.pushsdk.thirdparty.ThirdPartyPush;

import java.util.ArrayList;
import java.util.List;

/**
 * 小米的敲门文件
 */
public final class XiaoMiPushFactory implements PushInitializer {

    @Override
    public final List<String> getComponentClasses() {
        return new ArrayList<>();
    }

    @Override
    public final ThirdPartyPush getPushImpl(){
        return new XiaoMiThirdPartyPush();
    }
}
