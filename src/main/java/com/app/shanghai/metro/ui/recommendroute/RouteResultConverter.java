/*
 * Turns a bus-route search result into the app's RoutePlaningRes. Each BusPath becomes a Transit
 * built from Segments and Buslines. A path with any railway step is dropped, and so is a path with
 * no metro or maglev line. The caller's second BusRouteResult gets the source header fields and
 * exactly the kept paths, added in step with transitList, so index i refers to the same route in
 * both. While converting, it tracks the kept paths with the least walking and the least duration
 * and tags them. Separate static methods reorder transitList in place by walking distance,
 * transfer count or duration.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.text.TextUtils;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.Doorway;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.ViaStops;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RouteResultConverter {
    /**
     * 公交路线结果转换
     */
    public static RoutePlaningRes convertBusRoute(BusRouteResult srcRouteResult,
                                                  BusRouteResult descBusRouteResult,
                                                  String tripTime) {
        // tripTime is an "HH:mm" string handed to checkServiceTime; when it is empty, that method
        // uses the current time.
        RoutePlaningRes res = new RoutePlaningRes();

        // Copies the header fields so the destination result matches the source except for its
        // path list, which is set at the end.
        descBusRouteResult.setStartPos(srcRouteResult.getStartPos());
        descBusRouteResult.setTargetPos(srcRouteResult.getTargetPos());
        descBusRouteResult.setTaxiCost(srcRouteResult.getTaxiCost());

        descBusRouteResult.setBusQuery(srcRouteResult.getBusQuery());
        res.distance = "";
        res.taxiCost = srcRouteResult.getTaxiCost() + "";

        ArrayList<Transit> transitList = new ArrayList<Transit>();
        List<BusPath> paths = srcRouteResult.getPaths();
        List<BusPath> descPaths = new ArrayList<>();
        String transitNo;
        String lineStr;
        // Each map holds "transitNo" plus the best value seen so far; recordMinimums fills them,
        // and the tagging loop below reads them.
        HashMap<String, String> minimumWalkingDistance = new HashMap<String, String>();
        HashMap<String, String> minimumTime = new HashMap<String, String>();

        for (int i = 0; i < paths.size(); i++) {
            lineStr = "";
            BusPath path = paths.get(i);
            Transit transit = new Transit();
            // A random id for each transit, so the minimum tags can be matched back to it after
            // the loop.
            transitNo = UUID.randomUUID().toString();
            transit.transitNo = transitNo;
            transit.cost = path.getCost() + "";
            transit.duration = path.getDuration() + "";
            transit.walkingDistance = path.getWalkDistance() + "";
            if (path.isNightBus()) {
                transit.nightflag = "1";
            } else {
                transit.nightflag = "0";
            }
            // Starts at "0". The first bus line whose service check returns "1" sets it, and later
            // lines of this path are not checked again.
            transit.missed = "0";
            transit.transitPoint = "";

            List<Segment> segmentList = new ArrayList<Segment>();
            List<BusStep> stepList = path.getSteps();
            // Builds transitInfo: short names of the lines within one step are joined by "/", and
            // steps are separated by ",". For example, steps with lines A, then B or C, give
            // "A,B/C".
            StringBuffer sb = new StringBuffer();
            String busLineNo_Short;
            String busLineNo;
            Boolean busFlag = false; //是否包含地铁线路
            // When set, the break below stops the step loop, and the check after the loop then
            // drops the whole path.
            Boolean busFlag_railway = false; //是否包含铁路

            for (int j = 0; j < stepList.size(); j++) {
                BusStep step = stepList.get(j);
                Segment segment = new Segment();

                if (step.getRailway() != null) { //含铁路的路线不予采用
                    busFlag_railway = true;
                    break;
                }

                RouteBusWalkItem busWalkItem = step.getWalk();
                // A step without a walk part gets empty strings instead of numbers.
                if (busWalkItem != null) {
                    segment.distance = busWalkItem.getDistance() + "";
                    segment.duration = busWalkItem.getDuration() + "";

                } else {
                    segment.distance = "";
                    segment.duration = "";
                }
                Doorway entranceItem = step.getEntrance();
                if (entranceItem != null) {
                    segment.entranceName = entranceItem.getName();
                } else {
                    segment.entranceName = "";
                }
                Doorway exitItem = step.getExit();
                if (exitItem != null) {
                    segment.exitName = exitItem.getName();
                } else {
                    segment.exitName = "";
                }

                List<RouteBusLineItem> busLineList = step.getBusLines();
                List<Busline> buslines = new ArrayList<Busline>();
                for (int k = 0; k < busLineList.size(); k++) {
                    Busline busCommon = new Busline();
                    RouteBusLineItem busline = busLineList.get(k);
                    busCommon.arrivalStop = busline.getArrivalBusStation().getBusStationName();
                    busCommon.departureStop = busline.getDepartureBusStation().getBusStationName();
                    busLineNo = busline.getBusLineName();
                    busCommon.name = busLineNo;
                    // The greedy pattern removes everything from the first "(" to the last ")":
                    // "Line9(Aa--Bb)" becomes "Line9".
                    busLineNo_Short = busLineNo.replaceAll("\\(.*\\)", "");
                    busCommon.nameShort = busLineNo_Short;

                    // The terminal name is the text after the last "-" up to the last ")": in
                    // "9(Aa--Bb)", start = 5+1 = 6 and end = 8, giving "Bb". With no "-", it
                    // starts at 0; with no ")", it runs to the end.
                    Integer terminalStart = busLineNo.lastIndexOf("-") + 1;
                    Integer terminalEnd = busLineNo.lastIndexOf(")");
                    busCommon.lastStName = busLineNo.substring(terminalStart, terminalEnd == -1 ? busLineNo.length() : terminalEnd);

                    if ("地铁线路".equals(busline.getBusLineType())) {
                        // Keeps only digits and parenthesis characters, and the parentheses were
                        // already stripped above. "Line9" becomes "9", which is then padded to
                        // "09".
                        busLineNo_Short = busLineNo_Short.replaceAll("[^(0-9)]", "");
                        if (busLineNo_Short.length() == 1) {
                            busLineNo_Short = '0' + busLineNo_Short;
                        }
                        // lineStr collects the metro numbers with a trailing "|" each, such as
                        // "09|02|"; a maglev line appends its label without a separator.
                        lineStr += busLineNo_Short + "|";
                        busCommon.lineNo = busLineNo_Short;
                        busCommon.isMetro = "1";
                        busFlag = true;
                    } else if (busline.getBusLineType().contains("磁悬浮")) {
                        lineStr += "磁悬浮";
                        busCommon.lineNo = "CF";
                        busCommon.isMetro = "1";
                        busFlag = true;
                    } else {
                        busCommon.lineNo = "";
                        busCommon.isMetro = "0";
                    }
                    busCommon.type = busline.getBusLineType();
                    busCommon.distance = busline.getDistance() + "";
                    busCommon.duration = busline.getDuration() + "";

                    busCommon.near1st = "";
                    busCommon.near2nd = "";

                    busCommon.startTime = "";
                    busCommon.endTime = "";
                    // First and last times are copied only for non-metro lines; metro lines keep
                    // the empty strings set above.
                    if ("0".equals(busCommon.isMetro)) {
                        busCommon.startTime = busline.getFirstBusTime() + "";
                        busCommon.endTime = busline.getLastBusTime() + "";
                    }

                    // The service-time check runs for any line that has both times, metro lines
                    // included.
                    if (busline.getLastBusTime() != null
                            && busline.getFirstBusTime() != null) {
                        // 出行时间是否在运营时间之外
                        if (TextUtils.isEmpty(transit.missed)
                                || "0".equals(transit.missed)) {
                            transit.missed = checkServiceTime(
                                    busline.getFirstBusTime(),
                                    busline.getLastBusTime(), tripTime);
                        }
                    }

                    busCommon.viaNum = busline.getPassStationNum() + "";
                    List<BusStationItem> busStationList = busline.getPassStations();
                    List<ViaStops> viaStopsList = new ArrayList<ViaStops>();
                    for (int l = 0; l < busStationList.size(); l++) {
                        BusStationItem stationItem = busStationList.get(l);
                        ViaStops viaStops = new ViaStops();
                        viaStops.viaName = stationItem.getBusStationName();
                        viaStopsList.add(viaStops);
                    }
                    busCommon.viaStopsList = viaStopsList;
                    // A "/" goes between the lines of one step, but not after the last line.
                    sb.append(busLineNo_Short + (k == busLineList.size() - 1 ? "" : "/"));

                    buslines.add(busCommon);
                }

                // A walk-only step has no lines, so it adds neither a name nor a comma.
                if (busLineList.size() != 0) {
                    sb.append(",");
                }

                segment.buslineList = buslines;

                segmentList.add(segment);
            }

            // 不含铁路的路线
            if (!busFlag_railway) {
                // Removes the trailing comma left after the last step that had lines.
                if (sb.length() > 0) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }

                transit.transitInfo = sb.toString() + "";
                transit.lineStr = lineStr;
                transit.segmentList = segmentList;

                // Pure-bus paths stop here: they are neither returned nor counted toward the
                // minimums.
                if (busFlag) {
                    recordMinimums(minimumWalkingDistance, minimumTime, path, transitNo);
                    transit.noticeList = null;
                    transitList.add(transit);
                    descPaths.add(path);
                }
            }
        }

        // 标记步行最少和耗时最少的方案
        for (int p = 0; p < transitList.size(); p++) {

            // Ids are distinct UUID strings of the same length, so contains matches only the
            // recorded id. One transit can get both tags, giving "minWalk|minTime|". With an empty
            // list the body never runs, so the missing map keys are never read.
            if (transitList.get(p).transitNo.contains(minimumWalkingDistance.get("transitNo"))) {
                transitList.get(p).transitPoint += "minWalk|";
            }
            if (transitList.get(p).transitNo.contains(minimumTime.get("transitNo"))) {
                transitList.get(p).transitPoint += "minTime|";
            }
        }


        // The count and list reflect only the kept transits.
        res.count = transitList.size() + "";
        res.transitList = transitList;
        descBusRouteResult.setPaths(descPaths);

        return res;
    }

    /**
     * Returns "1" when fromTime is outside the line's service window and "0" when it is inside.
     * For a window like 05:30 to 23:00, a time strictly between gives "0", and a time equal to
     * either bound gives "1". If the last time is earlier than the first, as in 05:30 to 00:30,
     * the window crosses midnight: times from 00:30 to 05:30 inclusive give "1".
     */
    private static String checkServiceTime(Date first, Date latest,
                                           String fromTime) {
        String rtTime = "0";

        // Formatting and then parsing with "HH:mm" drops the date, so all three values fall on the
        // same base day and only the time of day is compared.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (TextUtils.isEmpty(fromTime)) {
            fromTime = sdf.format(new Date());
        }
        String svrFirst = sdf.format(first);
        String svrLatest = sdf.format(latest);
        Date latestTime = null;
        Date firstTime = null;
        Date fromDate = null;
        try {
            latestTime = sdf.parse(svrLatest);
            firstTime = sdf.parse(svrFirst);
            fromDate = sdf.parse(fromTime);

            if (latestTime.getTime() < firstTime.getTime()) {
                if (fromDate.getTime() <= firstTime.getTime() && fromDate.getTime() >= latestTime.getTime())
                    rtTime = "1";
                else
                    rtTime = "0";
            } else {
                if (fromDate.getTime() > firstTime.getTime() && fromDate.getTime() < latestTime.getTime())
                    rtTime = "0";
                else
                    rtTime = "1";
            }

        } catch (ParseException e) {
            // On a parse failure rtTime stays "0", so an unreadable fromTime counts as within
            // service.
            e.printStackTrace();
        }
        return rtTime;
    }

    // 按步行距离排序
    public static RoutePlaningRes sortByWalkingDistance(RoutePlaningRes routePlaningRes) {
        try {
            Collections.sort(routePlaningRes.transitList, new Comparator() {

                @Override
                public int compare(Object obj1, Object obj2) {
                    return compareWalkingDistance((Transit) obj1, (Transit) obj2);
                }

                public int compareWalkingDistance(Transit t1, Transit t2) {
                    return (int) Float.parseFloat(t1.walkingDistance) - (int) Float.parseFloat(t2.walkingDistance);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return routePlaningRes;
    }

    // 按换乘次数排序
    public static RoutePlaningRes sortByTransferCount(RoutePlaningRes routePlaningRes) {
        try {
            ArrayList<Transit> list = routePlaningRes.transitList;
            if (list != null) {
                for (Transit transit : list) {
                    transit.change = transit.transitInfo.split(",").length;
                }
            }

            Collections.sort(list, new Comparator() {

                @Override
                public int compare(Object obj1, Object obj2) {
                    return compareChange((Transit) obj1, (Transit) obj2);
                }

                public int compareChange(Transit t1, Transit t2) {
                    return t1.change - t2.change;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return routePlaningRes;
    }


    /**
     * Ascending by duration parsed as an integer. Durations come from the path's numeric duration,
     * so they hold whole numbers; a string that won't parse ends in the catch.
     */
    public static RoutePlaningRes sortByDuration(RoutePlaningRes routePlaningRes) {
        try {
            Collections.sort(routePlaningRes.transitList, new Comparator() {

                @Override
                public int compare(Object obj1, Object obj2) {
                    return compareDuration((Transit) obj1, (Transit) obj2);
                }

                public int compareDuration(Transit t1, Transit t2) {
                    return Integer.valueOf(t1.duration) - Integer.valueOf(t2.duration);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return routePlaningRes;
    }

    /**
     * 记录步行距离或时间最小的方案
     *
     * @param path
     * @param transitNo
     */
    public static void recordMinimums(Map<String, String> minimumWalkingDistance,
                                      Map<String, String> minimumTime,
                                      BusPath path, String transitNo) {
        // The first call seeds the entry, and a later path replaces it only when it is strictly
        // smaller. For walks of 300, 250 and 250, the second path keeps the tag. Values are stored
        // as strings and parsed back with Float.valueOf.
        if (!minimumWalkingDistance.containsKey("transitNo")) {
            minimumWalkingDistance.put("transitNo", transitNo);
            minimumWalkingDistance.put("walking_distance", path.getWalkDistance() + "");
        } else {
            if (Float.valueOf(minimumWalkingDistance.get("walking_distance")) > path.getWalkDistance()) {
                minimumWalkingDistance.put("transitNo", transitNo);
                minimumWalkingDistance.put("walking_distance", path.getWalkDistance() + "");
            }
        }

        // The same rule is applied to duration, independently, so the two tags can point at
        // different transits.
        if (!minimumTime.containsKey("transitNo")) {
            minimumTime.put("transitNo", transitNo);
            minimumTime.put("duration", path.getDuration() + "");
        } else {
            if (Float.valueOf(minimumTime.get("duration")) > path.getDuration()) {
                minimumTime.put("transitNo", transitNo);
                minimumTime.put("duration", path.getDuration() + "");
            }
        }
    }
}
