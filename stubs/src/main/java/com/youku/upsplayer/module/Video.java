// Stand-in for the Youku player SDK: Video.
package com.youku.upsplayer.module;

public class Video {

    public String title;

    public com.youku.U.ZzHole157 id;

    public String encodeid;

    public String category_letter_id;

    public com.youku.U.ZzHole160 subcategories;

    public int seconds;

    public CharSequence transfer_mode;

    public String[] type;

    public static com.youku.U.ZzHole1367 ctype;

    public static com.youku.U.ZzHole1368 getStreamByLanguage(String p0) {
        return null;
    }

    public static com.youku.U.ZzHole1369 category_id;

    public static com.youku.U.ZzHole1378 vrType;

    public static com.youku.U.ZzHole1382 logo;
}
