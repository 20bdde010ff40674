/*
 * Static helpers for user-entered text: display strings for distances and station routes, password
 * rules, phone, mobile and email checks, and regex filters that strip unwanted characters. Each
 * method stands alone and keeps no state, and most compile their Pattern again on every call.
 * Methods that do not test for null first (the has* checks, getDigit, containsEmoji, the two
 * string filters, isEmail and isContainChinese) need a non-null argument.
 */
package com.app.shanghai.metro.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Turns a metre count held as text into a display string. Empty or null input gives "0m".
     * Input shorter than four characters only has "m" appended, so "850" becomes "850m". Longer
     * input is divided by 1000 and shown with one decimal, so "1234" becomes "1.2km". The check
     * counts characters, not value, so "12.5" takes the km path and gives "0.0km". Text that
     * cannot be parsed is returned unchanged.
     */
    public static String meterToKilometer(String metter) {
        String result;
        if (TextUtils.isEmpty(metter)) {
            result = "0m";
        } else {

            if (metter.length() < 4) result = metter + "m";
            else {
                try {
                    // The pattern keeps one decimal and at least one integer digit, so 0.04 is
                    // shown as "0.0".
                    DecimalFormat df = new DecimalFormat("######0.0");
                    result = df.format(Double.parseDouble(metter) / 1000) + "km";
                } catch (Exception e) {
                    result = metter;
                }
            }
        }
        return result;
    }

    /**
     * Joins comma-separated stops with " → ", so "A,B,C" becomes "A → B → C". Input with no comma
     * is returned unchanged, including null.
     */
    public static String stationName(String name) {
        String stationName;
        if (!TextUtils.isEmpty(name) && name.contains(",")) {
            String[] stationNames = name.split(",");
            stationName = "";
            for (int i = 0; i < stationNames.length; i++) {
                // An empty part that comes before the first non-empty one adds nothing to the
                // result, so ",B" gives "B" with no arrow.
                if (TextUtils.isEmpty(stationName)) stationName += stationNames[i];
                else stationName += " → " + stationNames[i];
            }
        } else {
            stationName = name;
        }
        return stationName;
    }

    /**
     * Returns the message for the first rule that fails, or an empty string if every rule passes.
     * The order matters: emptiness is checked before length and digits, and the match with the old
     * password is checked before the confirmation, so only one message is ever shown.
     */
    public static String checkPwdRight(String oldPwd, String newPwd1, String newPwd2) {
        String msg = "";
        if (TextUtils.isEmpty(oldPwd)) {
            msg = "旧密码不能为空";
        } else if (TextUtils.isEmpty(newPwd1)) {
            msg = "新密码不能为空";
        } else if (newPwd1.length() < 8) {
            msg = "新密码长度不能小于8位";
        } else if (!hasDigit(newPwd1)) {
            msg = "新密码必须包含数字";
        } else if (TextUtils.equals(oldPwd, newPwd1)) {
            msg = "新密码不能和旧密码相同";
        } else if (!TextUtils.equals(newPwd1, newPwd2)) {
            msg = "新密码两次输入不一致";
        }
        return msg;
    }

    /**
     * Stops at the first uppercase character. An empty string gives false.
     */
    public static boolean hasUppperLetter(String string) {
        boolean isUpper = false;
        for (int j = 0; j < string.length(); j++) {
            if (Character.isUpperCase(string.charAt(j))) {
                isUpper = true;
                break;
            }
        }
        return isUpper;
    }

    public static boolean hasLowerLetter(String string) {
        boolean isLower = false;
        for (int j = 0; j < string.length(); j++) {
            if (Character.isLowerCase(string.charAt(j))) {
                isLower = true;
                break;
            }
        }
        return isLower;

    }

    /**
     * Character.isDigit also accepts digits outside ASCII, so this test is wider than [0-9].
     */
    public static boolean hasDigit(String string) {
        boolean isDight = false;
        for (int j = 0; j < string.length(); j++) {
            if (Character.isDigit(string.charAt(j))) {
                isDight = true;
                break;
            }
        }
        return isDight;

    }

    /**
     * Returns the runs of ASCII digits in order, as text. "a12b345" becomes ["12","345"]. Each
     * non-digit turns into a comma, and the empty pieces this creates are dropped.
     */
    public static ArrayList<String> getDigit(String string){
        ArrayList<String> strings
                =new ArrayList<>();
        String regEx="[^0-9]";
        String[] str=string.replaceAll(regEx, ",").split(",");
        for (String s:str){
            if (s.length()>0){
                strings.add(s);
            }
        }
        return strings;
    }

    /**
     * Needs at least one lowercase letter, one uppercase letter and one digit. Length is not
     * checked here.
     */
    public static boolean checkPwd(String string) {
        boolean isCorrect = false;
        if (!TextUtils.isEmpty(string) && hasLowerLetter(string) && hasDigit(string) && hasUppperLetter(string)) {
            isCorrect = true;
        }
        return isCorrect;
    }

    /**
     * Only the length (11) and the leading "1" are checked. The other characters are not tested to
     * be digits.
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.length() == 11 && mobile.startsWith("1");
    }

    /**
     * The length decides which pattern applies. "021-12345678" (12 characters) must match the
     * area-code form, and "12345678" must be a 6 to 9 digit local number that does not start with
     * 0.
     */
    public static boolean isPhone(String phone) {
        boolean isPhoneLegal;
        if (TextUtils.isEmpty(phone)) {
            isPhoneLegal = false;
        } else {
            // numbers longer than 9 characters must carry an area code
            String withAreaCode = "^[0][1-9][0-9]{1,2}-[0-9]{5,10}$";
            String withoutAreaCode = "^[1-9]{1}[0-9]{5,8}$";

            Pattern p = Pattern.compile(withAreaCode);
            Pattern p1 = Pattern.compile(withoutAreaCode);
            Matcher m = phone.length() > 9 ? p.matcher(phone) : p1.matcher(phone);
            isPhoneLegal = m.matches();
        }
        return isPhoneLegal;
    }

    /**
     * Accepts only the area-code form with a 7 or 8 digit local part. Input of 9 characters or
     * fewer is always false.
     */
    public static boolean isPhoneNum(String phone) {
        boolean isPhoneLegal = false;
        if (TextUtils.isEmpty(phone)) {
            isPhoneLegal = false;
        } else {
            String str = "^[0][1-9][0-9]{1,2}-[0-9]{7,8}$";
            Pattern p = Pattern.compile(str);
            if (phone.length() > 9) {
                Matcher m = p.matcher(phone);
                isPhoneLegal = m.matches();
            }
        }
        return isPhoneLegal;
    }

    /**
     * Accepts either an 11-character mobile number or a landline written with an area code.
     */
    public static boolean checkMobile(String mobile) {
        return isMobile(mobile) || isPhoneNum(mobile);
    }


    /**
     * Removing the hyphens from a random UUID leaves 32 hexadecimal characters.
     */
    public static String getUUID() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        return uuid;
    }


    /**
     * Removes every match of the pattern and returns the rest. Null passes through unchanged.
     */
    public static String filterEmoji(String source) {
        if (source != null) {
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                source = emojiMatcher.replaceAll("");
            }
        }
        return source;
    }

    /**
     * Also removes characters in the U+4E00–U+9FA5 ideograph range, on top of the ranges that
     * filterEmoji removes.
     */
    public static String filterInputPwd(String source) {
        if (source != null) {
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\u4e00-\u9fa5]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                source = emojiMatcher.replaceAll("");
            }
        }
        return source;
    }
    /**
     * Returns true as soon as any UTF-16 unit fails isEmojiCharacter's whitelist.
     */
    public static boolean containsEmoji(String nickName) {
        boolean flag = false;
        int len = nickName.length();
        for (int i = 0; i < len; i++) {
            if (isEmojiCharacter(nickName.charAt(i))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * The test runs on one char, which is at most 0xFFFF, so the 0x10000 branch is never true. It
     * flags surrogate halves (any character beyond the basic plane), control characters other than
     * NUL, tab, LF and CR, and U+FFFE and U+FFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * Keeps only ASCII letters, digits and the listed punctuation, so "a b中!" becomes "ab!".
     */
    public static String pwdStringFilter(String str) {
        String regEx = "[^a-zA-Z0-9,.!?#*&@%]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Also keeps the U+4E00–U+9FA5 ideographs, their full-width punctuation, and = + -. The final
     * '-' is a literal, not a range.
     */
    public static String stringFilter2(String str) {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5，。,.！!？?#*&@%=+-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* also matches empty spans, and replacing them with nothing is harmless, so all
            // whitespace is removed. Null input gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static boolean isEmail(String string) {
        String regEx1 = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        return m.matches();
    }

    public static boolean isContainChinese(String str) {
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Null or empty strings are never equal, not even to each other.
     */
    public static boolean equals(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        return TextUtils.equals(a, b);
    }

    /**
     * Also counts the literal text "null" as empty.
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || TextUtils.equals(s, "null");
    }
}
