/*
 * Holds the json, html and js paths of one bundle, checks that they are usable and turns the
 * version json into a VersionPojo. Paths that begin with the asset URL prefix are checked only by
 * their form, while other paths must exist on disk. parse relies on isValid and on getContent,
 * which caches what it loaded.
 */
package com.torderix.qrcode.core.update.bundle;

import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.update.version.VersionPojo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  version文件json下路径
 **/
public class BundlePaths {

    private String jsonPath;
    private String htmlPath;
    private String jsPath;
    /**
     * Caches the getContent result: it is set on the first call that yields text and is reused
     * after that.
     */
    private String content;

    public BundlePaths(String jsonPath, String htmlPath, String jsPath) {
        this.jsonPath = jsonPath;
        this.htmlPath = htmlPath;
        this.jsPath = jsPath;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public String getJsPath() {
        return jsPath;
    }

    /**
     * 检测path是否有效
     */
    public boolean isValid() {
        boolean flag = ObjectUtils.isNotEmpty(jsonPath, htmlPath, jsPath);
        if (flag) {
            if (jsonPath.startsWith("file:///android_asset/")
                    || htmlPath.startsWith("file:///android_asset/")
                    || jsPath.startsWith("file:///android_asset/")
            ) {
                String[] jsonPathArr = jsonPath.split("file:///android_asset/");
                String[] htmlPathArr = htmlPath.split("file:///android_asset/");
                String[] jsPathArr = jsPath.split("file:///android_asset/");

                flag = ObjectUtils.isNotEmpty(jsonPathArr, htmlPathArr, jsPathArr)
                        && 2 == jsonPathArr.length && 2 == htmlPathArr.length && 2 == jsPathArr.length
                        && ObjectUtils.isNotEmpty(ObjectUtils.normalize(jsonPathArr[1]), ObjectUtils.normalize(htmlPathArr[1]), ObjectUtils.normalize(jsPathArr[1]));

            } else {
                flag = new File(jsonPath).exists() && new File(htmlPath).exists() && new File(jsPath).exists();
            }
        }

        return flag;
    }

    /**
     * @return json文件内容
     */
    public String getContent() {
        // Loads only while content is still empty. For an asset path the stored value is the
        // normalized relative path, and for any other path it is the file text.
        if (ObjectUtils.isNotEmpty(jsonPath) && ObjectUtils.isEmpty(content)) {
            if (jsonPath.startsWith("file:///android_asset/")) {
                String[] arr = jsonPath.split("file:///android_asset/");
                if (ObjectUtils.isNotEmpty((Object) arr) && 2 == arr.length) {
                    content = ObjectUtils.normalize(arr[1]);
                }
            } else {
                content = BundleManager.readFile(jsonPath);
            }
        }
        return content;
    }

    /**
     * @param bundlePaths
     * @return version.json信息
     */
    public static VersionPojo parse(BundlePaths bundlePaths) {
        VersionPojo bundle = null;
        if (ObjectUtils.isNotEmpty(bundlePaths) && bundlePaths.isValid()) {

            try {
                JSONObject jsonObj = new JSONObject(bundlePaths.getContent());
                // Missing keys become empty strings. Malformed json is caught and leaves the
                // result null.
                String version = jsonObj.has("version") ? jsonObj.getString("version") : "";
                String hashCode = jsonObj.has("hashCode") ? jsonObj.getString("hashCode") : "";
                String publishDate = jsonObj.has("publishDate") ? jsonObj.getString("publishDate") : "";
                bundle = new VersionPojo(version, bundlePaths.getHtmlPath(), hashCode, publishDate);
                // The paths object is kept on the result as its sign info.
                bundle.setSignInfo(bundlePaths);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return bundle;
    }

}
