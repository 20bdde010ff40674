package com.app.shanghai.library.widget.tag;

/**
 * One tag of a TagListView: the title it shows and the content it stands for (for a place, its
 * "lng,lat"), with an optional id.
 */
public class LabelTag {

    private String id;
    private String title;
    private String content;

    public LabelTag(String title, String content) {
        this(null, title, content);
    }

    public LabelTag(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
