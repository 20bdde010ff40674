// Stand-in for the Youku uplayer SDK (the native engine's side, a device): AssSubtitle.
package com.youku.uplayer;

public class AssSubtitle {
}
