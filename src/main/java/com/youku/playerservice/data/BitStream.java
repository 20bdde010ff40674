/*
 * Describes one playable stream. Logo, quality, stream and media type, the H.265 flag and length
 * are set only by the constructor. VR type and file size also have setters. The segment list, m3u8
 * address and audio and subtitle languages are filled in later through setters. Getters return the
 * stored fields as they are.
 */
package com.youku.playerservice.data;

import java.util.List;

public class BitStream {
    private String mAudioLang;
    private long mFileSize;
    private String mLogo;
    private String mM3u8Url;
    private String mMediaType;
    private int mQualityType;
    private int mVrType;
    /**
     * Stays null until setStreamSegList is called.
     */
    private List<StreamSegItem> mStreamSegList;
    private boolean mIsH265;
    private int mLength;
    private String mSubtitleLang;
    private String mStreamType;

    /**
     * Audio and subtitle language, the segment list and the m3u8 address are not parameters here
     * and start as null.
     */
    public BitStream(String logo, int vrType, int qualityType, String streamType, String mediaType, boolean isH265, int length, long size) {
        this.mLogo = logo;
        this.mVrType = vrType;
        this.mQualityType = qualityType;
        this.mStreamType = streamType;
        this.mMediaType = mediaType;
        this.mIsH265 = isH265;
        this.mLength = length;
        this.mFileSize = size;
    }

    public String getLogo() {
        return this.mLogo;
    }

    public int getQualityType() {
        return this.mQualityType;
    }

    public int getmVrType() {
        return this.mVrType;
    }

    public void setmVrType(int value) {
        this.mVrType = value;
    }

    /**
     * Overwrites the size passed to the constructor; getSize reads the same field.
     */
    public void setSize(long size) {
        this.mFileSize = size;
    }

    public long getSize() {
        return this.mFileSize;
    }

    public int getLength() {
        return this.mLength;
    }

    public String getAudioLang() {
        return this.mAudioLang;
    }

    public String getStreamType() {
        return this.mStreamType;
    }

    public String getMediaType() {
        return this.mMediaType;
    }

    public boolean isH265() {
        return this.mIsH265;
    }

    public void setStreamSegList(List<StreamSegItem> segList) {
        this.mStreamSegList = segList;
    }

    /**
     * Returns the stored list without copying, so later changes to the list a caller passed in
     * show up here.
     */
    public List<StreamSegItem> getStreamSegList() {
        return this.mStreamSegList;
    }

    public void setM3u8Url(String url) {
        this.mM3u8Url = url;
    }

    public String getM3u8Url() {
        return this.mM3u8Url;
    }

    public void setAudioLang(String audioLang) {
        this.mAudioLang = audioLang;
    }

    public void setSubtitleLang(String subtitleLang) {
        this.mSubtitleLang = subtitleLang;
    }

    public String getSubtitleLang() {
        return this.mSubtitleLang;
    }
}
