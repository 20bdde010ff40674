// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): text checks.
package yedemo;

public class StringHelper {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
