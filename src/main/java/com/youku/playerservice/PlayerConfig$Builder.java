package com.youku.playerservice;

/**
 * Kept for older callers; PlayerConfig's chained setters cover these fields and more.
 */
@Deprecated
public class PlayerConfig$Builder {

    int platformId;
    String pid;
    String verName;
    String userAgent;
    /**
     * Unset view type means a SurfaceView-based player.
     */
    int mPlayerViewType = PlayerConfig.PLAYER_VIEW_TYPE_SURFACE_VIEW;

    public PlayerConfig$Builder setPlatformId(int platformId) {
        this.platformId = platformId;
        return this;
    }

    public PlayerConfig$Builder setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public PlayerConfig$Builder setVerName(String verName) {
        this.verName = verName;
        return this;
    }

    public PlayerConfig$Builder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public PlayerConfig$Builder setPlayerViewType(int type) {
        mPlayerViewType = type;
        return this;
    }

    /**
     * Each call returns a new PlayerConfig; later builder changes do not reach configs already
     * built.
     */
    public PlayerConfig build() {
        return new PlayerConfig(this);
    }
}
