/*
 * Masks personal data for display; null input yields "" from both methods.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

public class PrivacyUtil {
        public static String maskPhone(String phone) {
        phone=phone==null?"":phone;
        if(!"".equals(phone)&&phone.length()==11){
            // e.g. "13812345678" becomes "138****5678"; an 11-character value that is not all
            // digits fails the pattern and is returned unchanged, as is any other length.
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");//keep the first 3 and last 4 digits
        }
        return phone;
    }

    /**
     * One character stays as is; two become the first plus "*" ("ab" to "a*"); longer names keep
     * the first and last around a single "*" ("abcd" to "a*d"); empty input returns "".
     */
    public static String maskName(String name) {
        String strName="";
        if (name!=null) {
            char[] c = name.toCharArray();
            if (c.length==1) {
                strName = name;
            }
            if (c.length==2) {
                strName = name.replaceFirst(name.substring(1), "*");
            }
            if (c.length>2) {
                strName = name.replaceFirst(name.substring(1,c.length-1), "*");
            }
        }
        return strName;
    }
}
