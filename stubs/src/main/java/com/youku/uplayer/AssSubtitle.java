// Stand-in for the Youku player SDK: AssSubtitle.
package com.youku.uplayer;

public class AssSubtitle {
}
