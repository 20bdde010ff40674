package com.app.shanghai.library.video2;

/**
 * What a JzvdStd plays: a URL (http, file, content), or the name of a video in the app's assets.
 */
public class VideoDataSource {

    public final String url;
    public String title = "";

    public VideoDataSource(String url) {
        this.url = url;
    }

    /** Whether url names an asset rather than a URI. */
    public boolean isAsset() {
        return url != null && !url.contains("://");
    }
}
