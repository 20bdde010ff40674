// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the same log
// as Logger2, under the name the Java classes use.
package com.quavevo.xmbrtlib.net;

public class Logger extends Logger2 {
}
