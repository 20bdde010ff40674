// Stand-in for the Youku ups SDK: Subcategory, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Subcategory {
    public String id;
    public String name;
}
