// Stand-in for the Youku ups SDK: Ups, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Ups {
    public String psid;
    public String ups_client_netip;
}
