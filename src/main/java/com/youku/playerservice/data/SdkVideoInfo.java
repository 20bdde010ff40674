/*
 * Holds the data for one playback and turns the UPS server response into the streams and flags the
 * player reads. A constructor takes a PlayVideoInfo and picks one of three play modes: a direct
 * URL, a list of stream segments, or a UPS lookup. For the UPS mode, setUPSVideoInfo parses the
 * VideoInfo in a fixed order: controller, basic video fields, subtitles, the BitStream list, head
 * and tail, pay and show data. It then selects mCurrentBitStream by requested quality and
 * language. Later getters, such as the DRM key, VR type and multi-CDN checks, read that selected
 * stream and the maps filled during parsing.
 */
package com.youku.playerservice.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.data.request.UpsProxyInfo;
import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.util.DrmManager;
import com.youku.playerservice.util.ListUtils;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.playerservice.util.TLogUtil;
import com.youku.uplayer.LogTag;
import com.youku.uplayer.MediaPlayerProxy;
import com.youku.upsplayer.module.AfterVideoInfo;
import com.youku.upsplayer.module.Controller;
import com.youku.upsplayer.module.Dvd;
import com.youku.upsplayer.module.Fee;
import com.youku.upsplayer.module.Pay;
import com.youku.upsplayer.module.PreVideoInfo;
import com.youku.upsplayer.module.PreVideoSegs;
import com.youku.upsplayer.module.SceneContent;
import com.youku.upsplayer.module.Segs;
import com.youku.upsplayer.module.Show;
import com.youku.upsplayer.module.Stream;
import com.youku.upsplayer.module.Trial;
import com.youku.upsplayer.module.User;
import com.youku.upsplayer.module.UtAntiTheaftBean;
import com.youku.upsplayer.module.Video;
import com.youku.upsplayer.module.VideoInfo;
import com.youku.upsplayer.module.VipPayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放数据对象
 * 储存播放流程中与播放相关联的视频数据对象
 */
public class SdkVideoInfo {

    private static final String TAG = LogTag.TAG_PLAYER;
    private PlayVideoInfo mPlayVideoInfo;
    /**
     * 播放类型
     */
    public static final int VIDEO_TYPE_UPS = 1;
    /**
     * The constructor stores one of these three codes in mPlayVideoType, and getPlayVideoType
     * reports it.
     */
    public static final int VIDEO_TYPE_DIRECT = 2;
    public static final int VIDEO_TYPE_STREAM_SEG_LIST = 3;
    /**
     * Each entry pairs a quality code with a weight that doubles per step: 3GP 1, SD 2, HD 4, HD2
     * 8, HD3 16, Dolby 32. Nearest-quality searches compare the absolute difference of two
     * weights.
     */
    static QualityWeight QUALITY_WEIGHT_3GP = new QualityWeight(5, 1);
    static QualityWeight QUALITY_WEIGHT_SD = new QualityWeight(2, 2);
    static QualityWeight QUALITY_WEIGHT_HD = new QualityWeight(1, 4);
    static QualityWeight QUALITY_WEIGHT_HD2 = new QualityWeight(0, 8);
    static QualityWeight QUALITY_WEIGHT_HD3 = new QualityWeight(4, 16);
    static QualityWeight QUALITY_WEIGHT_DOLBY = new QualityWeight(99, 32);
    /**
     * The largest possible gap between the listed weights is 31 (32 minus 1), so a starting gap of
     * 100 lets the first candidate stream always be accepted.
     */
    public static int QUALITY_WEIGHT_MAX_GAP = 100;
    protected String mDirectUrl;
    private String mVid;
    private String mSrc;
    private String mTitle;
    private String mShowName;
    private int mDuration;
    private int mStartTime = 0;
    private boolean mIsHLS;
    private boolean mIsSkipHeadTail = false;// 跳过头尾
    private boolean mIsPanorama = false;// 全景视频
    private boolean mIsVerticalVideo;// 是否竖视频
    private int mProgress = 0;
    private PlayTimeTrack mPlayTimeTrack;
    private boolean mIsFirstLoaded = false;// 是否是第一次播放
    private boolean mIsSendVVEnd = false;// 是否发送vv end
    private boolean mIsSendVV = false;// 是否发送vv
    private String mErrorDesc;
    private boolean mIsRTMP = false;
    private boolean mIsUseQxd = false;
    protected String mLastPsid;
    protected int mShowVideoSeq;
    /**
     * The value -1, like 3, makes getBitStreamByQuality derive the quality from the server
     * stream_mode and the screen height.
     */
    private int mRequestQuality = -1;// 请求清晰度
    private String mRequestLanguageCode = "";// 请求语言
    /**
     * Kept in step with mCurrentBitStream by setCurrentBitStream and setUPSVideoInfo. The
     * constructor first sets it to the requested quality before any stream has been chosen.
     */
    private int mCurrentQuality = -1;// 实际播放清晰度
    private BitStream mCurrentBitStream;
    public int mCacheVideoQuality = -1;// 缓存清晰度
    private boolean mHasHead;// 是否有片头
    private boolean mHasTail;// 是否有片尾
    private int mHeaderTime;// 片头时长
    private int mTailTime;// 片尾开始时间
    private String mCDNIP = "";
    private String mShowId;// 所属节目的id
    private int mVideoStage = 0;// 视频在大视频中的位置
    private String mPlayType;// 播放类型 local net
    /**
     * 非下载完成的视频
     */
    protected boolean mIsDownloading = false;
    private boolean mIsCache;// 标识用缓存的地址播放
    private String mSChannelId;
    private String mChannelId;
    private String mPlaylistId;
    private String mVidDecode; // encodeid -> id
    private List<String> mShowKinds;
    private String mShowThumbUrl;
    private String mShowVThumbUrl;
    /**
     * Filled only by constructBitStreamList, which appends H265 streams first and then the H264
     * streams whose quality has no H265 counterpart.
     */
    private List<BitStream> mBitStreamList = new ArrayList<BitStream>();
    private PayInfo mPayInfo;// 付费信息
    private String mPassword;// 视频密码
    private String mCCode;
    private String mCopyRight;// 视频版权方
    private boolean notRequest265;// 请求时是否拿265码流
    protected VideoInfo mUPSVideoInfo;
    private String mUpsRawData;
    private boolean mUsingHardwareDecode;
    private int mStreamMode;
    /**
     * Cached result of getIsRtmpe; it stays 0 until one of the RTMP or DRM flags is found true.
     */
    private int isRtmpe = 0;
    /**
     * Keys are the quality code followed by the stream's audio language, if it has one, so quality
     * 1 with language "en" is stored under "1en". getDrmKey and getDrmSkipCnt rebuild the same key
     * from the current stream.
     */
    private Map<String, String> mDrmKeyMap = new HashMap<String, String>();
    private Map<String, Integer> mDrmSkipCntMap = new HashMap<String, Integer>();// 跳帧数量
    private static final String SELF_DRM = "copyrightDRM";
    private static final String BUSINESS_DRM = "chinaDRM";
    private boolean isSelfDrm, isBusinessfDrm;
    private String mDirectUrlDrmKey = null;   //直接播放地址，DirectUrl的DRM视频Key
    public int preVideoDuration = 0;
    public int afterVideoDuration = 0;
    private int mUpsInterfaceVersion = 1; // 默认使用老接口，1:V1,2:V2
    public boolean mUpsV2Compressed = false;
    /**
     * Default DRM type, which the PlayVideoInfo constructor replaces with the caller's mDrmType.
     */
    private int mDrmType = 7;
    private String dolbyStreamType;
    public UtAntiTheaftBean antiTheaftBean = new UtAntiTheaftBean();

    /**
     * Pairs a quality code with the weight used to measure how far apart two qualities are.
     */
    public static class QualityWeight {

        public int quality;

        public int weight;

        public QualityWeight(int quality, int weight) {
            this.quality = quality;
            this.weight = weight;
        }

        /**
         * Any code outside 0, 1, 2, 4, 5 and 99, including 3, falls back to the SD weight of 2.
         */
        public static QualityWeight getQualityWeight(int quality) {
            QualityWeight qualityWeight;
            switch (quality) {
            case 0:
                qualityWeight = QUALITY_WEIGHT_HD2;
                break;
            case 1:
                qualityWeight = QUALITY_WEIGHT_HD;
                break;
            case 2:
                qualityWeight = QUALITY_WEIGHT_SD;
                break;
            case 4:
                qualityWeight = QUALITY_WEIGHT_HD3;
                break;
            case 5:
                qualityWeight = QUALITY_WEIGHT_3GP;
                break;
            case 99:
                qualityWeight = QUALITY_WEIGHT_DOLBY;
                break;
            default:
                qualityWeight = QUALITY_WEIGHT_SD;
                break;
            }
            return qualityWeight;
        }
    }

    public PlayVideoInfo getPlayVideoInfo() {
        return mPlayVideoInfo;
    }

    public SdkVideoInfo setPlayVideoInfo(PlayVideoInfo playVideoInfo) {
        mPlayVideoInfo = playVideoInfo;
        return this;
    }

    /**
     * 1:RTMP 2:自研DRM 3:商业DRM
     */
    public int getIsRtmpe() {
        // RTMP takes priority over self DRM, which takes priority over business DRM. If none of
        // the three flags is true, the last stored value is returned unchanged.
        if (isRTMP()) {
            isRtmpe = 1;
        } else if (isSelfDrm()) {
            isRtmpe = 2;
        } else if (isBusinessfDrm()) {
            isRtmpe = 3;
        }
        return isRtmpe;
    }

    /**
     * Same test as isDRMVideo: either DRM flag set during stream parsing blocks DLNA.
     */
    public boolean isNotSupportDlna() {
        return isSelfDrm() || isBusinessfDrm();
    }

    public String getDolbyStreamType() {
        return dolbyStreamType;
    }

    /**
     * 播放统计内容
     */
    public SdkVideoInfo setPlayTimeTrack(PlayTimeTrack mPlayTimeTrack) {
        this.mPlayTimeTrack = mPlayTimeTrack;
        return this;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public SdkVideoInfo setPlaylistId(String mPlaylistId) {
        this.mPlaylistId = mPlaylistId;
        return this;
    }

    @Deprecated
    public PlayTimeTrack getPlayTimeTrack() {
        return mPlayTimeTrack;
    }

    public void setCDNIP(String ip) {
        mCDNIP = ip;
    }

    public String getCDNIP() {
        return mCDNIP;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    /**
     * 标识是否为HLS
     * 
     * @param isHLS
     */
    public void setHLS(boolean isHLS) {
        this.mIsHLS = isHLS;
    }

    public boolean isHLS() {
        return mIsHLS;
    }

    public void setSelfDrm(boolean ifSelfDrm) {
        this.isSelfDrm = ifSelfDrm;
    }

    public boolean isSelfDrm() {
        return isSelfDrm;
    }

    public void setBusinessfDrm(boolean ifBusinessfDrm) {
        this.isBusinessfDrm = ifBusinessfDrm;
    }

    public boolean isBusinessfDrm() {
        return isBusinessfDrm;
    }

    public int getHeaderTime() {
        return mHeaderTime;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * @see #setUPSVideoInfo(Context context, VideoInfo).
     * @param videoInfo
     */
    @Deprecated
    synchronized public void setUPSVideoInfo(VideoInfo videoInfo) {
        // Unlike the Context overload, this version neither parses subtitles nor selects
        // mCurrentBitStream, so getCurrentBitStream stays null after it.
        mUPSVideoInfo = videoInfo;
        parseController(mUPSVideoInfo.getController());
        constructBasicInfo(mUPSVideoInfo.getVideo());
        constructBitStreamList();
        constructHeadAndTail(mUPSVideoInfo.getDvd());
        constructPayInfo(mUPSVideoInfo.getPay(), mUPSVideoInfo.getFee(), mUPSVideoInfo.getShow(),
                mUPSVideoInfo.getUser(), mUPSVideoInfo.getTrial());
        constructShow(mUPSVideoInfo.getShow());
    }

    /**
     * Parsing order matters. constructBasicInfo sets mIsRTMP and mVid, and constructSubtitle sets
     * the first subtitle URL. constructBitStreamList reads both to decide whether to keep H265
     * streams, and getCurrentLangCode matches against mVid.
     */
    synchronized public void setUPSVideoInfo(Context context, VideoInfo videoInfo) {
        mUPSVideoInfo = videoInfo;
        parseController(mUPSVideoInfo.getController());
        constructBasicInfo(mUPSVideoInfo.getVideo());
        constructSubtitle(videoInfo);
        // Appends to mBitStreamList without clearing it, so each call adds the parsed streams to
        // those already present.
        constructBitStreamList();
        constructHeadAndTail(mUPSVideoInfo.getDvd());
        constructPayInfo(mUPSVideoInfo.getPay(), mUPSVideoInfo.getFee(), mUPSVideoInfo.getShow(),
                mUPSVideoInfo.getUser(), mUPSVideoInfo.getTrial());
        constructShow(mUPSVideoInfo.getShow());
        // Gives the requested language if the dvd lists it, otherwise the language tied to this
        // vid, otherwise null, which disables the language filter below.
        String langCodeByVid = getCurrentLangCode(videoInfo);
        // mRequestQuality of -1 or 3 resolves to an automatic quality. A null result leaves
        // mCurrentQuality at its earlier value.
        mCurrentBitStream = getBitStreamByQuality(context, mRequestQuality, langCodeByVid);
        if (mCurrentBitStream != null) {
            mCurrentQuality = mCurrentBitStream.getQualityType();
        }
    }

    /**
     * Only the first two subtitles are considered. A single subtitle becomes the first URL. With
     * two or more, a "chs" second entry swaps places with the first, so the Chinese track becomes
     * the first URL.
     */
    private void constructSubtitle(VideoInfo videoInfo) {
        if (videoInfo.getSubtitles() != null && videoInfo.getSubtitles().length > 0) {
            if (videoInfo.getSubtitles().length == 1) {
                setFirstSubtitleUrl(videoInfo.getSubtitles()[0].url);
            }
            if (videoInfo.getSubtitles().length > 1) {
                setFirstSubtitleUrl(videoInfo.getSubtitles()[0].url);
                if ("chs".equals(videoInfo.getSubtitles()[1].subtitle_lang)) {
                    setFirstSubtitleUrl(videoInfo.getSubtitles()[1].url);
                    setSecondSubtitleUrl(videoInfo.getSubtitles()[0].url);
                } else {
                    setSecondSubtitleUrl(videoInfo.getSubtitles()[1].url);
                }
            }
        }

    }

    public VipPayInfo getVipPayInfo() {
        return getVideoInfo() != null ? getVideoInfo().getVip_pay_info() : null;
    }

    public SdkVideoInfo setVipPayInfo(VipPayInfo vipPayInfo) {
        if (getVideoInfo() != null) {
            getVideoInfo().setVip_pay_info(vipPayInfo);
        }
        return this;
    }

    public SceneContent getSceneContent() {
        return getVideoInfo() != null ? getVideoInfo().getSceneContent() : null;
    }

    public String getVideoCtype() {
        return getVideoInfo() != null && getVideoInfo().getVideo() != null ? getVideoInfo()
                .getVideo().ctype : "";
    }

    /**
     * The list is built with this instance; isDolby tests each stream type of the current language
     * against it.
     */
    private List<String> dolbyList = new DolbyAudioFormatList(this);

    /**
     * Checks the server's stream-type list for the language of the current bitstream. A null
     * current stream passes a null language to getStreamByLanguage.
     */
    public boolean isDolby() {
        boolean ret = false;
        if (mUPSVideoInfo == null || mUPSVideoInfo.getVideo() == null) {
            return ret;
        }
        String lang = getCurrentLanguageCode();
        List<String> list = mUPSVideoInfo.getVideo().getStreamByLanguage(lang);
        if (list == null) {
            return ret;
        }

        for (String def : list) {
            if (def != null && dolbyList.contains(def)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public int getCid() {
        return getVideoInfo() != null && getVideoInfo().getVideo() != null ? getVideoInfo()
                .getVideo().category_id : 0;
    }

    /**
     * 保存缓存视频的信息
     * 
     * @param video
     */
    synchronized public void setCacheUPSVideoInfo(VideoInfo video) {
        // Only stores the response; no controller, stream, pay or show parsing happens, so
        // mBitStreamList and mCurrentBitStream are not filled by this call.
        mUPSVideoInfo = video;
    }

    public VideoInfo getVideoInfo() {
        return mUPSVideoInfo;
    }

    public PreVideoInfo getPreVideoInfo() {
        return getVideoInfo() != null ? getVideoInfo().getPreVideoStream() : null;
    }

    public boolean hasPreVideo() {
        return getPreVideoInfo() != null;
    }

    /**
     * Reads mUPSVideoInfo, so it must be called only after that field is set; an empty id returns
     * false.
     */
    private boolean hasContainLangCode(String id) {
        boolean bool = false;
        if (TextUtils.isEmpty(id))
            return bool;
        if (mUPSVideoInfo.getDvd() == null || mUPSVideoInfo.getDvd().audiolang == null)
            return bool;
        for (int i = 0; i < mUPSVideoInfo.getDvd().audiolang.length; i++) {
            if (id.equals(mUPSVideoInfo.getDvd().audiolang[i].langcode))
                return true;
        }
        return bool;
    }

    /**
     * Returns the requested code when the dvd audio list contains it. Otherwise it returns the
     * langcode of the first audiolang entry whose vid equals mVid, or null when nothing matches.
     */
    public String getCurrentLangCode(VideoInfo videoInfo) {
        String langCode = null;
        if (hasContainLangCode(mRequestLanguageCode)) {
            langCode = mRequestLanguageCode;
        } else if (videoInfo.getDvd() != null && videoInfo.getDvd().audiolang != null) {
            for (int i = 0; i < videoInfo.getDvd().audiolang.length; i++) {
                if (videoInfo.getDvd().audiolang[i].vid.equals(mVid)) {
                    langCode = videoInfo.getDvd().audiolang[i].langcode;
                    break;
                }
            }
        }
        return langCode;
    }

    /**
     * Unlike getCurrentLangCode, this reads the audio language of the already selected bitstream
     * and returns null before one is chosen.
     */
    public String getCurrentLanguageCode() {

        return getCurrentBitStream() != null ? getCurrentBitStream().getAudioLang()
                : null;
    }

    public void setCurrentQuality(int value) {
        mCurrentQuality = value;
    }

    /**
     * set 缓存 清晰度
     * 
     * @param videoQuality
     */
    public void setCacheVideoQuality(int videoQuality) {
        mCacheVideoQuality = videoQuality;
    }

    /**
     * True when both are still -1, that is, when neither a cache quality nor a current quality has
     * been set.
     */
    public boolean isPlayingCacheQuality() {
        return mCurrentQuality == mCacheVideoQuality;
    }

    public String getCopyright() {
        return mCopyRight;
    }

    /**
     * The show's stage is written to both mShowVideoSeq and mVideoStage, replacing the stage
     * passed in through PlayVideoInfo.
     */
    private void constructShow(Show showInfo) {
        if (showInfo != null) {
            if (showInfo.showkind != null && showInfo.showkind.length > 0) {
                mShowKinds = new ArrayList<String>(Arrays.asList(showInfo.showkind));
            }
            mShowName = showInfo.title;
            mShowThumbUrl = showInfo.show_thumburl;
            mShowVThumbUrl = showInfo.show_vthumburl_big_jpg;
            mShowVideoSeq = showInfo.stage;
            mVideoStage = showInfo.stage;
            mCopyRight = showInfo.copyright;
            mShowId = showInfo.encodeid;
        }
    }

    public String getShowName() {
        return mShowName;
    }

    public String getShowThumbUrl() {
        return mShowThumbUrl;
    }

    public String getShowVThumbUrl() {
        return mShowVThumbUrl;
    }

    public List<String> getShowKinds() {
        return mShowKinds;
    }

    public void setShowId(String showId) {
        this.mShowId = showId;
    }

    public String getShowId() {
        return mShowId;
    }

    public int getCurrentQuality() {
        return mCurrentQuality;
    }

    public int getCacheVideoQuality() {
        return mCacheVideoQuality;
    }

    public PayInfo getPayInfo() {
        return mPayInfo;
    }

    public SdkVideoInfo setPayInfo(PayInfo mPayInfo) {
        this.mPayInfo = mPayInfo;
        return this;
    }

    /**
     * Always replaces mPayInfo with a new object, even when every argument is null. Each section
     * fills only its own fields.
     */
    private void constructPayInfo(Pay payInfo, Fee feeInfo, Show showInfo, User userInfo,
            Trial trialInfo) {
        mPayInfo = new PayInfo();
        if (payInfo != null) {
            mPayInfo.play = payInfo.can_play;
            mPayInfo.oriprice = String.valueOf(payInfo.price);
            mPayInfo.duration = String.valueOf(payInfo.duration);
        }
        if (feeInfo != null) {
            if (feeInfo.paid_type != null) {
                mPayInfo.payType = new ArrayList<String>(Arrays.asList(feeInfo.paid_type));
            }
        }
        if (showInfo != null) {
            mPayInfo.showid = showInfo.encodeid;
            mPayInfo.showname = showInfo.title;
            mPayInfo.paid = showInfo.video_pay;
        }
        if (userInfo != null) {
            mPayInfo.vip = String.valueOf(userInfo.vip);
        }
        // Trial details are copied only when look_ten_type is 2; otherwise trail stays unset.
        if (trialInfo != null && trialInfo.look_ten_type == 2) {
            mPayInfo.trail = new PayInfo.Trial();
            mPayInfo.trail.type = trialInfo.type;
            mPayInfo.trail.time = parseInt(trialInfo.time);
            mPayInfo.trail.episodes = parseInt(trialInfo.episodes);
            mPayInfo.trail.trialStr = trialInfo.trial_str;
        }

    }

    /**
     * Returns 0 for an empty string or for text Integer.parseInt rejects. For example, "abc" logs
     * the stack trace and gives 0.
     */
    private int parseInt(String num) {
        int n = 0;
        if (!TextUtils.isEmpty(num)) {
            try {
                n = Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return n;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.mErrorDesc = errorDesc;
    }

    public int getStreamMode() {
        return mStreamMode;
    }

    @Deprecated
    private void parseController(Controller controller) {
        if (controller != null) {
            if ("1".equals(controller.is_phone_stream)) {
                mIsVerticalVideo = true;
            }
            mStreamMode = controller.stream_mode;
        }
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * 毫秒
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * 视频解码ID
     */
    public String getVidDecode() {
        return mVidDecode;
    }

    /**
     * 获取频道ID
     */
    public String getChannelId() {
        return mChannelId;
    }

    public String getSchannelid() {
        return mSChannelId;
    }

    /**
     * Overwrites mVid with the response's encodeid and stores the numeric id as mVidDecode.
     * getCurrentLangCode later compares against this value.
     */
    private void constructBasicInfo(Video video) {
        if (video != null) {
            mTitle = video.title;
            mVidDecode = String.valueOf(video.id);
            mVid = video.encodeid;
            mChannelId = video.category_letter_id;
            if (video.subcategories != null && video.subcategories.length > 0
                    && video.subcategories[0] != null) {
                mSChannelId = video.subcategories[0].id;
            }
            // The cast applies to seconds before the multiplication. If seconds carries a
            // fraction, it is dropped: 12.7 becomes 12000 ms.
            mDuration = (int) video.seconds * 1000;
            if (!TextUtils.isEmpty(video.transfer_mode)) {
                if ("rtmp".equals(video.transfer_mode)) {
                    mIsRTMP = true;
                }
            }
            String[] type = video.type;
            if (null != type) {
                for (String val : type) {
                    if ("panorama".equals(val)) {
                        mIsPanorama = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null argument is ignored, keeping the previous stream and quality.
     */
    public void setCurrentBitStream(BitStream bitstream){
        if(bitstream != null){
        	mCurrentBitStream = bitstream;
        	Logger.d(TAG, "currentBitStream: isH265="+mCurrentBitStream.isH265());
        	mCurrentQuality = mCurrentBitStream.getQualityType();
        }
    }
    
    /**
     * Values are parsed with Integer.valueOf, so non-numeric head or tail text throws
     * NumberFormatException out of setUPSVideoInfo.
     */
    private void constructHeadAndTail(Dvd dvd) {
        if (dvd != null) {
            if (!TextUtils.isEmpty(dvd.head)) {
                mHasHead = true;
                mHeaderTime = Integer.valueOf(dvd.head);
            }
            if (!TextUtils.isEmpty(dvd.tail)) {
                mHasTail = true;
                mTailTime = Integer.valueOf(dvd.tail);
            }
        }
    }

    public boolean hasHead() {
        return mHasHead;
    }

    public boolean hasTail() {
        return mHasTail;
    }

    public boolean isSkipHeadTail() {
        return mIsSkipHeadTail;
    }

    public int getTailTime() {
        return mTailTime;
    }

    /**
     * mTailTime is the start of the tail, so the tail lasts from there to the end. With a duration
     * of 600000 and a tail of 570000 the result is 30000; a missing tail gives 0.
     */
    public int getTailDuration() {
        return mTailTime <= 0 ? 0 : mDuration - mTailTime;
    }

    /**
     * Returns 1 when there is no response or show data.
     */
    public int getVideoType() {
        return mUPSVideoInfo != null && mUPSVideoInfo.getShow() != null ? mUPSVideoInfo.getShow()
                .video_type : 1;
    }

    public int getPlayVideoType() {
        return mPlayVideoType;
    }

    private int mPlayVideoType;

    public String getVid() {
        return mVid;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    /**
     * A direct URL takes priority over a segment list when both are given. Only the segment-list
     * mode replaces the start time and progress with getStartTime instead of getPoint.
     */
    public SdkVideoInfo(PlayVideoInfo playVideoInfo) {
        mPlayVideoInfo = playVideoInfo;
        
        mVid = playVideoInfo.vid;
        mRequestQuality = playVideoInfo.getRequestQuality();
        mCurrentQuality = playVideoInfo.getRequestQuality();
        mStartTime = playVideoInfo.getPoint();
        mProgress = playVideoInfo.getPoint();
        mDrmType = playVideoInfo.mDrmType;
        setVideoStage(playVideoInfo.getVideoStage());
        setPlaylistId(playVideoInfo.getPlaylistId()); // 播放来源id
        setShowId(playVideoInfo.getShowId());
        setSkipHeadTail(playVideoInfo.isSkipHeadTail()); // 是否跳过头尾
        setPassword(playVideoInfo.getPassword()); // 视频地址密码
        setNotRequest265(playVideoInfo.isNotRequest265());// 不播265视频
        setRequestLanguageCode(playVideoInfo.getLanguageCode()); // 播放语言选择
        setUpsProxyInfo(playVideoInfo.getUpsProxyInfo()); // ups询片代理信息
        // isPlayDirectly with neither a URL nor a segment list falls through to the UPS mode.
        if (playVideoInfo.isPlayDirectly() && playVideoInfo.getUrl() != null) {
            mPlayVideoType = VIDEO_TYPE_DIRECT;
            mDirectUrl = playVideoInfo.getUrl();
        } else if (playVideoInfo.isPlayDirectly() && playVideoInfo.getStreamSegList() != null) {
            mPlayVideoType = VIDEO_TYPE_STREAM_SEG_LIST;
            mStreamSegList = playVideoInfo.getStreamSegList();
            mSegsTotalVideoMilliSeconds = playVideoInfo.getSegsTotalVideoMilliSeconds();
            mStartTime = playVideoInfo.getStartTime();
            mProgress = playVideoInfo.getStartTime();
        } else {
            mPlayVideoType = VIDEO_TYPE_UPS;
        }
    }

    @Deprecated
    public SdkVideoInfo(String url) {
        mDirectUrl = url;
        mPlayVideoType = VIDEO_TYPE_DIRECT;
    }

    @Deprecated
    public SdkVideoInfo(String vid, int quality, int startPoint) {
        mVid = vid;
        mRequestQuality = quality;
        mStartTime = startPoint;
        mProgress = startPoint;
        mPlayVideoType = VIDEO_TYPE_UPS;
    }

    protected List<StreamSegItem> mStreamSegList;

    protected long mSegsTotalVideoMilliSeconds;

    @Deprecated
    public SdkVideoInfo(List<StreamSegItem> streamSegList, long segsTotalVideoMilliSeconds,
            int startPoint) {
        mStreamSegList = streamSegList;
        mSegsTotalVideoMilliSeconds = segsTotalVideoMilliSeconds;
        mPlayVideoType = VIDEO_TYPE_STREAM_SEG_LIST;
        mStartTime = startPoint;
        mProgress = startPoint;
    }

    public SdkVideoInfo() {
        mPlayVideoType = VIDEO_TYPE_UPS;
    }

    public boolean isRTMP() {
        return mIsRTMP;
    }
    public void setIsRTMP(boolean m) {
        this.mIsRTMP = m;
    }

    public boolean isVerticalVideo() {
        return mIsVerticalVideo;
    }
    
    public void setIsVerticalVideo(boolean b) {
        this.mIsVerticalVideo = b;
    }

    /**
     * 拼接所有非空备用地址，以;分隔
     */
    public String getBackup(String[] backupUrlList) {
        // Only non-empty URLs are numbered, so ["a", "", "b"] yields "a&backup=1;b&backup=2". A
        // null or empty array gives "".
        StringBuffer sb = new StringBuffer();
        if (backupUrlList != null && backupUrlList.length > 0) {
            int curr = 1;
            for (int i = 0; i < backupUrlList.length; i++) {
                String tempUrl = backupUrlList[i];
                if (!TextUtils.isEmpty(tempUrl)) {
                    sb.append(tempUrl).append("&backup=" + curr);
                    curr++;
                    if (i != backupUrlList.length - 1) {
                        sb.append(";");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Maps stream_mode 1 to quality 2, 2 to 1, 3 to 0, 4 to 4 (or 0 without HD3 support) and 5 to
     * 5. Any other mode, or a missing controller, gives 2.
     */
    private int getAutoRealQualityFromServer(Context context) {
        int quality = 2;
        if (mUPSVideoInfo != null && mUPSVideoInfo.getController() != null)
            switch (mUPSVideoInfo.getController().stream_mode) {
            case 1:
                quality = 2;
                break;
            case 2:
                quality = 1;
                break;
            case 3:
                quality = 0;
                break;
            case 4:
                quality = MediaPlayerProxy.isHD3Supported() ? 4 : 0;
                break;
            case 5:
                quality = 5;
                break;
            }
        // HD2 is stepped down to HD before the resolution checks, so it can still fall further to
        // SD below.
        if (quality == 0 && !MediaPlayerProxy.isHD2Supported())// player
                                                                // not
                                                                // support
                                                                // HD2
            quality = 1;
        // Each step down happens only when the screen is shorter than that quality's minimum. For
        // example, stream_mode 3 on a 540-pixel screen goes from 0 to 1, because 648 > 540, and
        // stays at 1, because 486 <= 540. Quality 4 is never stepped down here.
        int resolution = PlayerUtil.getScreentResolutionHeight(context);
        if (quality == 0 && getMinVideoResolution(0) > resolution)
            quality = 1;
        if (quality == 1
                && getMinVideoResolution(1) > resolution)
            quality = 2;
        return quality;
    }

    /**
     * 返回此档位能看得到的最低分辨率
     */
    private static int getMinVideoResolution(int videoQuality) {
        // Minimum screen heights: 648 for quality 0, 486 for 1, 972 for 4, and 432 for all others.
        int height = 432;
        switch (videoQuality) {
        case 0:
            height = 648;
            break;
        case 1:
            height = 486;
            break;
        case 4:
            height = 972;
            break;
        }
        return height;
    }

    /**
     * 根据清晰度和语言获取 BitStream
     * 
     * @param context
     * @param qualityType
     * @param audioLang
     */
    public BitStream getBitStreamByQuality(Context context, int qualityType, String audioLang) {
        // Nothing can be chosen before constructBitStreamList has run on a response with streams.
        if (mBitStreamList == null || mBitStreamList.size() == 0) {
            Logger.e(TAG, "getBitStreamByQuality null, qualityType:" + qualityType + " langCode:"
                    + audioLang);
            TLogUtil.playLog("BitStreamList is null：" + mVid);
            return null;
        }
        // Both -1 and 3 mean automatic; the code then searches with the derived quality, which
        // also appears in the failure log.
        if (qualityType == -1 || qualityType == 3)
            qualityType = getAutoRealQualityFromServer(context);

        // retBitStream holds the best candidate so far, and gap holds its weight distance from the
        // requested quality.
        BitStream retBitStream = null;
        int gap = QUALITY_WEIGHT_MAX_GAP;
        for (BitStream bitStream : mBitStreamList) {
            // Only an explicit request for quality 99 picks the Dolby stream, and it does so before
            // the language filter, so any audio language is accepted.
            if (qualityType == 99
                    && bitStream.getQualityType() == qualityType) {
                // 仅在明确请求杜比时选中杜比流，不区分语言
                retBitStream = bitStream;
                break;
            }
            if (audioLang != null && !audioLang.equals(bitStream.getAudioLang()))
                continue;

            // In every other request, streams of quality 99 are skipped, including as
            // nearest-weight fallbacks.
            if (bitStream.getQualityType() == 99)// 非杜比模式下禁止对杜比做任何处理
                continue;

            // Among streams of the same quality, a later one wins only with a higher VR type. A
            // stream of a different quality replaces the candidate outright.
            if (bitStream.getQualityType() == qualityType) {
                if (retBitStream == null || retBitStream.getQualityType() != bitStream.getQualityType() || bitStream.getmVrType() > retBitStream.getmVrType())
                    retBitStream = bitStream;
                gap = 0;
            } else {
                // For example, a request for quality 1 (weight 4) with streams of quality 2
                // (weight 2) and quality 0 (weight 8) gives gaps of 2 and 4, so the SD stream is
                // kept.
                int tempGap = Math.abs(QualityWeight.getQualityWeight(bitStream.getQualityType()).weight
                        - QualityWeight.getQualityWeight(qualityType).weight);
                // Because the test is <=, a later stream at the same gap replaces an earlier one.
                // After an exact match sets gap to 0, only a stream whose quality maps to the same
                // weight can still replace it.
                if (tempGap <= gap) {
                    gap = tempGap;
                    if (retBitStream == null || retBitStream.getQualityType() != bitStream.getQualityType() || bitStream.getmVrType() > retBitStream.getmVrType())
                        retBitStream = bitStream;
                }
            }
        }
        // Happens when no stream matches the language or only Dolby streams remain; the caller
        // receives null.
        if (retBitStream == null) {
            Logger.e(TAG, "can not find bitStream!");
            TLogUtil.playLog("can not find bitStream vid:"+mVid+" qualityType:"+qualityType+" langCode:"+audioLang);
        }
        Logger.d(TAG, "retBitStream: isH265="+(retBitStream!=null && retBitStream.isH265()));
        return retBitStream;
    }

    /**
     * 获取当前选中清晰度
     */
    public BitStream getCurrentBitStream() {
        return mCurrentBitStream;
    }
    
    /**
     * 获取当前mBitStreamList清晰度
     */
    public List<BitStream> getBitStreamList() {
        return mBitStreamList;
    }

    /**
     * A response without streams leaves the list untouched.
     */
    private void constructBitStreamList() {
        if (mUPSVideoInfo != null && mUPSVideoInfo.getStream() != null
                && mUPSVideoInfo.getStream().length > 0) {
            Stream[] stream = mUPSVideoInfo.getStream();
            List<BitStream>  h264BitstreamList = new ArrayList<BitStream>();
            List<BitStream>  h265BitstreamList = new ArrayList<BitStream>();
            for (Stream val : stream) {
                // A stream without segments is skipped entirely, so it sets no DRM flags.
                if (val != null && val.segs != null) {
                    MediaMap.MediaFormat mediaFormat;
                    // Audio-only streams are looked up by media type, and all others by stream
                    // type. An unknown type returns null and the stream is dropped.
                    if (val.media_type != null && "audio".equals(val.media_type)) {
                        mediaFormat = MediaMap.getMedia(val.media_type);
                    } else {
                        mediaFormat = MediaMap.getMedia(val.stream_type);
                    }
                    if (mediaFormat != null) {
                        Logger.d(TAG, "add seqment " + mediaFormat.streamType + " format="
                                + mediaFormat.format+" h265="+mediaFormat.h265);
                        TLogUtil.playLog("ups parse seg ："+mediaFormat.streamType+" format="+mediaFormat.format+" h265="+mediaFormat.h265);
                        if (99 == mediaFormat.format) {
                            dolbyStreamType = mediaFormat.streamType;
                            Logger.d(TAG, "dolbyStreamType:" + dolbyStreamType);
                        }
                        // The stream's duration is the longer of its audio and video milliseconds.
                        BitStream bitstream = new BitStream(val.logo, mediaFormat.vrType,mediaFormat.format,val.stream_type, val.media_type, mediaFormat.h265, Math.max(val.milliseconds_audio, val.milliseconds_video), val.size);
                        bitstream.setM3u8Url(val.m3u8_url);
                        bitstream.setAudioLang(val.audio_lang);
                        bitstream.setSubtitleLang(val.subtitle_lang);
                        List<StreamSegItem> streamList = new ArrayList<StreamSegItem>();
                        for (Segs segs : val.segs) {
                            // Segments with neither a CDN URL nor an RTMP URL are left out of the
                            // segment list.
                            if (segs != null && (segs.cdn_url != null || segs.rtmp_url != null)) {
                                StreamSegItem streamSeg = new StreamSegItem(segs.fileid,
                                        segs.size, segs.total_milliseconds_video,
                                        segs.total_milliseconds_audio, segs.cdn_url, segs.rtmp_url,
                                        segs.ad);
                                streamSeg.setCDNBackup(segs.cdn_backup);
                                streamList.add(streamSeg);
                            }
                        }
                        bitstream.setStreamSegList(streamList);
                        // DRM flags and keys are recorded for every recognised stream, including
                        // H265 streams dropped just below.
                        setDrmArray(val, mediaFormat.format);
                        // H265 streams are kept only for non-RTMP playback without subtitles,
                        // which is why subtitles and basic info are parsed before this method.
                        if (bitstream.isH265()){
                        	// RTMP 或有字幕时不使用 h265
                        	if(!isRTMP() && getFirstSubtitleUrl()==null)
                        		h265BitstreamList.add(bitstream);
                        }else
                        	h264BitstreamList.add(bitstream);
                    }
                }
            }
            
            // For example, H265 qualities {1} with H264 qualities {0, 1, 2} give [H265 q1, H264
            // q0, H264 q2]. The H264 stream of quality 1 is left out because an H265 stream covers
            // it.
            if (!ListUtils.isEmpty(h265BitstreamList)) 
            	mBitStreamList.addAll(h265BitstreamList);//优先显示h265的
            
            boolean isAdd = false;
            if (!ListUtils.isEmpty(h264BitstreamList)) 
	            for(BitStream b:h264BitstreamList){
	            	isAdd = false;
	            	if (!ListUtils.isEmpty(h265BitstreamList)){
		            	for(BitStream sub:h265BitstreamList){
		            		if(b.getQualityType() == sub.getQualityType()){
		            			isAdd = true;
		            			break;
		            		}
		            	}
	            	}
	            	if(!isAdd)
	            		mBitStreamList.add(b);
	            }
        }
    }

    /**
     * Works only when stream_ext is present. Both DRM kinds set their flag and store a key under
     * the quality code plus audio language.
     */
    private void setDrmArray(Stream s, int videoQuality) {
        String t = null;
        if (s.stream_ext != null) {
            if (SELF_DRM.equals(s.drm_type)) {
                Logger.d(DrmManager.TAG, "是自研drm视频");
                setSelfDrm(true);
                // The self-DRM flag stays set even when the key parts are missing, so getDrmKey
                // then returns null for this quality.
                if (TextUtils.isEmpty(s.encryptR_server)
                        || TextUtils.isEmpty(s.stream_ext.copyright_key)) {
                    return;
                }
                String r1 = DrmManager.getR1();
                Logger.d(DrmManager.TAG, "copyrightDRM key params received");
                t = r1 + "," + s.encryptR_server + "," + s.stream_ext.copyright_key;

                // The quality code is used unchanged, since getQualityByFormat returns its
                // argument.
                int tempQuality = getQualityByFormat(videoQuality);
                Logger.d(DrmManager.TAG, "tempQuality:" + tempQuality);
                String str = String.valueOf(tempQuality);
                if (!TextUtils.isEmpty(s.audio_lang))
                    str = str + s.audio_lang;
                mDrmKeyMap.put(str, t);

            } else if (BUSINESS_DRM.equals(s.drm_type)) {
                // The business key is stored with the "drm_key_irdeto:" prefix, and its frame-skip
                // count goes under the same map key.
                Logger.d(DrmManager.TAG, "是商业drm视频");
                setBusinessfDrm(true);
                t = s.stream_ext.chinaDrmExtInf;
                int tempQuality = getQualityByFormat(videoQuality);
                Logger.d(DrmManager.TAG, "tempQuality:" + tempQuality);
                String str = String.valueOf(tempQuality);
                if (!TextUtils.isEmpty(s.audio_lang))
                    str = str + s.audio_lang;
                mDrmKeyMap.put(str, "drm_key_irdeto:" + t);
                mDrmSkipCntMap.put(str, s.stream_ext.skipCnt);
            }
        }
    }

    /**
     * Returns -1 when there is no current stream or no count stored for its key.
     */
    public int getDrmSkipCnt() {
        int skipCnt = -1;

        // A stream without an audio language looks up the key stored for its quality alone.
        String lang = mCurrentBitStream == null || mCurrentBitStream.getAudioLang() == null ? ""
                : mCurrentBitStream.getAudioLang();
        if (mCurrentBitStream != null
                && mDrmSkipCntMap.get(String.valueOf(mCurrentBitStream.getQualityType())
                        + lang) != null)
            skipCnt = mDrmSkipCntMap.get(String.valueOf(mCurrentBitStream.getQualityType())
                    + lang);

        return skipCnt;
    }

    /**
     * With a current stream, the key is looked up by quality plus audio language. Without one, a
     * direct-URL playback returns the key set through setDirectUrlDrmKey, and any other case
     * returns null.
     */
    public String getDrmKey() {
        return mCurrentBitStream != null ? mDrmKeyMap.get(String.valueOf(mCurrentBitStream
                .getQualityType())
                + (mCurrentBitStream.getAudioLang() != null ? mCurrentBitStream.getAudioLang() : ""))
                : mDirectUrl != null ? mDirectUrlDrmKey : null;
    }

    public void setDirectUrlDrmKey(String url){
        mDirectUrlDrmKey = url;
    }

    /**
     * Identity mapping; the stream's format code already serves as the quality code in DRM map
     * keys.
     */
    private int getQualityByFormat(int value) {
        return value;
    }

    public int getStartTime() {
        return mStartTime;
    }

    /**
     * 是否是付费视频
     */
    public boolean isVip() {
        // Only video_pay == 1 counts as paid; any other value, or no show data, gives false.
        boolean isVip = false;
        if (mUPSVideoInfo != null && mUPSVideoInfo.getShow() != null) {
            if (mUPSVideoInfo.getShow().video_pay == 1) {// 1:vip付费
                isVip = true;
            } else {// 0:免费
                isVip = false;
            }
        }
        return isVip;
    }

    public void setStartTime(int time) {
        this.mStartTime = time;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setIsPanorama(boolean mIsPanorama) {
        this.mIsPanorama = mIsPanorama;
    }

    public boolean isPanorama() {
        return mIsPanorama;
    }

    public void setSkipHeadTail(boolean mIsSkipHeadTail) {
        this.mIsSkipHeadTail = mIsSkipHeadTail;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public boolean isSendVVEnd() {
        return mIsSendVVEnd;
    }

    public void setSendVVEnd(boolean mIsSendVVEnd) {
        this.mIsSendVVEnd = mIsSendVVEnd;
    }

    public boolean isSendVV() {
        return mIsSendVV;
    }

    public void setSendVV(boolean mIsSendVV) {
        this.mIsSendVV = mIsSendVV;
    }

    public void setFirstLoaded(boolean mIsFirstLoaded) {
        this.mIsFirstLoaded = mIsFirstLoaded;
    }

    @Deprecated
    public boolean isFirstLoaded() {
        return mIsFirstLoaded;
    }

    public String getCCode() {
        return mCCode;
    }

    public void setCCode(String mCCode) {
        this.mCCode = mCCode;
    }

    public boolean isNotRequest265() {
        return notRequest265;
    }

    public void setNotRequest265(boolean notRequest265) {
        this.notRequest265 = notRequest265;
    }

    public int getRequestQuality() {
        return mRequestQuality;
    }

    public void setRequestQuality(int mRequestQuality) {
        this.mRequestQuality = mRequestQuality;
    }

    public SdkVideoInfo setRequestLanguageCode(String mRequestLanguageCode) {
        this.mRequestLanguageCode = mRequestLanguageCode;
        return this;
    }

    public String getRequestLanguageCode() {
        return mRequestLanguageCode;
    }
    public void setSrc(String src) {
        this.mSrc = src;
    }

    public String getSrc() {
        return mSrc;
    }

    public String getUpsRawData() {
        return mUpsRawData;
    }

    public void setUpsRawData(String mUpsRawData) {
        this.mUpsRawData = mUpsRawData;
    }

    public boolean isUsingHardwareDecode() {
        return mUsingHardwareDecode;
    }

    public void setUseHardwareDecode(boolean isHardDecode) {
        this.mUsingHardwareDecode = isHardDecode;
    }

    public int getVideoStage() {
        return mVideoStage;
    }

    public void setVideoStage(int videoStage) {
        this.mVideoStage = videoStage;
    }
    
    public int getShowVideoseq() {
        return mShowVideoSeq;
    }

    public void setShowVideoseq(int showVideoseq) {
        this.mShowVideoSeq = showVideoseq;
    }

    public Trial getTrial() {
        return mUPSVideoInfo != null ? mUPSVideoInfo.getTrial() : null;
    }

    /**
     * Returns 0 for non-panorama videos. The response's vrType is read only for non-HLS playback.
     */
    public int getVRType() {
        Logger.d(TAG, "getVRType: enter");
        if (!isPanorama()) {
            Logger.d(TAG, "getVRType: return after isPanorama");
            return 0;
        }
        String vrTypeStr = "";
        if (!isHLS() && mUPSVideoInfo != null && mUPSVideoInfo.getVideo() != null && !TextUtils.isEmpty(mUPSVideoInfo.getVideo().vrType)) {
            vrTypeStr = mUPSVideoInfo.getVideo().vrType;
            Logger.d(TAG, "getVRType ----> videoInfo :" + vrTypeStr);
        } else {
          Logger.d(TAG, "getVRType ----> is null");
        }
        // Remaps the stream's VR type so that 1 becomes 2 and 2 becomes 1; any other value stays
        // 0.
        int curBitStreamType = 0;
        if (mCurrentBitStream != null) {
            switch (mCurrentBitStream.getmVrType()) {
                case 0:// 一般点播
                    curBitStreamType = 0;
                    break;
                case 1:// hls
                    curBitStreamType = 2;
                    break;
                case 2:// 直播
                    curBitStreamType = 1;
                    break;
            }
        }
        // curBitstreamType含义：0 一般点播 1直播 2HLS
        int type = 0;// 0无panorama
        // Only "1" to "5" give a type; anything else yields 0. The stream kind is added as tens,
        // so vrType "3" on a stream with VR type 1 gives 3 + 2 * 10 = 23.
        if (!TextUtils.isEmpty(vrTypeStr)) {
            if (vrTypeStr.equals("1"))
                type = 1;
            else if (vrTypeStr.equals("2"))
                type = 2;
            else if (vrTypeStr.equals("3"))
                type = 3;
            else if (vrTypeStr.equals("4"))
                type = 4;
            else if (vrTypeStr.equals("5"))
                type = 5;
            // 区别点播
            if (type != 0)
                type = type + curBitStreamType * 10;
        }
        return type;
    }

    /**
     * Returns 1 without a current stream or for an unlisted VR type; otherwise 101, 103 or 102.
     */
    public int getVRMode() {
        int mode = 1;
        if (mCurrentBitStream != null) {
            switch (mCurrentBitStream.getmVrType()) {
                case 0:// 一般点播
                    mode = 101;
                    break;
                case 1:// hls
                    mode = 103;
                    break;
                case 2:// 直播
                    mode = 102;
                    break;
            }
        }
        return mode;
    }

    /**
     * Checks the server's stream-type names for the current language, while containHD3PlayStream
     * checks the parsed bitstream list for quality 4.
     */
    public boolean hasHD3BitStream() {
        boolean ret = false;
        if (mUPSVideoInfo == null || mUPSVideoInfo.getVideo() == null)
            return ret;
        String lang = getCurrentLanguageCode();
        List<String> list = mUPSVideoInfo.getVideo().getStreamByLanguage(lang);
        if (list == null)
            return ret;
        for (String def : list) {
            if (def != null
                    && (def.equals("mp4hd3") || def.equals("mp5hd3"))) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    /**
     * 扫描 mBitStreamList 是否有HD3播放流
     */
    public boolean containHD3PlayStream(){
    	// Reads mBitStreamList, so H265 and H264 streams of quality 4 both count, but streams
    	// dropped during parsing do not.
    	boolean ret = false;
    	if(!ListUtils.isEmpty(getBitStreamList())){
    		for (BitStream stream : getBitStreamList())
				if (stream.getQualityType() == 4){
					ret = true;
					break;
				}
    	}
    	return ret;
    }
    public void setPlayType(String playtype) {
        this.mPlayType = playtype;
    }

    public String getPlayType() {
        // A null play type reports "net"; isLocal, by contrast, compares the raw field and treats
        // null as not local.
        return mPlayType == null ? "net" : mPlayType;
    }

    public String getPsid() {
        return mUPSVideoInfo != null && mUPSVideoInfo.getUps() != null ? mUPSVideoInfo.getUps().psid : "";
    }

    public String getUid() {
        return mUPSVideoInfo != null && mUPSVideoInfo.getUser() != null ? mUPSVideoInfo.getUser().uid : null;
    }
    
    public boolean isLocal() {
        return "local".equals(mPlayType);
    }

    public boolean isCached() {
        // Requires both the cache flag and the current quality to equal the cached quality.
        return mIsCache && isPlayingCacheQuality();
    }

    public void setIsCache(boolean isCache) {
        this.mIsCache = isCache;
    }

    public boolean isDownloading() {
        return mIsDownloading;
    }

    public boolean isDRMVideo() {
        return isSelfDrm() || isBusinessfDrm();
    }

    public void setDownloading(boolean mIsDownloading) {
        this.mIsDownloading = mIsDownloading;
    }

    /**
     * 判断视频是否属于某一类型
     * 
     * @param type
     *            视频资源类型常量
     */
    public boolean findVideoType(String type) {
        // Exact, case-sensitive match against the video's type array; null entries are skipped.
        if (mUPSVideoInfo != null && mUPSVideoInfo.getVideo() != null) {
            String[] ary = mUPSVideoInfo.getVideo().type;
            if (ary != null) {
                for (String str : ary) {
                    if (str != null && str.equals(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public int getShowIcon() {
        return mUPSVideoInfo != null && mUPSVideoInfo.getShow() != null ? mUPSVideoInfo.getShow()
                .show_icon : 0;
    }

    /**
     * Clears the pre-video stream on the shared VideoInfo, so hasPreVideo returns false
     * afterwards.
     */
    public void removePreVideo() {
        if (getVideoInfo() != null && getVideoInfo().getPreVideoStream() != null) {
            getVideoInfo().setPreVideoStream(null);
        }
    }

    /**
     * Checks only parsed bitstreams; an empty list returns false.
     */
    public boolean containPlayStream(int quality) {
        if (!ListUtils.isEmpty(getBitStreamList())) {
            for (BitStream stream : getBitStreamList()) {
                if (stream.getQualityType() == quality) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the server's last position only when a play log exists. A progress of -1 is reset to
     * 0 before that position is considered, and a point of 0 or an unparseable point leaves the
     * progress unchanged.
     */
    public void setPlayHistory() {
        // 使用服务器取回的断点位置
        if (getVideoInfo() != null && getVideoInfo().getPlaylog() != null) {
            int point = 0;
            try {
                if (getVideoInfo().getPlaylog().lastpoint != null) {
                    point = Integer.valueOf(getVideoInfo().getPlaylog().lastpoint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (-1 == getProgress()) {
                setProgress(0);
            } else if (point > 0) {
                setProgress(point);
            }
        }
        // 结尾部分不生成播放记录
        int allseconds = hasTail() ? getTailTime() : getDuration();
        // Videos over 600000 ms (10 minutes) use a 30000 ms end zone, and others use 10000 ms.
        int endtime = getDuration() > 600000 ? 30000 : 10000;
        // The end is the tail start when there is a tail, otherwise the full duration. For
        // example, with a duration of 1200000, no tail and progress 1180000, the remaining 20000
        // is under 30000, so progress resets to 0.
        if (allseconds - getProgress() < endtime) {
            setProgress(0);
        }
    }
    /**
     * -1 means not yet computed; once set to 0 or 1 the value is reused, even after
     * setCurrentBitStream picks another stream.
     */
    private int isMultiCDN  = -1;
    /**
     * Returns 0 without caching when no stream is selected yet.
     */
    public int isMultiCDN() {
        // 判断是否多CDN
        if (getCurrentBitStream() == null) {
            return 0;
        }
        if(isMultiCDN != -1){
            return isMultiCDN;
        }
        try {
        for (StreamSegItem segItem : getCurrentBitStream().getStreamSegList()) {
            String primaryUrl = isRTMP() ? segItem.getRTMPUrl() : segItem.getCDNUrl();
            if (segItem == null || TextUtils.isEmpty(primaryUrl)) {
                continue;
            }
            String[] list = segItem.getBackupUrlList();
            // A segment counts as multi-CDN either when its primary URL lacks the fixed prefix and
            // it has backups, or when its primary has the prefix and its first backup does not.
            if (!primaryUrl.startsWith("http://cdn-primary.example")) {
                if (list != null && list.length > 0) {
                    isMultiCDN = 1;
                    return isMultiCDN;
                }
            }else if(list != null && list.length > 0 && ! TextUtils.isEmpty(list[0]) && !list[0].startsWith("http://cdn-primary.example")){
                isMultiCDN = 1;
                return isMultiCDN;
            }
        }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached when no segment qualifies or an exception is caught, and 0 is cached.
        isMultiCDN = 0;
        return isMultiCDN;
    }

    public boolean hasAfterVideo() {
        return getAfterVideoInfo() != null;
    }

    public AfterVideoInfo getAfterVideoInfo() {
        return mUPSVideoInfo != null ? mUPSVideoInfo.getAfterVideoStream() : null;
    }

    public void removeAfterVideo() {
        if (mUPSVideoInfo != null && mUPSVideoInfo.getAfterVideoStream() != null) {
            mUPSVideoInfo.setAfterVideoStream(null);
        }
    }

    /**
     * Returns the first segment of the stream matching the requested quality. Otherwise it returns
     * the highest available quality in the order 0, 1, 2, 5, or null if none of those exist.
     */
    public PreVideoSegs getAfterVideoStreamSeg(int requestQuality) {
        if (getAfterVideoInfo() == null || getAfterVideoInfo().stream == null
                || getAfterVideoInfo().stream.length <= 0) {
            return null;
        }
        int index_mp4hd2 = -1;
        int index_mp4hd = -1;
        int index_mp5hd = -1;
        int index_3gphd = -1;
        for (int i = 0; i < getAfterVideoInfo().stream.length; i++) {
            int quality = transQuality(getAfterVideoInfo().stream[i].stream_type);
            // An exact match returns at once. For other qualities the loop keeps only the last
            // index of each, so a later stream of the same quality wins.
            if (requestQuality == quality) {
                return getAfterVideoInfo().stream[i].segs[0];
            }
            /*
             * 按清晰度从大到小保存临时变量
             */
            if (quality == 0) {
                index_mp4hd2 = i;
            } else if (1 == quality) {
                index_mp4hd = i;
            } else if (2 == quality) {
                index_mp5hd = i;
            } else if (5 == quality) {
                index_3gphd = i;
            }
        }
        /*
         * 按清晰度从大到小取值
         */
        if (index_mp4hd2 >= 0) {
            // Each chosen stream is assumed to have at least one segment, since segs[0] is read
            // directly.
            return getAfterVideoInfo().stream[index_mp4hd2].segs[0];
        } else if (index_mp4hd >= 0) {
            return getAfterVideoInfo().stream[index_mp4hd].segs[0];
        } else if (index_mp5hd >= 0) {
            return getAfterVideoInfo().stream[index_mp5hd].segs[0];
        } else if (index_3gphd >= 0) {
            return getAfterVideoInfo().stream[index_3gphd].segs[0];
        }
        return null;
    }

    /**
     * Stream types not listed map to 0, so they compete as HD2 and match a request for quality 0.
     */
    private int transQuality(String stream_type) {
        int videoQuality = 0;
        /*
         * 根据stream_type取清晰度
         */
        switch (stream_type) {
        case "mp4hd2":
        case "mp5hd3":
            videoQuality = 0;
            break;
        case "mp4hd":
        case "mp5hd2":
            videoQuality = 1;
            break;
        case "flvhd":
        case "mp5hd":
            videoQuality = 2;
            break;
        case "3gphd":
            videoQuality = 5;
            break;
        }
        return videoQuality;
    }

    public String getImgUrl() {
        return getVideoInfo() != null && getVideoInfo().getVideo() != null ? getVideoInfo().getVideo().logo : "";
    }

    private Bundle mExtras = new Bundle();

    /**
     * When a PlayVideoInfo was supplied, its extras are returned and the local Bundle is ignored.
     */
    public Bundle getExtras() {
        return mPlayVideoInfo != null ? mPlayVideoInfo.getExtras() : mExtras;
    }

    public List<StreamSegItem> getStreamSegList() {
        return mStreamSegList;
    }

    public long getSegsTotalVideoMilliSeconds() {
        return mSegsTotalVideoMilliSeconds;
    }

    private UpsProxyInfo mUpsProxyInfo;

    public UpsProxyInfo getUpsProxyInfo() {
        return mUpsProxyInfo;
    }

    public void setUpsProxyInfo(UpsProxyInfo upsProxyInfo) {
        mUpsProxyInfo = upsProxyInfo;
    }

    public boolean isUseQxd() {
        return mIsUseQxd;
    }

    public void setUseQxd(boolean value) {
        mIsUseQxd = value;
    }

    public int getUpsInterfaceVersion() {
        return mUpsInterfaceVersion;
    }

    public void setUpsInterfaceVersion(int version) {
        mUpsInterfaceVersion = version;
    }

    public String getLastPsid() {
        return mLastPsid;
    }

    public void setLastPsid(String psid) {
        mLastPsid = psid;
    }

    /**
     * 按清晰度取最接近的 h264 m3u8 地址
     */
    public String getM3U8UrlByQualityH264Only(int quality) {
        // Returns "" when there is no response or no stream. Only stream types that getMediaH264
        // recognises are considered.
        String m3u8Url = "";
        if (getVideoInfo() == null || getVideoInfo().getStream() == null
                || getVideoInfo().getStream().length == 0) {
            return m3u8Url;
        }
        int gap = QUALITY_WEIGHT_MAX_GAP;
        String langcode = getCurrentLanguageCode();
        Logger.d("YoukuVideoInfo", "quality:" + quality);
        Logger.d("YoukuVideoInfo", "getCurrentLanguageCode:" + getCurrentLanguageCode());
        for (Stream s : getVideoInfo().getStream()) {
            MediaMap.MediaFormat mediaFormat = MediaMap.getMediaH264(s.stream_type);
            if (mediaFormat != null) {
                // Language matching ignores case, and a stream with no audio language matches only
                // when the current language is also null.
                if (s.audio_lang == null ? langcode != null : !s.audio_lang.equalsIgnoreCase(langcode)) {
                    continue;
                }
                if (mediaFormat.format == quality) {
                    m3u8Url = s.m3u8_url;
                    break;
                }
                int temp = Math.abs(QualityWeight.getQualityWeight(mediaFormat.format).weight
                        - QualityWeight.getQualityWeight(quality).weight);
                // The strict < keeps the first stream at a given gap, unlike the <= in
                // getBitStreamByQuality, which keeps the last.
                if (temp < gap) {
                    gap = temp;
                    m3u8Url = s.m3u8_url;
                }
            }
        }
        return m3u8Url;
    }

    public void setDirectUrl(String url){
        mDirectUrl = url;
    }

    public String getDirectUrl(){
        return mDirectUrl;
    }

    private String mFirstSubtitleUrl;
    private String mSecondSubtitleUrl;

    private void setFirstSubtitleUrl(String url) {
        mFirstSubtitleUrl = url;
    }

    private void setSecondSubtitleUrl(String url) {
        mSecondSubtitleUrl = url;
    }

    public String getFirstSubtitleUrl() {
        return mFirstSubtitleUrl;
    }

    public String getSecondSubtitleUrl() {
        return mSecondSubtitleUrl;
    }

    public void setUpsV2Compressed(boolean value) {
        mUpsV2Compressed = value;
    }

    public boolean isUpsV2Compressed() {
        return mUpsV2Compressed;
    }
    
    public int getDrmType(){
        return mDrmType;
    }

    public void setDrmType(int drmType){
        mDrmType = drmType;
    }
}
