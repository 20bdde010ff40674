package com.pelvovo.qrcodesdk.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Ningbo gate records name their stations through the station table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StationInfoTest {

    @Test
    public void stationCodeGivesItsName() {
        assertEquals("鼓楼", StationInfo.getStationName(StationInfo.responseStaion, "0110"));
        assertEquals("宁波火车站", StationInfo.getStationName(StationInfo.responseStaion, "0240"));
    }

    @Test
    public void unknownCodeOrBadTableGiveNoName() {
        assertEquals("", StationInfo.getStationName(StationInfo.responseStaion, "9999"));
        assertEquals("", StationInfo.getStationName("{\"Lines\":[]}", "0110"));
        assertEquals("", StationInfo.getStationName("", "0110"));
    }
}
