/*
 * Calls the Weibo open API over HTTP: posting a status with text, an image URL or raw image bytes,
 * listing a user's friends, and suggesting users for mentions. Each public method builds
 * WeiboParameters and goes through requestAsync. requestAsync adds the access token and hands the
 * request to AsyncWeiboRunner, and results reach the caller's RequestListener.
 */
package com.alipay.android.shareassist.api;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.shareassist.misc.AsyncWeiboRunner;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.misc.WeiboParameters;
import com.alipay.mobile.common.share.ShareContent;

public class WeiboApi {
    /**
     * Token read by requestAsync. It is set by share and getFriends and kept for later calls, so
     * searchAtUsers depends on one of them having run first.
     */
    public Oauth2AccessToken accessToken;

    public WeiboApi() {
        accessToken = null;
    }

    public final void share(ShareContent shareContent, Oauth2AccessToken oauth2AccessToken, final RequestListener requestListener) {
        // An invalid session or null content returns without calling the listener.
        if (shareContent == null || !oauth2AccessToken.isSessionValid()) {
            return;
        }
        accessToken = oauth2AccessToken;
        String shareText = shareContent.getContent();
        if (shareContent.getUrl() != null && shareText != null) {
            shareText += shareContent.getUrl();
        }
        // Only one request is sent, chosen in this order: image URL, then raw image bytes, then
        // plain text. With none of these, nothing is sent.
        if (!TextUtils.isEmpty(shareContent.getImgUrl())) {
            sendUrlStatus(shareText, shareContent.getImgUrl(), requestListener);
        } else if (shareContent.getImage() != null) {
            sendImageStatus(shareText, shareContent.getImage(), requestListener);
        } else if (shareText != null) {
            sendTextStatus(shareText, requestListener);
        }
    }

    private void sendTextStatus(String content, RequestListener requestListener) {
        String url = "https://api.weibo.com/2/statuses/share.json";
        WeiboParameters params = new WeiboParameters();
        params.addParam("status", content);
        if (!TextUtils.isEmpty(null)) {
            params.addParam("long", null); //longitude
        }
        if (!TextUtils.isEmpty(null)) {
            params.addParam("lat", null);
        }
        requestAsync(url, params, "POST", requestListener);
    }

    private void sendImageStatus(String content, byte[] imageData, RequestListener requestListener) {
        String url = "https://api.weibo.com/2/statuses/share.json";
        WeiboParameters params = new WeiboParameters();
        params.addParam("status", content);
        // The bytes travel as media data rather than as a named parameter.
        params.setMediaData(imageData);
        if(!TextUtils.isEmpty(null)) {
            params.addParam("long", null);
        }
        if(!TextUtils.isEmpty(null)) {
            params.addParam("lat", null); //latitude
        }
        requestAsync(url, params, "POST", requestListener);
    }

    private void sendUrlStatus(String content, String url, RequestListener requestListener) {
        String requestUrl = "https://api.weibo.com/2/statuses/share.json";
        WeiboParameters params = new WeiboParameters();
        params.addParam("status", content);
        params.addParam("url", url);
        if(!TextUtils.isEmpty(null)) {
            params.addParam("long", null);
        }
        if(!TextUtils.isEmpty(null)) {
            params.addParam("lat", null);
        }
        requestAsync(requestUrl, params, "POST", requestListener);
    }

    /**
     * Every request carries access_token taken from the accessToken field, which must be non-null
     * by this point.
     */
    private void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        params.addParam("access_token", accessToken.getToken());
        AsyncWeiboRunner.execute(url, params, httpMethod, listener);
    }

    /**
     * Stores the given token and asks, with a GET, for up to count friends of uid starting at
     * cursor.
     */
    public final void getFriends(long uid, int count, int cursor, Oauth2AccessToken oauth2AccessToken, RequestListener requestListener) {
        accessToken = oauth2AccessToken;
        Log.i("weibo", "friends:" + count + ", " + cursor);

        String url = "https://api.weibo.com/2/friendships/friends.json";
        WeiboParameters params = new WeiboParameters();
        params.addLongParam("uid", uid);
        params.addIntParam("count", count);
        params.addIntParam("cursor", cursor);
        requestAsync(url, params, "GET", requestListener);
    }

    /**
     * Uses whatever token is already stored in accessToken; type and range are sent as the fixed
     * values 0 and 2.
     */
    public final void searchAtUsers(String uidOrScreenName, int count, RequestListener listener) {
        String url = "https://api.weibo.com/2/search/suggestions/at_users.json";
        WeiboParameters params = new WeiboParameters();
        params.addParam("q", uidOrScreenName);
        params.addIntParam("count", count);
        params.addIntParam("type", 0);
        params.addIntParam("range", 2);
        requestAsync(url, params, "GET", listener);
    }

    /**
     * Receives the body of a Weibo API answer, or the failure of the request.
     */
    public interface RequestListener {
        void onResponse(String response);

        void onException(Exception e);
    }
}
