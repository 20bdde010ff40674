package com.app.shanghai.metro.ui.recommendroute;

import static org.junit.Assert.assertEquals;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Transit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * How the route screens turn the map service's public-transport answer into the plans they list:
 * only plans riding the metro, none taking a railway, line numbers and changes as the rows show
 * them, and the markers of least walk and least time.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteResultConverterTest {

    private static RouteBusLineItem line(String name, String type, String from, String to) {
        RouteBusLineItem line = new RouteBusLineItem();
        line.setBusLineName(name);
        line.setBusLineType(type);
        BusStationItem departure = new BusStationItem();
        departure.setBusStationName(from);
        BusStationItem arrival = new BusStationItem();
        arrival.setBusStationName(to);
        line.setDepartureBusStation(departure);
        line.setArrivalBusStation(arrival);
        return line;
    }

    private static BusStep step(RouteBusLineItem line) {
        BusStep step = new BusStep();
        step.getBusLines().add(line);
        return step;
    }

    private static BusPath path(float walk, long duration, BusStep... steps) {
        BusPath path = new BusPath();
        path.setWalkDistance(walk);
        path.setDuration(duration);
        path.setSteps(Arrays.asList(steps));
        return path;
    }

    private static Date at(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time.getTime();
    }

    @Test
    public void onlyMetroPlansWithoutRailwayAreKeptWithTheirChangesAndMarkers() {
        BusPath busOnly = path(100, 900, step(line("49路(汉口路-上海体育场)", "普通公交", "人民广场", "徐家汇")));
        BusStep railway = step(line("地铁1号线(莘庄-富锦路)", "地铁线路", "莘庄", "上海火车站"));
        BusStep train = new BusStep();
        train.setRailway(new RouteRailwayItem());
        BusPath byRailway = path(50, 600, railway, train);
        BusPath change = path(400, 2700, step(line("地铁1号线(莘庄-富锦路)", "地铁线路", "莘庄", "人民广场")),
                step(line("地铁2号线(徐泾东-浦东国际机场)", "地铁线路", "人民广场", "陆家嘴")), new BusStep());
        BusPath maglev = path(300, 3000, step(line("磁浮示范线(龙阳路-浦东机场)", "磁悬浮列车", "龙阳路", "浦东机场")));
        BusRouteResult answer = new BusRouteResult();
        answer.setPaths(Arrays.asList(busOnly, byRailway, change, maglev));
        BusRouteResult kept = new BusRouteResult();

        RoutePlaningRes plans = RouteResultConverter.convertBusRoute(answer, kept, "");

        assertEquals("2", plans.count);
        assertEquals(Arrays.asList(change, maglev), kept.getPaths());
        Transit changing = plans.transitList.get(0);
        assertEquals("01,02", changing.transitInfo);
        assertEquals("01|02|", changing.lineStr);
        assertEquals("minTime|", changing.transitPoint);
        assertEquals("minWalk|", plans.transitList.get(1).transitPoint);
        assertEquals("CF", plans.transitList.get(1).segmentList.get(0).buslineList.get(0).lineNo);
        Busline first = changing.segmentList.get(0).buslineList.get(0);
        assertEquals("地铁1号线", first.nameShort);
        assertEquals("富锦路", first.lastStName);
        assertEquals("1", first.isMetro);
        assertEquals(3, changing.segmentList.size());

        RouteResultConverter.sortByTransferCount(plans);
        assertEquals("磁浮示范线", plans.transitList.get(0).transitInfo);
    }

    @Test
    public void aPlanTakingALineOutsideItsHoursIsMarkedMissed() {
        RouteBusLineItem bus = line("49路(汉口路-上海体育场)", "普通公交", "人民广场", "徐家汇");
        bus.setFirstBusTime(at(5, 30));
        bus.setLastBusTime(at(23, 0));
        BusPath path = path(100, 1800, step(bus), step(line("地铁1号线(莘庄-富锦路)", "地铁线路", "徐家汇", "莘庄")));
        BusRouteResult answer = new BusRouteResult();
        answer.setPaths(Arrays.asList(path));

        assertEquals("1", RouteResultConverter.convertBusRoute(answer, new BusRouteResult(), "23:30").transitList.get(0).missed);
        assertEquals("0", RouteResultConverter.convertBusRoute(answer, new BusRouteResult(), "12:00").transitList.get(0).missed);
    }
}
