// Stand-in for the Youku player SDK: SimplePlayerAllEventListener.
package com.youku.playerservice;

public class SimplePlayerAllEventListener {
}
