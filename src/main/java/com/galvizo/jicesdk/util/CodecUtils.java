/*
 * Converts strings to and from a URL-encoded-then-Base64 form and hashes text to lowercase hex
 * MD5. Decoding undoes the two steps in the opposite order from encoding. Failures are swallowed:
 * the codec methods return null and md5 returns an empty string.
 */
package com.galvizo.jicesdk.util;

import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class CodecUtils
{

    /**
     * 使用base64编码urlencoded字符串
     */
    public static String encodeUrlBase64(String url)
    {
        String newUrl = null;
        try {
            newUrl = URLEncoder.encode(url, "utf-8");
            // URL-encoded text is pure ASCII, so the default-charset getBytes gives the same bytes
            // on any platform; NO_WRAP keeps the Base64 output on one line.
            newUrl = Base64.encodeToString(newUrl.getBytes(), Base64.NO_WRAP);
        }catch(Exception ex) {}
        // Null when encoding throws, for example on a null url.
        return newUrl;
    }

    /**
     * 使用base64解码  先base64解码，后urldecode
     */
    public static String decodeUrlBase64(String url) {
        String newUrl = null;
        try {
            // Any input that is not valid Base64 or not valid URL encoding yields null.
            newUrl = URLDecoder.decode(new String(Base64.decode(url, Base64.NO_WRAP)),"utf-8");
        } catch(Exception ex) {}
        return newUrl;
    }

    private static String toHex(byte in[])
    {
        StringBuilder cur = new StringBuilder();
        try {
            byte[] array;
            int length;
            int i;
            for (i = 0, length = (array = in).length; i < length; i++) {
                byte by = array[i];
                // Masking with 0xff maps negative bytes into 0..255, so byte -1 becomes "ff" and
                // not "ffffffff". A value such as 10 gives "a" and is padded to "0a", which keeps
                // every byte at exactly two characters.
                String it = Integer.toHexString(by & 0xff);
                if (it.length() == 1)
                    cur.append("0").append(it);
                else
                    cur.append(it);
            }
        } catch (Exception ex) {}
        return cur.toString();
    }

    public static String md5(String text) {
        // Null or empty text returns "" without hashing.
        if (text == null || text.length() == 0)
            return "";
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(text.getBytes("UTF-8"));
            byte byteBuffer[] = md.digest();
            result = toHex(byteBuffer);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

}
