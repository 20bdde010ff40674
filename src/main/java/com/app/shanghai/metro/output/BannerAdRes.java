/*
 * Response grouping advertisement entries by placement into five lists. Each list is an ArrayList
 * of BannerAd, and both types are Serializable, so the lists can be serialised with the response.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerAdRes extends BaseResponse implements Serializable {
    /**
     * banner广告下面一排
     */
    public ArrayList<BannerAd> bannerList;
    /**
     * banner广告上面一大排
     */
    public ArrayList<BannerAd> topBannerList;
    /**
     * 广告中间一大排
     */
    public ArrayList<BannerAd> centerBannerList;
    /**
     * 弹框广告
     */
    public ArrayList<BannerAd> popBannerList;
    /**
     * 中部广告 (图文广告)
     */
    public ArrayList<BannerAd> centerSpecialBannerList;
}
