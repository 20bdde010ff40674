package com.app.shanghai.metro.utils;

import android.content.Context;

import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.spmodel.PictureCacheModel;

import java.util.List;

/**
 * Keeps the configurable pictures of the app (splash advert, trip header, ride code picture) in
 * the cached PictureCacheModel ("PICTUREKEY"): the first banner of a type is stored, no banner
 * clears that type.
 */
public class PictureCacheUtil {

    public static final String KEY = "PICTUREKEY";

    public static void saveOrDeleteSplashPicture(String type, Context context, List<BannerAd> banners) {
        PictureCacheModel model = SharePreferenceUtils.getObject(KEY, PictureCacheModel.class);
        if (model == null) {
            model = new PictureCacheModel();
        }
        BannerAd banner = banners != null && !banners.isEmpty() ? banners.get(0) : null;
        String image = banner != null ? banner.imageUrl : null;
        String click = banner != null ? banner.clickUrl : null;
        if ("startup".equals(type)) {
            model.setSplashPicturePath(image);
            model.setSplashClickUrl(click);
            model.setDisplayRule(banner != null ? banner.displayRule : null);
        } else if ("travel".equals(type)) {
            model.setTripPicture(image);
            model.setTripClick(click);
        } else if ("qrcode".equals(type)) {
            model.setTicketPricutre(image);
            model.setTicketPricutreClick(click);
        } else {
            return;
        }
        SharePreferenceUtils.saveSharePerfence(KEY, model);
    }
}
