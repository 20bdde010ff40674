// Stand-in for the Youku ups SDK: Video, part of the play info the ups server answers.
package com.youku.upsplayer.module;

import java.util.List;

public class Video {

    public String title;

    public String id;

    public String encodeid;

    public String category_letter_id;

    public Subcategory[] subcategories;

    public int seconds;

    public String transfer_mode;

    public String[] type;

    public String ctype;

    public List<String> getStreamByLanguage(String language) {
        return null;
    }

    public int category_id;

    public String vrType;

    public String logo;
}
