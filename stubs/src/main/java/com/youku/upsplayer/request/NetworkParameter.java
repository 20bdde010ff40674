// Stand-in for the Youku ups SDK: NetworkParameter, the parameters of a ups request.
package com.youku.upsplayer.request;

public class NetworkParameter {

    public int connect_timeout;

    public String cookie;

    public String userAgent;

    public int read_timeout;
}
