package com.app.shanghai.metro.bean;

import java.io.Serializable;

/**
 * A push message as the push channel delivers it (JSON): id ("type_payload"), title, content and
 * the url or route name it opens.
 */
public class PushMsgBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
