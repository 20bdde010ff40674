/*
 * Maps metro line ids, weather text and load levels to fixed int constants or display strings
 * through stateless static switch lookups, and resolves resource names through an Android Context.
 * Most line lookups accept both the plain and the zero-padded spelling of an id ("3" and "03"),
 * plus the codes "CF" and "PJ". Each table covers its own subset of ids, and anything outside it
 * falls to that method's default, which is a shared constant, 0, or the input itself. No state is
 * kept between calls, so the methods can be called in any order. Every String switch here throws
 * NullPointerException on a null argument.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;

import com.app.shanghai.metro.enums.ResType;

/**
 * Holds only static members and declares no constructor, so any instance has no state of its own.
 */
public class ResourceUtils {

    /**
     * 线路icon
     */
    public static int getLineImage(String lineId) {
        // Each plain id and its padded twin share one case group, so "7" and "07" return the same
        // value. "14" and "15" return the same constant as "2"/"02" and as the default, so an
        // unlisted id such as "18" gives 604111216. "99" has its own entry.
        switch (lineId) {
            case "1":
            case "01":
                return 604111215;
            case "2":
            case "02":
                return 604111216;
            case "3":
            case "03":
                return 604111217;
            case "4":
            case "04":
                return 604111218;
            case "5":
            case "05":
                return 604111219;
            case "6":
            case "06":
                return 604111220;
            case "7":
            case "07":
                return 604111221;
            case "8":
            case "08":
                return 604111222;
            case "9":
            case "09":
                return 604111223;
            case "10":
                return 604111224;
            case "11":
                return 604111225;
            case "12":
                return 604111226;
            case "13":
                return 604111227;
            case "14":
                return 604111216;
            case "15":
                return 604111216;
            case "16":
                return 604111228;
            case "17":
                return 604111229;
            case "CF":
                return 604111231;
            case "PJ":
                return 604111233;
            case "99":
                return 604111465;
            default:
                return 604111216;
        }
    }

    /**
     * 线路颜色
     */
    public static int getLineColor(String lineId) {
        // Accepts three spellings per line: plain, padded, and the "N号线" form that getLineName
        // produces. That lets getLineColor(getLineName(id)) resolve for 1 and 3–17, and the CF and
        // PJ names match too. "2", "02" and "2号线" have no case and reach the default 604897414,
        // which getLineArriveColor returns explicitly for "2". "99" has an entry only in its plain
        // form.
        switch (lineId) {
            case "1":
            case "01":
            case "1号线":
                return 604897413;
            case "3":
            case "03":
            case "3号线":
                return 604897415;
            case "4":
            case "04":
            case "4号线":
                return 604897416;
            case "5":
            case "05":
            case "5号线":
                return 604897417;
            case "6":
            case "06":
            case "6号线":
                return 604897418;
            case "7":
            case "07":
            case "7号线":
                return 604897419;
            case "8":
            case "08":
            case "8号线":
                return 604897420;
            case "9":
            case "09":
            case "9号线":
                return 604897421;
            case "10":
            case "10号线":
                return 604897422;
            case "11":
            case "11号线":
                return 604897423;
            case "12":
            case "12号线":
                return 604897424;
            case "13":
            case "13号线":
                return 604897425;
            case "14":
            case "14号线":
                return 604897426;
            case "15":
            case "15号线":
                return 604897427;
            case "16":
            case "16号线":
                return 604897428;
            case "17":
            case "17号线":
                return 604897429;
            case "CF":
            case "磁浮线":
                return 604897450;
            case "PJ":
            case "浦江线":
                return 604897470;
            case "99":
                return 604897619;
            default:
                return 604897414;
        }
    }

    /**
     * 线路名
     */
    public static String getLineName(String lineId) {
        // The empty start value never reaches the return, because every branch, including default,
        // assigns line.
        String line = "";
        // Strips the zero padding first, so "05" becomes "5" and then "5号线" at the return. "CF"
        // and "PJ" are replaced by their full names and returned without a suffix.
        switch (lineId) {
            case "1":
            case "01":
                line = "1";
                break;
            case "2":
            case "02":
                line = "2";
                break;
            case "3":
            case "03":
                line = "3";
                break;
            case "4":
            case "04":
                line = "4";
                break;
            case "5":
            case "05":
                line = "5";
                break;
            case "6":
            case "06":
                line = "6";
                break;
            case "7":
            case "07":
                line = "7";
                break;
            case "8":
            case "08":
                line = "8";
                break;
            case "9":
            case "09":
                line = "9";
                break;
            case "10":
                line = "10";
                break;
            case "11":
                line = "11";
                break;
            case "12":
                line = "12";
                break;

            case "13":
                line = "13";
                break;
            case "14":
                line = "14";
                break;
            case "15":
                line = "15";
                break;
            case "16":
                line = "16";
                break;
            case "17":
                line = "17";
                break;
            case "CF":
                line = "磁浮线";
                break;
            case "PJ":
                line = "浦江线";
                break;
            default:
                // Unknown ids pass through as given before the suffix is added, so "99" yields
                // "99号线" and "18" yields "18号线".
                line = lineId;
                break;
        }
        // The suffix test reads the raw lineId, not the mapped line, so only the exact strings
        // "CF" and "PJ" skip the "号线" suffix. Any other input, mapped or not, always ends with it.
        return lineId.equals("CF") || lineId.equals("PJ") ? line : line + "号线";
    }

    /**
     * 线路名
     */
    public static String getLineNo(String lineId) {
        // Reassigns the parameter, which is a local copy, so the caller's string is untouched.
        // Padded ids lose their leading zero ("08" → "8"). "CF" and "PJ" become the single
        // characters "磁" and "浦". Any other input is returned unchanged.
        switch (lineId) {
            case "1":
            case "01":
                lineId = "1";
                break;
            case "2":
            case "02":
                lineId = "2";
                break;
            case "3":
            case "03":
                lineId = "3";
                break;
            case "4":
            case "04":
                lineId = "4";
                break;
            case "5":
            case "05":
                lineId = "5";
                break;
            case "6":
            case "06":
                lineId = "6";
                break;
            case "7":
            case "07":
                lineId = "7";
                break;
            case "8":
            case "08":
                lineId = "8";
                break;
            case "9":
            case "09":
                lineId = "9";
                break;
            case "10":
                lineId = "10";
                break;
            case "11":
                lineId = "11";
                break;
            case "12":
                lineId = "12";
                break;

            case "13":
                lineId = "13";
                break;
            case "14":
                lineId = "14";
                break;
            case "15":
                lineId = "15";
                break;
            case "16":
                lineId = "16";
                break;
            case "17":
                lineId = "17";
                break;
            case "CF":
                lineId = "磁";
                break;
            case "PJ":
                lineId = "浦";
                break;
            // Leaves lineId as received, so "99" or an unexpected code comes back exactly as it
            // was passed in.
            default:
                break;
        }
        return lineId;
    }

    /**
     * 重新定义1，2，3等
     */
    public static String getLineInt(String lineId) {
        // Produces the same output as getLineNo except for the two letter codes: here "CF" becomes
        // "磁浮" and "PJ" becomes "浦江线". "17" has no case, but the pass-through default still
        // returns "17", so the result matches getLineNo for that id.
        switch (lineId) {
            case "1":
            case "01":
                lineId = "1";
                break;
            case "2":
            case "02":
                lineId = "2";
                break;
            case "3":
            case "03":
                lineId = "3";
                break;
            case "4":
            case "04":
                lineId = "4";
                break;
            case "5":
            case "05":
                lineId = "5";
                break;
            case "6":
            case "06":
                lineId = "6";
                break;
            case "7":
            case "07":
                lineId = "7";
                break;
            case "8":
            case "08":
                lineId = "8";
                break;
            case "9":
            case "09":
                lineId = "9";
                break;
            case "10":
                lineId = "10";
                break;
            case "11":
                lineId = "11";
                break;
            case "12":
                lineId = "12";
                break;

            case "13":
                lineId = "13";
                break;
            case "14":
                lineId = "14";
                break;
            case "15":
                lineId = "15";
                break;
            case "16":
                lineId = "16";
                break;
            case "CF":
                lineId = "磁浮";
                break;
            case "PJ":
                lineId = "浦江线";
                break;
            default:
                break;
        }
        return lineId;
    }

    /**
     * Gives the same output as getLineNo for every input. The only difference is that "17" has no
     * case here, and the pass-through default returns "17" unchanged anyway. Padded ids lose their
     * zero, "CF" → "磁", "PJ" → "浦".
     */
    public static String getLineIntTrain(String lineId) {
        switch (lineId) {
            case "1":
            case "01":
                lineId = "1";
                break;
            case "2":
            case "02":
                lineId = "2";
                break;
            case "3":
            case "03":
                lineId = "3";
                break;
            case "4":
            case "04":
                lineId = "4";
                break;
            case "5":
            case "05":
                lineId = "5";
                break;
            case "6":
            case "06":
                lineId = "6";
                break;
            case "7":
            case "07":
                lineId = "7";
                break;
            case "8":
            case "08":
                lineId = "8";
                break;
            case "9":
            case "09":
                lineId = "9";
                break;
            case "10":
                lineId = "10";
                break;
            case "11":
                lineId = "11";
                break;
            case "12":
                lineId = "12";
                break;

            case "13":
                lineId = "13";
                break;
            case "14":
                lineId = "14";
                break;
            case "15":
                lineId = "15";
                break;
            case "16":
                lineId = "16";
                break;
            case "CF":
                lineId = "磁";
                break;
            case "PJ":
                lineId = "浦";
                break;
            default:
                break;
        }
        return lineId;
    }

    /**
     * 线路icon
     */
    public static int getLineNumIcon(String lineId) {
        // Covers 1–13, 16, 17, CF and PJ in plain and padded spellings. "14", "15", "99" and any
        // unknown id reach the default 0, the only zero result, so callers can test for 0 to
        // detect a missing entry.
        switch (lineId) {
            case "1":
            case "01":
                return 604111359;
            case "2":
            case "02":
                return 604111360;
            case "3":
            case "03":
                return 604111361;
            case "4":
            case "04":
                return 604111362;
            case "5":
            case "05":
                return 604111363;
            case "6":
            case "06":
                return 604111364;
            case "7":
            case "07":
                return 604111365;
            case "8":
            case "08":
                return 604111366;
            case "9":
            case "09":
                return 604111367;
            case "10":
                return 604111368;
            case "11":
                return 604111369;
            case "12":
                return 604111370;
            case "13":
                return 604111371;

            case "16":
                return 604111372;
            case "17":
                return 604111373;
            case "CF":
                return 604111374;
            case "PJ":
                return 604111375;

            default:
                return 0;
        }
    }

    /**
     * 线路icon
     */
    public static int getLineNumIconFill(String lineId) {
        // Covers exactly the same ids as getLineNumIcon, so the two methods return 0 for the same
        // inputs. For each listed id the value here is that method's value plus 179; for example
        // "1" gives 604111359 there and 604111538 here.
        switch (lineId) {
            case "1":
            case "01":
                return 604111538;
            case "2":
            case "02":
                return 604111539;
            case "3":
            case "03":
                return 604111540;
            case "4":
            case "04":
                return 604111541;
            case "5":
            case "05":
                return 604111542;
            case "6":
            case "06":
                return 604111543;
            case "7":
            case "07":
                return 604111544;
            case "8":
            case "08":
                return 604111545;
            case "9":
            case "09":
                return 604111546;
            case "10":
                return 604111547;
            case "11":
                return 604111548;
            case "12":
                return 604111549;
            case "13":
                return 604111550;
            case "16":
                return 604111551;
            case "17":
                return 604111552;
            case "CF":
                return 604111553;
            case "PJ":
                return 604111554;


            default:
                return 0;
        }
    }

    /**
     * 线路颜色
     */
    public static int getTrainLineColor(String lineId) {
        // The labels "1", "01", "14", "15" and "99" are stacked onto default. They change no
        // result and only make explicit that these ids share 604897430 with every unknown id.
        switch (lineId) {
            case "2":
            case "02":
                return 604897431;
            case "3":
            case "03":
                return 604897432;
            case "4":
            case "04":
                return 604897433;
            case "5":
            case "05":
                return 604897434;
            case "6":
            case "06":
                return 604897435;
            case "7":
            case "07":
                return 604897436;
            case "8":
            case "08":
                return 604897437;
            case "9":
            case "09":
                return 604897438;
            case "10":
                return 604897439;
            case "11":
                return 604897440;
            case "12":
                return 604897441;
            case "13":
                return 604897442;
            case "16":
                return 604897445;
            case "17":
                return 604897446;
            case "CF":
                return 604897447;
            case "PJ":
                return 604897448;
            case "1":
            case "01":
            case "14":
            case "15":
            case "99":
            default:
                return 604897430;
        }
    }

    /**
     * 换乘线路颜色
     */
    public static int getTrainTransportLineColor(String lineId) {
        // Returns the same value as getTrainLineColor for every input; the two tables match case
        // for case, including the ids grouped with the default.
        switch (lineId) {
            case "2":
            case "02":
                return 604897431;
            case "3":
            case "03":
                return 604897432;
            case "4":
            case "04":
                return 604897433;
            case "5":
            case "05":
                return 604897434;
            case "6":
            case "06":
                return 604897435;
            case "7":
            case "07":
                return 604897436;
            case "8":
            case "08":
                return 604897437;
            case "9":
            case "09":
                return 604897438;
            case "10":
                return 604897439;
            case "11":
                return 604897440;
            case "12":
                return 604897441;
            case "13":
                return 604897442;
            case "16":
                return 604897445;
            case "17":
                return 604897446;
            case "CF":
                return 604897447;
            case "PJ":
                return 604897448;
            case "1":
            case "01":
            case "14":
            case "15":
            case "99":
            default:
                return 604897430;
        }
    }

    /**
     * Same id coverage as getTrainLineColor. "1"/"01", "14", "15", "99" and unknown ids all share
     * the default 604111114.
     */
    public static int getTrainLineImage(String lineId) {
        switch (lineId) {
            case "2":
            case "02":
                return 604111116;
            case "3":
            case "03":
                return 604111118;
            case "4":
            case "04":
                return 604111120;
            case "5":
            case "05":
                return 604111122;
            case "6":
            case "06":
                return 604111125;
            case "7":
            case "07":
                return 604111127;
            case "8":
            case "08":
                return 604111129;
            case "9":
            case "09":
                return 604111131;
            case "10":
                return 604111133;
            case "11":
                return 604111136;
            case "12":
                return 604111139;
            case "13":
                return 604111141;
            case "16":
                return 604111143;
            case "17":
                return 604111145;
            case "CF":
                return 604111240;
            case "PJ":
                return 604111384;
            case "1":
            case "01":
            case "14":
            case "15":
            case "99":
            default:
                return 604111114;
        }
    }

    /**
     * Matches getTrainLineImage for every input except "5"/"05", "10" and "11". For example "5"
     * gives 604111124 here and 604111122 there; the default stays 604111114.
     */
    public static int getTrainLineImageNomal(String lineId) {
        switch (lineId) {
            case "2":
            case "02":
                return 604111116;
            case "3":
            case "03":
                return 604111118;
            case "4":
            case "04":
                return 604111120;
            case "5":
            case "05":
                return 604111124;
            case "6":
            case "06":
                return 604111125;
            case "7":
            case "07":
                return 604111127;
            case "8":
            case "08":
                return 604111129;
            case "9":
            case "09":
                return 604111131;
            case "10":
                return 604111135;
            case "11":
                return 604111138;
            case "12":
                return 604111139;
            case "13":
                return 604111141;
            case "16":
                return 604111143;
            case "17":
                return 604111145;
            case "CF":
                return 604111240;
            case "PJ":
                return 604111384;
            case "1":
            case "01":
            case "14":
            case "15":
            case "99":
            default:
                return 604111114;
        }
    }

    /**
     * Returns exactly getTrainLineImage's value plus one for every input. For example, "3" maps to
     * 604111118 there and 604111119 here, and the shared default 604111114 becomes 604111115.
     */
    public static int getTrainLineImageArrive(String lineId) {
        switch (lineId) {
            case "2":
            case "02":
                return 604111117;
            case "3":
            case "03":
                return 604111119;
            case "4":
            case "04":
                return 604111121;
            case "5":
            case "05":
                return 604111123;
            case "6":
            case "06":
                return 604111126;
            case "7":
            case "07":
                return 604111128;
            case "8":
            case "08":
                return 604111130;
            case "9":
            case "09":
                return 604111132;
            case "10":
                return 604111134;
            case "11":
                return 604111137;
            case "12":
                return 604111140;
            case "13":
                return 604111142;
            case "16":
                return 604111144;
            case "17":
                return 604111146;
            case "CF":
                return 604111241;
            case "PJ":
                return 604111385;
            case "1":
            case "01":
            case "14":
            case "15":
            case "99":
            default:
                return 604111115;
        }
    }

    /**
     * Same id set and grouping as getTrainLineColor, so "1", "14", "15", "99" and unknown ids all
     * share 604897471. Each listed value is 41 above the getTrainLineColor value for the same id
     * ("2": 604897431 there, 604897472 here).
     */
    public static int getTrainLineRemindColor(String lineId) {
        switch (lineId) {
            case "2":
            case "02":
                return 604897472;
            case "3":
            case "03":
                return 604897473;
            case "4":
            case "04":
                return 604897474;
            case "5":
            case "05":
                return 604897475;
            case "6":
            case "06":
                return 604897476;
            case "7":
            case "07":
                return 604897477;
            case "8":
            case "08":
                return 604897478;
            case "9":
            case "09":
                return 604897479;
            case "10":
                return 604897480;
            case "11":
                return 604897481;
            case "12":
                return 604897482;
            case "13":
                return 604897483;
            case "16":
                return 604897486;
            case "17":
                return 604897487;
            case "CF":
                return 604897488;
            case "PJ":
                return 604897489;
            case "1":
            case "01":
            case "14":
            case "15":
            case "99":
            default:
                return 604897471;
        }
    }

    /**
     * 线路名的背景色
     */
    public static int getTrainLineRemindImage(String lineId, int status) {
        // Two-level lookup: the outer switch picks the line, the inner switch picks the status.
        // Only statuses 1 and 2 have entries. An inner default break leaves just the inner switch;
        // the outer break then ends the line case. Every unmatched pair reaches the shared
        // fallback at the end.
        switch (lineId) {
            case "1":
            case "01":
                // Line "1"/"01" has an entry only for status 2. Status 1 for this line reaches the
                // fallback, the same as an unknown status.
                switch (status) {

                    case 2:
                        return 604111163;
                    default:
                        break;
                }
                // This outer break is what stops control falling into the "2" case's inner switch
                // once status didn't match. Each line case needs one.
                break;
            case "2":
            case "02":

                switch (status) {
                    case 1:
                        return 604111164;
                    case 2:
                        return 604111165;
                    default:
                        break;
                }
                break;
            case "3":
            case "03":
                switch (status) {
                    case 1:
                        return 604111166;
                    case 2:
                        return 604111167;
                    default:
                        break;
                }
                break;
            case "4":
            case "04":
                switch (status) {
                    case 1:
                        return 604111168;
                    case 2:
                        return 604111169;
                    default:
                        break;
                }
                break;
            case "5":
            case "05":
                switch (status) {
                    case 1:
                        return 604111170;
                    case 2:
                        return 604111171;
                    default:
                        break;
                }
                break;
            case "6":
            case "06":
                switch (status) {
                    case 1:
                        return 604111172;
                    case 2:
                        return 604111173;
                    default:
                        break;
                }
                break;
            case "7":
            case "07":
                switch (status) {
                    case 1:
                        return 604111174;
                    case 2:
                        return 604111175;
                    default:
                        break;
                }
                break;
            case "8":
            case "08":
                switch (status) {
                    case 1:
                        return 604111176;
                    case 2:
                        return 604111177;
                    default:
                        break;
                }
                break;
            case "9":
            case "09":
                switch (status) {
                    case 1:
                        return 604111178;
                    case 2:
                        return 604111179;
                    default:
                        break;
                }
                break;
            case "10":
                switch (status) {
                    case 1:
                        return 604111180;
                    case 2:
                        return 604111181;
                    default:
                        break;
                }
                break;
            case "11":
                switch (status) {
                    case 1:
                        return 604111182;
                    case 2:
                        return 604111183;
                    default:
                        break;
                }
                break;
            case "12":
                switch (status) {
                    case 1:
                        return 604111184;
                    case 2:
                        return 604111185;
                    default:
                        break;
                }
                break;
            case "13":
                switch (status) {
                    case 1:
                        return 604111186;
                    case 2:
                        return 604111187;
                    default:
                        break;
                }
                break;
            // "14" and "15" break straight out, so they return the fallback 604111162 for every
            // status, 1 and 2 included.
            case "14":
            case "15":
                break;
            case "16":
                switch (status) {
                    case 1:
                        return 604111188;
                    case 2:
                        return 604111189;
                    default:
                        break;
                }
                break;
            case "17":
                switch (status) {
                    case 1:
                        return 604111190;
                    case 2:
                        return 604111191;
                    default:
                        break;
                }
                break;
            case "CF":
                switch (status) {
                    case 1:
                        return 604111192;
                    case 2:
                        return 604111193;
                    default:
                        break;
                }
                break;
            case "PJ":
                switch (status) {
                    case 1:
                        return 604111195;
                    case 2:
                        return 604111196;
                    default:
                        break;
                }
                break;
            // Mirrors the "1" case: status 2 returns 604111163 and anything else falls through. So
            // an unknown id such as "99" with status 2 gets the same value as "1" with status 2.
            default:
                switch (status) {
                    case 2:
                        return 604111163;
                    default:
                        break;
                }
                break;
        }
        // Fallback for every pair without an entry. Worked cases: ("3", 1) returns 604111166
        // above; ("3", 0) lands here; ("1", 1) and ("14", 2) also land here with 604111162.
        return 604111162;
    }

    /**
     * 线路选中背景色
     *
     * @return drawable
     */
    public static int getLineSelectImage(String lineId) {
        // Only padded two-digit ids match, so a plain "3" falls to the default rather than to the
        // "03" entry. "02", "14" and "15" are grouped with the default, and "17", "PJ" and "99"
        // also reach it, all giving 604111751.
        switch (lineId) {
            case "01":
                return 604111750;
            case "03":
                return 604111752;
            case "04":
                return 604111753;
            case "05":
                return 604111754;
            case "06":
                return 604111755;
            case "07":
                return 604111756;
            case "08":
                return 604111757;
            case "09":
                return 604111758;
            case "10":
                return 604111759;
            case "11":
                return 604111760;
            case "12":
                return 604111761;
            case "13":
                return 604111762;
            case "16":
                return 604111763;

            case "CF":
                return 604111764;

            case "02":
            case "14":
            case "15":
            default:
                return 604111751;
        }
    }

    /**
     * 线路选中时 背景色
     *
     * @return color
     */
    public static int getLineSelectColor(String lineId) {
        // Padded ids only, like getLineSelectImage. Unlike that method, "14" and "15" have their
        // own values here. "17", "PJ", plain ids such as "3", and "02" all return the default
        // 604897654.
        switch (lineId) {
            case "01":
                return 604897653;
            case "03":
                return 604897655;
            case "04":
                return 604897656;
            case "05":
                return 604897657;
            case "06":
                return 604897658;
            case "07":
                return 604897659;
            case "08":
                return 604897660;
            case "09":
                return 604897661;
            case "10":
                return 604897662;
            case "11":
                return 604897663;
            case "12":
                return 604897664;
            case "13":
                return 604897665;
            case "14":
                return 604897666;
            case "15":
                return 604897667;
            case "16":
                return 604897668;
            case "CF":
                return 604897670;
            case "02":
            default:
                return 604897654;
        }
    }

    /**
     * Looks the name up at runtime in the app's own package. The enum constant's name() is passed
     * verbatim as the resource type string, so the constant must be spelled exactly as the type,
     * case included.
     */
    public static int getResource(Context context, ResType type, String name) {
        // Resources.getIdentifier returns 0 when no resource matches the name, type and package,
        // so 0 means not found rather than a usable value.
        return context.getResources().getIdentifier(name, type.name(), context.getPackageName());
    }
    /**
     * 线路颜色
     */
    public static int getLineLightColor(String lineId) {
        // Padded ids and the full names "磁浮线" and "浦江线" match; plain ids and "N号线" strings do not,
        // so getLineName output such as "3号线" reaches the default 604897452. "PJ" returns
        // 604897470, the same value getLineColor gives "PJ".
        switch (lineId) {
            case "01":
                return 604897451;
            case "03":
                return 604897453;
            case "04":
                return 604897454;
            case "05":
                return 604897455;
            case "06":
                return 604897456;
            case "07":
                return 604897457;
            case "08":
                return 604897458;
            case "09":
                return 604897459;
            case "10":
                return 604897460;
            case "11":
                return 604897461;
            case "12":
                return 604897462;
            case "13":
                return 604897463;
            case "14":
                return 604897464;
            case "15":
                return 604897465;
            case "16":
                return 604897466;
            case "17":
                return 604897467;
            case "CF":
            case "磁浮线":
                return 604897468;
            case "PJ":
            case "浦江线":
                return 604897470;
            case "02":
            default:
                return 604897452;
        }
    }

    /**
     * 线路颜色
     */
    public static int getLineArriveColor(String lineId) {
        // For plain and padded ids 1 and 3–17 and for "CF", this returns the same value as
        // getLineColor. "2"/"02" explicitly returns 604897414, getLineColor's default for those
        // ids. "PJ", "99" and the "N号线" spellings have no case here, so they all reach 604897414,
        // whereas getLineColor gives them their own values.
        switch (lineId) {
            case "1":
            case "01":
                return 604897413;
            case "2":
            case "02":
                return 604897414;
            case "3":
            case "03":
                return 604897415;
            case "4":
            case "04":
                return 604897416;
            case "5":
            case "05":
                return 604897417;
            case "6":
            case "06":
                return 604897418;
            case "7":
            case "07":
                return 604897419;
            case "8":
            case "08":
                return 604897420;
            case "9":
            case "09":
                return 604897421;
            case "10":
                return 604897422;
            case "11":
                return 604897423;
            case "12":
                return 604897424;
            case "13":
                return 604897425;
            case "14":
                return 604897426;
            case "15":
                return 604897427;
            case "16":
                return 604897428;
            case "17":
                return 604897429;
            case "CF":
                return 604897450;

            default:
                return 604897414;
        }
    }

    /**
     * 天气图标，未知天气返回 0
     */
    public static int getWeatherIcon(String weather) {
        // The initial value is the result only for the group of labels that just break; every
        // other branch overwrites it, and default sets 0.
        int icon = 604111509;
        switch (weather) {
            case "晴":
                icon = 604111569;
                break;
            case "多云":
            case "雾":
            case "冻雨":
            case "沙尘暴":
            case "浮尘":
            case "扬沙":
            case "强沙尘暴":
            case "飑":
            case "龙卷风":
            case "弱高吹雪":
            case "轻雾":
            case "霾":
                // These conditions assign nothing, so they return the initial 604111509. For
                // example "多云" and "霾" give the same value.
                break;
            case "阴":
                icon = 604111555;
                break;
            case "阵雨":
            case "雷阵雨":
            case "雷阵雨并伴有冰雹":
                icon = 604111576;
                break;
            case "小雨":
            case "小雨-中雨":
                icon = 604111522;
                break;
            case "中雨":
                icon = 604111531;
                break;
            case "中雨-大雨":
            case "大雨-暴雨":
            case "大雨":
                icon = 604111533;
                break;
            case "暴雨-大暴雨":
            case "大暴雨-特大暴雨":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
                icon = 604111515;
                break;
            case "暴雪":
            case "大雪-暴雪":
            case "阵雪":
                icon = 604111505;
                break;
            case "中雪-大雪":
            case "大雪":
                icon = 604111503;
                break;
            // "雨夹雪" and "小雪" are separate cases but assign the same value, 604111566.
            case "雨夹雪":
                icon = 604111566;
                break;
            case "小雪":
                icon = 604111566;
                break;
            case "小雪-中雪":
            case "中雪":
                icon = 604111530;
                break;
            // Any text not listed, including different spacing or extra characters, gives 0, as
            // the Javadoc states. The match is an exact String.equals comparison.
            default:
                icon = 0;
                break;
        }
        return icon;
    }


    /**
     * 拥挤图标
     */
    public static int getFullLoad(int full) {
        // Levels 2 to 7 each map to their own value, stepping by 2 from 604111328 to 604111338.
        // Level 1 and every other int, such as 0, negatives or 8, return 604111326.
        switch (full) {
            case 2:
                return 604111328;
            case 3:
                return 604111330;
            case 4:
                return 604111332;
            case 5:
                return 604111334;
            case 6:
                return 604111336;
            case 7:
                return 604111338;

            case 1:
            default:
                return 604111326;
        }
    }

    /**
     * 拥挤图标
     */
    public static int getFullLoadReserve(int full) {
        // Returns getFullLoad's value plus one for every input. For example, level 4 gives
        // 604111332 there and 604111333 here, and level 1 or an out-of-range level gives
        // 604111327.
        switch (full) {
            case 2:
                return 604111329;
            case 3:
                return 604111331;
            case 4:
                return 604111333;
            case 5:
                return 604111335;
            case 6:
                return 604111337;
            case 7:
                return 604111339;

            case 1:
            default:
                return 604111327;
        }
    }
}
