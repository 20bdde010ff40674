package net.calsatix.zenvono.pixnet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import net.calsatix.zenvono.pixnet.R;
import net.calsatix.zenvono.pixnet.SjAppContextN;
import net.calsatix.zenvono.pixnet.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The trip tab's network map: the map server's stations are placed on the offline map, and a tap
 * on a station tells the screen which one was chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SjuntechMapViewTest {

    private final Map<String, String> answers = new HashMap<>();
    private HttpServer server;
    private String selected;
    private final String apiUrl = SjAppContextN.API_URL;
    private final String authUrl = SjAppContextN.AUTH_URL;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        SjAppContextN.API_URL = apiUrl;
        SjAppContextN.AUTH_URL = authUrl;
    }

    private void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // the map's servers, read once in this JVM (perhaps by an earlier test's map)
        SjAppContextN.API_URL = base;
        SjAppContextN.AUTH_URL = base;
    }

    /** The offline map of version v1: every tile of the three picture layers. */
    private static void installOfflineMap(Activity activity) throws Exception {
        File root = new File(activity.getFilesDir(), "metro2015");
        Bitmap tile = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (String layer : new String[]{"line_bg", "tos_base", "statname"}) {
            File dir = new File(root, layer);
            dir.mkdirs();
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 15; j++) {
                    try (FileOutputStream out = new FileOutputStream(new File(dir, i + "_" + j + ".png"))) {
                        tile.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
            }
        }
        new SharePreferenceUtil(activity, "SJ_MAP_INFO").setVersion("v1");
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingAStationSelectsIt() throws Exception {
        startServer();
        answers.put("/oauth/token", "{\"access_token\":\"t1\"}");
        answers.put("/api/getMapStationInfo/v1", "{\"mapInfo\":{\"version\":\"v1\",\"zipUrl\":\"\"},\"stationInfo\":["
                + "{\"statId\":\"0111\",\"lineTransfer\":\"1\",\"name\":\"莘庄\",\"ename\":\"Xinzhuang\",\"line\":\"1\","
                + "\"pointX\":\"120\",\"pointY\":\"140\",\"color\":\"#E4002B\",\"fontColor\":\"#FFFFFF\"}]}");
        answers.put("/api/getTosInfo/v1", "{\"status\":1}");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installOfflineMap(activity);
        SjuntechMapView map = new SjuntechMapView(activity);
        map.setSCalsatixMapListener(new Listener());
        activity.setContentView(map);

        idleUntil(() -> SjAppContextN.mLayer != null && SjAppContextN.mLayer.getMapObject(111) != null);
        assertNotNull(SjAppContextN.mLayer.getMapObject(111));

        View widget = ((ViewGroup) map.findViewById(R.id.mainLayout)).getChildAt(0);
        float x = 120 - widget.getScrollX();
        float y = 140 - widget.getScrollY();
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("111 莘庄", selected);
    }

    @Test
    public void aTileSetWithFewerRowsStillPlacesTheStations() throws Exception {
        dropLayers();
        startServer();
        answers.put("/oauth/token", "{\"access_token\":\"t1\"}");
        answers.put("/api/getMapStationInfo/v1", "{\"mapInfo\":{\"version\":\"v1\",\"zipUrl\":\"\"},\"stationInfo\":["
                + "{\"statId\":\"0111\",\"lineTransfer\":\"1\",\"name\":\"莘庄\",\"ename\":\"Xinzhuang\",\"line\":\"1\","
                + "\"pointX\":\"120\",\"pointY\":\"140\",\"color\":\"#E4002B\",\"fontColor\":\"#FFFFFF\"}]}");
        answers.put("/api/getTosInfo/v1", "{\"status\":1}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installOfflineMap(activity);
        for (int i = 0; i < 10; i++) {
            new File(activity.getFilesDir(), "metro2015/line_bg/" + i + "_14.png").delete();
        }
        SjuntechMapView map = new SjuntechMapView(activity);
        map.setSCalsatixMapListener(new Listener());
        activity.setContentView(map);

        try {
            idleUntil(() -> SjAppContextN.mLayer != null && SjAppContextN.mLayer.getMapObject(111) != null);
            assertNotNull(SjAppContextN.mLayer);
            assertNotNull(SjAppContextN.mLayer.getMapObject(111));
        } finally {
            dropLayers();
        }
    }

    @Test
    public void aBrokenMapArchiveIsReportedAsNotUnpacked() throws Exception {
        startServer();
        answers.put("/oauth/token", "{\"access_token\":\"t1\"}");
        answers.put("/api/getMapStationInfo/v1", "{\"mapInfo\":{\"version\":\"v2\",\"zipUrl\":\""
                + SjAppContextN.API_URL + "/metro2015.zip\"},\"stationInfo\":[]}");
        answers.put("/metro2015.zip", "not a zip archive");
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> errors = new ArrayList<>();
        SjuntechMapView map = new SjuntechMapView(activity);
        map.setSCalsatixMapListener(new Listener() {
            @Override public void sjError(String msg) { errors.add(msg); }
        });
        activity.setContentView(map);

        // the downloader tells of its end on the main thread a little later
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !errors.isEmpty();
        });

        assertEquals(Collections.singletonList("文件资源解压失败"), errors);
    }

    /** The map's layers are kept in this JVM once made (perhaps by an earlier test's map). */
    private static void dropLayers() {
        SjAppContextN.layerline = SjAppContextN.layertos = SjAppContextN.layertosError = null;
        SjAppContextN.layerstaname = SjAppContextN.mLayer = SjAppContextN.mLayerflow = null;
    }

    private class Listener implements SCalsatixMapListener {
        @Override public void sjSelectSt(String stationId, String name) { selected = stationId + " " + name; }
        @Override public void sjToSt(String stationName, String line) { }
        @Override public void sjCollect(String stationName, String line) { }
        @Override public void sjError(String msg) { }
        @Override public void sjSearchStartSt() { }
        @Override public void sjSearchEndSt() { }
        @Override public void sjSelectStInfo(String stationName, String line) { }
        @Override public void sjStartSt(String stationName, String line) { }
        @Override public void sjChangeView() { }
        @Override public void sjSwitchSE(String startStationId, String endStationId, String startStationName, String endStationName) { }
        @Override public void sjShowSearchDialogStatus(boolean isShow) { }
        @Override public void sjNav(String startStationId, String endStationId, String startStationName, String endStationName, int way) { }
    }
}
