// Stand-in for the Youku player SDK: what a ups stream type stands for (quality number as in
// DefinitionMap, codec, dolby).
package com.youku.playerservice.data;

public class MediaMap {

    public static class MediaFormat {
        public String streamType;
        public int format;
        public boolean h265;
        public int vrType;

        MediaFormat(String streamType, int format, boolean h265) {
            this.streamType = streamType;
            this.format = format;
            this.h265 = h265;
        }
    }

    /** No dolby stream is asked for. */
    public static String getDolbyStreamType() {
        return null;
    }

    /** Null for a type that is not known. */
    public static MediaFormat getMedia(String type) {
        if (type == null) {
            return null;
        }
        boolean h265 = type.startsWith("mp5");
        if (type.contains("hd3v2")) {
            return new MediaFormat(type, 99, h265);
        }
        switch (type) {
            case "mp4hd3":
            case "mp5hd4":
                return new MediaFormat(type, 4, h265);
            case "mp4hd2":
            case "mp5hd3":
                return new MediaFormat(type, 0, h265);
            case "mp4hd":
            case "mp5hd2":
                return new MediaFormat(type, 1, h265);
            case "flvhd":
            case "mp5hd":
                return new MediaFormat(type, 2, h265);
            case "3gphd":
                return new MediaFormat(type, 5, h265);
            default:
                return null;
        }
    }

    /** Only the H.264 types; null for the others. */
    public static MediaFormat getMediaH264(String type) {
        MediaFormat format = getMedia(type);
        return format == null || format.h265 ? null : format;
    }
}
