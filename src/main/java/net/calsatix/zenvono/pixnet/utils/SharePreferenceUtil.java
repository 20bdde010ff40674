/*
 * Reads and writes user, session and app settings in one private SharedPreferences file named by
 * the caller. The constructor opens the file and creates a single Editor that every setter reuses;
 * each setter puts one key and commits synchronously, so the value is on disk when the call
 * returns. Getters read straight from the file and return a fixed default when the key is absent,
 * mostly an empty string or false.
 */
package net.calsatix.zenvono.pixnet.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private SharedPreferences sp;
    /**
     * Created once in the constructor and reused by every setter and by clear().
     */
    private SharedPreferences.Editor editor;

    public SharePreferenceUtil(Context ctx, String fileName) {
        sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * clear() removes every stored value and commits at once; the instance stays usable
     * afterwards.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    public int getFaceEffect() {
        return sp.getInt("face_effects", 3);
    }

    /**
     * Only values 0 to 11 are kept; anything else is stored as the default 3, so setFaceEffect(12)
     * or setFaceEffect(-1) both save 3, the same value getFaceEffect returns for an unset key.
     */
    public void setFaceEffect(int which) {
        if (which < 0 || which > 11) which = 3;
        editor.putInt("face_effects", which);
        editor.commit();
    }

    public String getmUuid() {
        return sp.getString("mUuid", "");
    }

    public void setmUuid(String mUuid) {
        editor.putString("mUuid", mUuid);
        editor.commit();
    }

    /**
     * Stored under 'sj_version', a different key from setAppVersion's 'version', so the two values
     * are independent.
     */
    public void setVersion(String version) {
        editor.putString("sj_version", version);
        editor.commit();
    }

    public String getVersion() {
        return sp.getString("sj_version", "");
    }

    public String getAccessToken() {
        return sp.getString("sj_access_token", "");
    }

    public void setAccessToken(String access_token) {
        editor.putString("sj_access_token", access_token);
        editor.commit();
    }

    public String getNickName() {
        return sp.getString("nickName", "");
    }

    public void setNickName(String nickName) {
        editor.putString("nickName", nickName);
        editor.commit();
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public void setUserName(String userName) {
        editor.putString("userName", userName);
        editor.commit();
    }

    public String getPwd() {
        return sp.getString("pwd", "");
    }

    public void setPwd(String pwd) {
        editor.putString("pwd", pwd);
        editor.commit();
    }

    public String getName() {
        return sp.getString("name", "");
    }

    public void setName(String name) {
        editor.putString("name", name);
        editor.commit();
    }

    public String getHeadPhoto() {
        return sp.getString("headphoto", "");
    }

    public void setHeadPhoto(String headphoto) {
        editor.putString("headphoto", headphoto);
        editor.commit();
    }

    public String getHeadPhotoLocal() {
        return sp.getString("headphotolocal", "");
    }

    public void setHeadPhotoLocal(String headphotolocal) {
        editor.putString("headphotolocal", headphotolocal);
        editor.commit();
    }

    public String getAppVersion() {
        return sp.getString("version", "");
    }

    public void setAppVersion(String version) {
        editor.putString("version", version);
        editor.commit();
    }

    /**
     * Integer counterpart kept under its own key 'version2'; returns 1 when it was never set.
     */
    public int getAppVersion2() {
        return sp.getInt("version2", 1);
    }

    public void setAppVersion2(int version) {
        editor.putInt("version2", version);
        editor.commit();
    }

    /**
     * Each of these flag getters returns false until its setter stores true.
     */
    public boolean getIsOpened() {
        return sp.getBoolean("isOpened", false);
    }

    public void setIsOpened(boolean isOpened) {
        editor.putBoolean("isOpened", isOpened);
        editor.commit();
    }

    public boolean getIsIgnord() {
        return sp.getBoolean("isIgnord", false);
    }

    public void setIsIgnord(boolean isIgnord) {
        editor.putBoolean("isIgnord", isIgnord);
        editor.commit();
    }

    public boolean getIsUpdated() {
        return sp.getBoolean("isUpdated", false);
    }

    public void setIsUpdated(boolean isUpdated) {
        editor.putBoolean("isUpdated", isUpdated);
        editor.commit();
    }

    public void setHomepageChange(boolean homepageChange) {
        editor.putBoolean("homepagechange", homepageChange);
        editor.commit();
    }

    /**
     * Unlike the other flags this defaults to true, so it reads as changed until
     * setHomepageChange(false) is stored.
     */
    public boolean getIsHomepageChange() {
        return sp.getBoolean("homepagechange", true);
    }

    /**
     * Returns 'oneCard' until a ticket value is stored.
     */
    public String getTicket() {
        return sp.getString("ticket", "oneCard");
    }

    public void setTicket(String ticket) {
        editor.putString("ticket", ticket);
        editor.commit();
    }

}
