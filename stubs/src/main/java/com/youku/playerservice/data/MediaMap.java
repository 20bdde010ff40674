// Stand-in for the Youku player SDK: MediaMap.
package com.youku.playerservice.data;

public class MediaMap {

    public static com.youku.U.ZzHole825 getDolbyStreamType() {
        return null;
    }

    public static com.youku.U.ZzHole1350 getMedia(ZzHole212 p0) {
        return null;
    }

    public static com.youku.U.ZzHole1351 getMedia(ZzHole215 p0) {
        return null;
    }

    public static com.youku.U.ZzHole1353 getMediaH264(ZzHole215 p0) {
        return null;
    }
}
