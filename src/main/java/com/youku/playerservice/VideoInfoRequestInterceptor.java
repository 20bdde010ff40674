/*
 * Acts as a chain link that starts its stored request for its stored play info and never calls
 * proceed; results reach the player only through VideoInfoRequestCallback.
 */
package com.youku.playerservice;

final class VideoInfoRequestInterceptor implements Interceptor<PlayVideoInfo> {

    final BasePlayerImpl player;
    final VideoInfoRequest request;
    final PlayVideoInfo info;

    VideoInfoRequestInterceptor(BasePlayerImpl player, VideoInfoRequest request, PlayVideoInfo info) {
        this.player = player;
        this.request = request;
        this.info = info;
    }

    @Override
    public final void intercept(Chain<PlayVideoInfo> chain) {
        request.request(info, new VideoInfoRequestCallback(this));
    }
}
