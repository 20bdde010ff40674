/*
 * Shows a pannable station map inside this layout and lets the user tap stations to pick a route
 * start and end, save a station to favourites, or open station info, with each choice passed to an
 * SCalsatixMapListener. Setup is a chain of network calls: a client-credentials token request,
 * then station info, then either a download and unzip of the offline tile package or a direct call
 * to initMapOK, which builds the layers from the extracted files. The layers, the station table
 * and the touched layer are kept in static fields of SjAppContextN, so another instance of this
 * view can reuse them by adding them to its widget again instead of rebuilding them. Route state
 * is held in firstPoint and secondPoint for stations tapped on the map and in startStationSearch
 * and endStationSearch for stations chosen through the search panel. initMapOK must run only after
 * the station table has been filled, because the tile-status markers and the station markers both
 * read positions from it.
 */
package net.calsatix.zenvono.pixnet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.calsatix.zenvono.pixnet.R;
import net.calsatix.zenvono.pixnet.SjAppContextN;
import net.calsatix.zenvono.pixnet.map.allmap.Model;
import net.calsatix.zenvono.pixnet.model.StationPointF;
import net.calsatix.zenvono.pixnet.model.TosBean;
import net.calsatix.zenvono.pixnet.model.TosScroll;
import net.calsatix.zenvono.pixnet.utils.SJCommonUtil;
import net.calsatix.zenvono.pixnet.utils.SharePreferenceUtil;
import net.calsatix.zenvono.pixnet.utils.SjZipHelper;
import net.calsatix.zenvono.pixnet.widget.CircleTextView;
import net.calsatix.zenvono.pixnet.widget.ScrollTextView;
import net.calsatix.zenvono.pixnet.widgets.map.MapWidget;
import net.calsatix.zenvono.pixnet.widgets.map.events.MapTouchedEvent;
import net.calsatix.zenvono.pixnet.widgets.map.events.ObjectTouchEvent;
import net.calsatix.zenvono.pixnet.widgets.map.interfaces.Layer;
import net.calsatix.zenvono.pixnet.widgets.map.interfaces.OnMapTilesFinishedLoadingListener;
import net.calsatix.zenvono.pixnet.widgets.map.interfaces.OnMapTouchListener;
import net.calsatix.zenvono.pixnet.widgets.map.model.MapLayer;
import net.calsatix.zenvono.pixnet.widgets.map.model.MapObject;
import net.calsatix.zenvono.pixnet.widgets.map.utils.PivotFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Composite view that owns the map widget, the station popup and the search and legend panels; all
 * clicks on its child views go to onClick, which dispatches by view identity.
 */
public class SjuntechMapView extends RelativeLayout implements View.OnClickListener {
    private View inflate;
    private Context context;
    /**
     * Passed to the listener as the way argument of sjNav when the route comes from stations
     * tapped on the map.
     */
    public static final int SJ_WAY_MAP = 49;
    /**
     * Passed as the way argument of sjNav when the route comes from the search panel's start and
     * end fields.
     */
    public static final int SJ_WAY_SEARCH = 65;


    public void setSCalsatixMapListener(SCalsatixMapListener listener) {
        this.listener = listener;
    }

    private static final int MSG_CODE_SUC = 0;

    public SjuntechMapView(Context context) {
        this(context, null);
    }

    /**
     * Resizes one object on the flow layer: msg.what is the object id and msg.obj must be a boxed
     * Double scale. With flowW 100, flowH 40 and scale 1.5 the object becomes 150 by 60 with its
     * pivot at (75, 30), so it grows about its centre.
     */
    class FlowScaleHandler extends Handler {
        Integer stat_id = 0;

        public FlowScaleHandler() {
        }

        public FlowScaleHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message can arrive before init has obtained the widget, or after init failed, so
            // it is dropped in that case.
            if (mapWidget == null) {
                return;
            }
            int tos_id = msg.what;
            double scale = (double) (msg.obj);
            // Makes sure the flow layer exists and is attached at the current map scale before the
            // object is looked up in it.
            initTosMapFlow();
            MapObject objectById = SjAppContextN.mLayerflow.getMapObject(tos_id);
            int scaledWidth = (int) (flowW * scale);
            int scaledHeight = (int) (flowH * scale);
            objectById.setPivotPoint(new Point(scaledWidth / 2, scaledHeight / 2));
            objectById.setWidth(scaledWidth);
            objectById.setHeight(scaledHeight);
            objectById.reset();
            mapWidget.invalidate();

        }
    }

    private static final int MSG_CODE_FAIL = -1;
    /**
     * Start and end chosen through the search panel, kept apart from firstPoint and secondPoint,
     * which come from taps on the map.
     */
    private SearchStation startStationSearch;//起点
    private SearchStation endStationSearch;//终点
    /**
     * Created in initDataTask.onPostExecute on the main thread, so the no-argument Handler
     * constructor binds it to the main looper.
     */
    FlowScaleHandler flowScaleHandler;
    /**
     * Filled from the shared station table in doInBackground and turned into markers in
     * onPostExecute.
     */
    List<StationPointF> mStationPointFList = new ArrayList<StationPointF>();
    private ImageView sj_btn_fromto_close;//路径规划关闭按钮
    private LinearLayout sj_ll_search;//路径规划布局
    /**
     * Plain station marker. initData sets its alpha to 0, so stations are invisible touch targets
     * until they are replaced by the start or end icon.
     */
    private BitmapDrawable imagePoint3;//站点图标
    private SCalsatixMapListener listener;
    /**
     * mapHeigh and mapWidth are twice the widget's map size. They are set in initData before the
     * task runs and give the size of the transparent object that doInBackground adds.
     */
    private int mapHeigh;
    private int mapWidth;
    private MapWidget mapWidget;//地图
    private Model model;
    private ImageButton sj_btn_search;//搜索按钮
    private ImageButton sj_main_tos;//彩电开关按钮
    /**
     * Flipped in onClick only after every layer visibility change has succeeded.
     */
    private boolean isShowTos;//彩电是否可见
    private ScrollTextView ats_message;//信息跑马灯
    /**
     * Created in initView. The touch listener and onClick use it without a null check, so they
     * depend on init having reached initView.
     */
    private PopupWindow pop = null;
    private RelativeLayout sj_rl_legend;//地图图例
    private TextView tv_favadd;
    private ImageView iv_favadd;
    private SharePreferenceUtil preferenceUtil;
    /**
     * 起点站
     */
    private TextView sj_tv_startId;
    /**
     * 终点站
     */
    private TextView sj_tv_endId;
    /**
     * 切换起末站点按钮
     */
    private ImageButton sj_iv_changeStEnd;
    private View popviewx;
    private ImageView iv_ic_netmap;
    private LinearLayout dialog_stationinfo;
    private LinearLayout dialog_addfar;
    private LinearLayout dialog_start;
    private LinearLayout dialog_end;
    private LinearLayout dialog_line_img;
    /**
     * Base size that FlowScaleHandler multiplies by the scale in each message.
     */
    private int flowH;
    private int flowW;
    private TextView dialog_title;
    private ImageView sj_iv_main_info_close;
    private ImageButton sj_main_info;
    private ImageView sj_main_search;
    /**
     * Start and end station ids tapped on the map, held as strings without a leading zero
     * (String.valueOf of the Integer id). They are null when not set and are parsed back to find
     * the marker to reset.
     */
    private String firstPoint;
    private String secondPoint;
    private Button sj_btn_back;
    /**
     * Id of the station object tapped last. It stays null until the first station tap, and the
     * popup actions read it.
     */
    private Integer selected_statid;
    /**
     * Layer ids used with createLayer and getLayerById: ID0 line background tiles, ID1 station
     * markers, ID2 status tiles, ID3 status markers, ID4 station name tiles, ID5 flow objects.
     */
    protected final long ID0 = 15;
    protected final long ID1 = 11;
    protected final long ID2 = 12;
    protected final long ID3 = 13;
    protected final long ID4 = 14;
    protected final long ID5 = 16;
    /**
     * Makes the map recentre only on the first tile-load callback, after tiles give it its real
     * extent.
     */
    private boolean isfirst;
    private SjAppContextN appN;

    public SjuntechMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. It inflates sj_main_map into this view, starts SjAppContextN,
     * opens the preferences file that keeps the package version and token, and calls init, which
     * starts the network chain.
     */
    public SjuntechMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate = inflate(getContext(), R.layout.sj_main_map, this);
        this.context = context;
        appN = new SjAppContextN(context);
        appN.onCreate();
        preferenceUtil = new SharePreferenceUtil(context, "SJ_MAP_INFO");
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Switches the popup's favourite icon and label according to isCollect and redraws the popup
     * in place. It does nothing while no station has been tapped or when stationId is null.
     */
    public void updateStCollectStatus(String stationId, boolean isCollect) {
        if (selected_statid != null && stationId != null) {
            if (isCollect) {
                iv_favadd.setImageResource(R.mipmap.sj_ic_fav_remove);
                tv_favadd.setText("已收藏");
                popviewx.postInvalidate();
                pop.update();
            } else {
                iv_favadd.setImageResource(R.mipmap.sj_ic_fav_add);
                tv_favadd.setText("加入收藏");
                popviewx.postInvalidate();
                pop.update();
            }
        }
    }



    /**
     * 初始化
     */
    private void init() {
        try {
            model = new Model();
            FileDownloader.setup(context);
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

            mapWidget = appN.getMapWidget();
            mapWidget.setBackgroundColor(Color.WHITE);
            isfirst = true;
            // If the widget already has a parent (onDestroy removes only this view's children, not
            // the widget from mainLayout), addView throws IllegalStateException; the catch
            // detaches it from that parent and adds it again.
            try {
                mainLayout.addView(mapWidget);
            } catch (IllegalStateException e) {
                mapWidget = null;
                mapWidget = appN.getMapWidget();
                if (mapWidget.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mapWidget.getParent()).removeView(mapWidget);
                }
                mainLayout.addView(mapWidget);
            }
            mapWidget.centerMap();
            initView();
            initListener();
            // First link of the chain: token, then station info, then download or initMapOK.
            sendAccessToken();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the tile-load callback that recentres the map once, and the touch handler that
     * opens the station popup or dismisses it.
     */
    private void initListener() {
        mapWidget.setOnMapTilesFinishLoadingListener(new OnMapTilesFinishedLoadingListener() {
            @Override
            public void onMapTilesFinishedLoading() {
                if (isfirst) {
                    isfirst = false;
                    mapWidget.centerMap();
                }
            }
        });
        mapWidget.setOnMapTouchListener(new OnMapTouchListener() {
            @Override
            public void onTouch(MapWidget widget, MapTouchedEvent e) {

                try {

                    // Only the first touched object is used when several overlap.
                    if (e.getTouchedObjectIds().size() > 0) {

                        ObjectTouchEvent obj = e.getTouchedObjectIds().get(0);
                        long layerId = obj.getLayerId();
                        // Station markers are created with Integer ids, so this cast holds for
                        // them. A ClassCastException, or an NPE from a missing lookup further
                        // down, ends in the catch at the end of the handler.
                        Integer id = (Integer) obj.getObjectId();
                        // Replaces the shared mLayer with the layer that was touched. clearMap
                        // later restores it to the ID1 layer.
                        SjAppContextN.mLayer = widget.getLayerById((int) layerId);
                        MapObject mapObject = SjAppContextN.mLayer.getMapObject(id);

                        if (mapObject != null) {// 点击站点

                            // Keeps the first two children of the line row, which come from the
                            // popup layout, and removes the badges left from the previous tap.
                            dialog_line_img.removeViews(2, dialog_line_img.getChildCount() - 2);

                            selected_statid = (Integer) mapObject.getId();

                            String _id = String.valueOf(mapObject.getId());
                            // Station table keys are four-character strings, but the Integer id
                            // drops leading zeros: id 123 becomes "0123" for the lookup.
                            if (_id.length() == 3) {
                                _id = "0" + _id;
                            }

                            StationPointF stationPointF = SjAppContextN.mStationPointFMap.get(_id);
                            String name = stationPointF.name_cn == null ? "" : stationPointF.name_cn;

                            dialog_title.setText(name);
                            String lines = stationPointF.lines;

                            // lines lists the lines through the station. For "2,10" two badges are
                            // added, with colours from colors under "2" and "10". A line with no
                            // colour entry throws an NPE, which the catch ends.
                            if (lines.contains(",")) {
                                String[] split = lines.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    int s = Integer.parseInt(split[i]);
                                    dialog_line_img.addView(addTextToStationLineLayout(s, colors.get("" + s).bgColor, colors.get("" + s).fontColor));
                                }
                            } else {
                                dialog_line_img.addView(addTextToStationLineLayout(Integer.parseInt(lines), colors.get(lines).bgColor, colors.get(lines).fontColor));
                            }


                            // The scroll offset in map units shrinks as the zoom grows so that it
                            // stays about 50 screen pixels: scale 2 gives 25 and scale 0.5 gives
                            // 100.
                            float scale = widget.getScale();
                            double abstract_pix = 50 / scale;
                            int jj = 0;
                            if (scale == 4) {
                                int ww = 700;
                                jj = (int) scale * ww;
                            } else if (scale == 3) {
                                int ww = 700;
                                jj = ww / (int) scale;
                            } else if (scale == 2) {
                                int ww = 700;
                                jj = (int) scale * ww;
                            } else if (scale == 0.5) {
                                int ww = 700;
                                BigDecimal bigDecimal = new BigDecimal(Integer.toString(ww));
                                BigDecimal bigDecimal2 = new BigDecimal(Float.toString(scale));
                                jj = bigDecimal.divide(bigDecimal2).intValue();
                            }
                            // An open popup is left where it is and its content is updated in
                            // place. A closed one opens centred, 280 pixels above the middle of
                            // the widget.
                            if (!pop.isShowing()) {
                                pop.showAtLocation(widget, Gravity.CENTER, 0, -280);
                            }
                            if (listener != null) {
                                // The listener gets the unpadded id; the name is read with the
                                // padded key (id below 1000 gets a leading "0").
                                listener.sjSelectSt(selected_statid + "", SjAppContextN.mStationPointFMap.get(selected_statid < 1000 ? "0" + selected_statid : selected_statid + "").name_cn);
                            }
                            // Scrolls to a point just right of the tapped point, by the offset
                            // computed above.
                            widget.scrollMapTo(e.getMapX() + (int) (abstract_pix), e.getMapY());

                        }
                    } else {// 点击空白

                        // A tap that hits no object closes the popup.
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Background and text colour of one line, taken from the station-info response.
     */
    private class LineC {
        String bgColor;
        String fontColor;
    }

    /**
     * Keyed by each station's line field. The first station seen for a line decides its colours.
     */
    private Map<String, LineC> colors = new HashMap<>();

    /**
     * Builds one round line badge 25dp square with a 2px right margin and the line's background
     * colour. The text is always drawn white, whatever fontColor holds. Color.parseColor throws on
     * an empty or badly formed colour string.
     */
    private CircleTextView addTextToStationLineLayout(int s, String bgColor, String fontColor) {
        CircleTextView ctv = new CircleTextView(context);
        ctv.setBackColor(Color.parseColor(bgColor));
        ctv.setMyTextColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                SJCommonUtil.dip2px(getResources(), 25f),
                SJCommonUtil.dip2px(getResources(), 25f)
        );

        lp.rightMargin = 2;

        ctv.setLayoutParams(lp);

        // Line number 41 is shown as a fixed character instead of its digits.
        if (s == 41) {
            ctv.setText("浦");
        } else {
            ctv.setText("" + s);
        }

        return ctv;
    }

    /**
     * 从图层移除地图对象
     *
     * @param layer
     */
    private void removeMapObjects(Layer layer, List<MapObject> list) {
        Iterator<MapObject> iterator = list.iterator();
        while (iterator.hasNext()) {
            MapObject next = iterator.next();
            layer.removeMapObject(next.getId());
        }
    }

    /**
     * 添加地图对象到图层
     *
     * @param layer
     */
    private void addMapObjects(Layer layer, List<MapObject> list) {
        try {
            Iterator<MapObject> iterator = list.iterator();
            while (iterator.hasNext()) {
                MapObject next = iterator.next();
                layer.addMapObject(next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set by the token response and reused by initMapOK for the status request.
     */
    String accessToken = "";

    /**
     * Reuses one SearchStation and overwrites its id and name. The end label changes only once
     * initView has bound it.
     */
    private void sjSetSearchEnSt(String stid, String stname, boolean isShowSearchDialog) {

        if (endStationSearch == null) {
            endStationSearch = new SearchStation();
        }
        endStationSearch.stid = stid;
        endStationSearch.stName = stname;
        if (null != sj_tv_endId) {
            sj_tv_endId.setText(endStationSearch.stName);
        }
    }

    public void sjSetSearchEnSt(String stid, String stname) {
        sjSetSearchEnSt(stid, stname, false);
    }

    /**
     * Same as the end version, for the search start station and its label.
     */
    private void sjSetSearchStartSt(String stid, String stname, boolean isShowSearchDialog) {

        if (startStationSearch == null) {
            startStationSearch = new SearchStation();
        }
        startStationSearch.stid = stid;
        startStationSearch.stName = stname;
        if (null != sj_tv_startId) {
            sj_tv_startId.setText(stname);
        }
    }

    public void sjSetSearchStartSt(String stid, String stname) {
        sjSetSearchStartSt(stid, stname, true);
    }

    /**
     * 初始化彩电图层
     */
    private void initTos() {
        if (SjAppContextN.layertos != null) {
            MapLayer layer = (MapLayer) SjAppContextN.layertos;
            layer.setScale(mapWidget.getScale());
            mapWidget.addLayer(layer);
        } else {
            SjAppContextN.layertos = mapWidget.createLayer(ID2);
            SjAppContextN.layertos.setVisible(false);

            if (SjAppContextN.layertos.getMapObjectCount() == 0) {
                BitmapDrawable drawable = null;
                Bitmap bitmap = null;
                double y = 0;
                double x = 0;
                // j counts rows and i counts columns. x returns to 0 at the start of each row, and
                // y advances by the doubled height of the row's last tile.
                for (int j = 0; j < 15; j++) {
                    x = 0;
                    for (int i = 0; i < 10; i++) {
                        try {
                            context.getAssets();
                            // drawable is reset before each tile, so after the inner loop it is
                            // non-null only if the row's last tile loaded.
                            drawable = null;
                            bitmap = null;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inDither = false;
                            options.inPreferredConfig = null;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            options.inSampleSize = 1;
                            bitmap = BitmapFactory.decodeStream(new FileInputStream(SjAppContextN.METRO2015_PATH+"/tos_base/" + i + "_" + j + ".png"), null, options);
                            drawable = new BitmapDrawable(getResources(), bitmap);
                            MapObject mapObject = new MapObject("tos" + i, drawable, new Point((int) x, (int) y),
                                    PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_TOP_LEFT), false, false);
                            mapObject.setWidth(bitmap.getWidth() * 2);
                            mapObject.setHeight(bitmap.getHeight() * 2);
                            SjAppContextN.layertos.addMapObject(mapObject);
                            x += Math.ceil(bitmap.getWidth() * 2);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // If the last tile of a row failed, the whole grid stops here. Rows built so
                    // far stay in the layer.
                    if (drawable == null) {
                        return;
                    }
                    y += Math.ceil(bitmap.getHeight() * 2);
                }
            }
        }


    }

    /**
     * 初始化View
     */
    private void initView() {
        sj_ll_search = (LinearLayout) inflate.findViewById(R.id.sj_ll_search);  //路径规划
        sj_main_info = (ImageButton) inflate.findViewById(R.id.sj_main_info);  //信息
        sj_main_tos = (ImageButton) inflate.findViewById(R.id.sj_main_tos);    //彩电
        iv_ic_netmap = (ImageView) inflate.findViewById(R.id.iv_ic_netmap);    //彩电
        sj_rl_legend = (RelativeLayout) inflate.findViewById(R.id.sj_rl_legend);  //信息布局
        sj_main_search = (ImageView) inflate.findViewById(R.id.sj_main_search);  //路径规划按钮
        sj_iv_main_info_close = (ImageView) inflate.findViewById(R.id.sj_iv_main_info_close);  //信息关闭按钮
        sj_btn_fromto_close = (ImageView) inflate.findViewById(R.id.sj_btn_fromto_close); //路径规划关闭按钮
        sj_btn_back = (Button) inflate.findViewById(R.id.sj_btn_back);   //返回
        ats_message = (ScrollTextView) findViewById(R.id.ats_message);
        sj_tv_startId = (TextView) findViewById(R.id.sj_tv_startId);  //起点站
        sj_tv_endId = (TextView) findViewById(R.id.sj_tv_endId); //终点站
        sj_iv_changeStEnd = (ImageButton) findViewById(R.id.sj_iv_changeStEnd);
        popviewx = LayoutInflater.from(context).inflate(R.layout.sj_dialogwindow_menu, null);
        dialog_title = (TextView) popviewx.findViewById(R.id.dialog_title);
        dialog_stationinfo = (LinearLayout) popviewx.findViewById(R.id.dialog_stationinfo);
        dialog_addfar = (LinearLayout) popviewx.findViewById(R.id.dialog_addfar);
        tv_favadd = (TextView) popviewx.findViewById(R.id.tv_favadd);
        iv_favadd = (ImageView) popviewx.findViewById(R.id.iv_favadd);
        dialog_start = (LinearLayout) popviewx.findViewById(R.id.dialog_start);
        dialog_end = (LinearLayout) popviewx.findViewById(R.id.dialog_end);
        sj_btn_search = (ImageButton) findViewById(R.id.sj_btn_search);
        dialog_line_img = (LinearLayout) popviewx.findViewById(R.id.dialog_line_img);

        pop = new PopupWindow(popviewx, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.transparent)));


        sj_btn_fromto_close.setOnClickListener(this);
        sj_main_search.setOnClickListener(this);
        sj_main_tos.setOnClickListener(this);
        sj_iv_main_info_close.setOnClickListener(this);
        sj_main_info.setOnClickListener(this);

        sj_btn_back.setOnClickListener(this);
        dialog_stationinfo.setOnClickListener(this);
        dialog_addfar.setOnClickListener(this);
        dialog_start.setOnClickListener(this);
        dialog_end.setOnClickListener(this);
        sj_tv_endId.setOnClickListener(this);
        sj_tv_startId.setOnClickListener(this);
        sj_btn_search.setOnClickListener(this);
        sj_iv_changeStEnd.setOnClickListener(this);
    }


    /**
     * Only makes the layer visible; name is not read.
     */
    private void initLayer(Layer layer, String name) {
        layer.setVisible(true);
    }
    /**
     * Closes the popup and sets any start or end marker back to the plain icon, because the shared
     * station layer outlives this view. It then drops the popup view and the ticker and removes
     * this view's children.
     */
    public void onDestroy() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        if (firstPoint != null) {
            MapObject objectById = SjAppContextN.mLayer.getMapObject(Integer.parseInt(firstPoint));
            objectById.setDrawable(imagePoint3);
        }
        if (secondPoint != null) {
            MapObject objectById = SjAppContextN.mLayer.getMapObject(Integer.parseInt(secondPoint));
            objectById.setDrawable(imagePoint3);
        }

        popviewx = null;
        ats_message = null;
        removeAllViews();
    }


    /**
     * 初始化线路站点名称图层
     */
    private void initTosMapName() {
        if (SjAppContextN.layerstaname == null) {
            SjAppContextN.layerstaname = mapWidget.createLayer(ID4);
            BitmapDrawable drawable = null;
            Bitmap bitmap = null;
            double y = 0;
            double x = 0;
            int k = 1;
            for (int j = 0; j < 15; j++) {
                x = 0;
                for (int i = 0; i < 10; i++) {
                    try {
                        context.getAssets();
                        drawable = null;
                        bitmap = null;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDither = false;
                        options.inPreferredConfig = null;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        options.inSampleSize = 1;
                        FileInputStream fis =  new FileInputStream(SjAppContextN.METRO2015_PATH+"/statname/" + i + "_" + j + ".png");
                        bitmap = BitmapFactory.decodeStream(fis, null, options);
                        if(fis!=null){
                            fis.close();
                        }
                        k++;
                        drawable = new BitmapDrawable(getResources(), bitmap);
                        MapObject mapObject = new MapObject("staname" + i, drawable, new Point((int) x, (int) y),
                                PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_TOP_LEFT), false, false);
                        mapObject.setWidth(bitmap.getWidth() * 2);
                        mapObject.setHeight(bitmap.getHeight() * 2);
                        SjAppContextN.layerstaname.addMapObject(mapObject);
                        x += Math.ceil(bitmap.getWidth() * 2);
                    } catch (Exception e) {
                    }
                }
                // A failed last tile in a row ends the grid, as in initTos.
                if (drawable == null) {
                    return;
                }
                y += Math.ceil(bitmap.getHeight() * 2);
            }

        } else {
            MapLayer layer = (MapLayer) SjAppContextN.layerstaname;
            layer.setScale(mapWidget.getScale());
            mapWidget.addLayer(layer);
        }

    }

    /**
     * 初始化线路图层
     */
    private void initTosMapLine() {
        if (SjAppContextN.layerline == null) {
            SjAppContextN.layerline = mapWidget.createLayer(ID0);
            BitmapDrawable drawable = null;
            Bitmap bitmap = null;
            double y = 0;
            double x = 0;
            int k = 1;
            for (int j = 0; j < 15; j++) {
                x = 0;
                for (int i = 0; i < 10; i++) {
                    try {
                        context.getAssets();
                        drawable = null;
                        bitmap = null;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDither = false;
                        options.inPreferredConfig = null;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        options.inSampleSize = 1;
                        FileInputStream fis = new FileInputStream(SjAppContextN.METRO2015_PATH+"/line_bg/" + i + "_" + j + ".png");
                        bitmap = BitmapFactory.decodeStream(fis, null, options);
                        if(fis!=null){
                            fis.close();
                        }
                        k++;
                        drawable = new BitmapDrawable(getResources(), bitmap);

                        MapObject mapObject = new MapObject("line" + i, drawable, new Point((int) x, (int) y),
                                PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_TOP_LEFT), false, false);
                        mapObject.setWidth(bitmap.getWidth() * 2);
                        mapObject.setHeight(bitmap.getHeight() * 2);
                        SjAppContextN.layerline.addMapObject(mapObject);
                        x += Math.ceil(bitmap.getWidth() * 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (drawable == null) {
                    return;
                }
                y += Math.ceil(bitmap.getHeight() * 2);
            }
        } else {
            MapLayer layer = (MapLayer) SjAppContextN.layerline;
            layer.setScale(mapWidget.getScale());
            mapWidget.addLayer(layer);
        }
    }



    /**
     * 异常处理
     *
     * @param msg
     */
    private void exceptionHandle(String msg, boolean isDelete) {
        try {
            if (listener != null) {
                listener.sjError(msg);
            }
            if (isDelete) {
                File file = new File(SjAppContextN.METRO2015_PATH);
                if (file.exists()) {
                    file.delete();
                }
                preferenceUtil.setVersion("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取TOS异常数据
     *
     * @param accessToken
     */
    private void sendTosMsg(String accessToken) {
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        String version = preferenceUtil.getVersion();
        StringRequest sr = new StringRequest(SjAppContextN.API_URL + "/api/getTosInfo/v1?deviceTypes=1&version=" + version + "&access_token=" + accessToken, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int status = obj.optInt("status");
                    if (status == 0) {
                        List<TosScroll> mtos = new ArrayList<>();
                        JSONArray scrollArray = obj.optJSONArray("information");
                        if (scrollArray != null) {
                            for (int i = 0; i < scrollArray.length(); i++) {
                                JSONObject scrollObject = scrollArray.optJSONObject(i);
                                TosScroll ts = new TosScroll();
                                ts.color = scrollObject.optString("color");
                                ts.info = scrollObject.optString("info");
                                mtos.add(ts);
                            }
                        }

                        // A response with status 0 but no content array throws an NPE here, which
                        // the catch below ends.
                        JSONArray errorArray = obj.optJSONArray("content");
                        List<TosBean> list = new ArrayList<TosBean>();
                        for (int i = 0; i < errorArray.length(); i++) {
                            TosBean tos = new TosBean();
                            JSONObject errObj = errorArray.optJSONObject(i);
                            tos.color = errObj.optString("color");
                            tos.pw = errObj.optInt("pw");
                            tos.sideid = errObj.optString("sideid");
                            tos.px = errObj.optInt("px");
                            tos.py = errObj.optInt("py");
                            tos.ph = errObj.optInt("ph");
                            tos.url = errObj.optString("url");
                            list.add(tos);
                        }

                        // Adds the status markers before the ticker is set, so a bad ticker colour
                        // cannot stop the markers.
                        setTosErrorList(list);

                        setScrollView(mtos, ats_message, null, context);




                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        requestQueue.add(sr);
    }

    /**
     * 异步任务
     */
    private class initDataTask extends AsyncTask<Void, Integer, Integer> {
        List<TosBean> mtos;

        @Override
        protected void onPreExecute() {
            SjAppContextN.mLayer = mapWidget.createLayer(ID1);
            SjAppContextN.mLayer.setVisible(true);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Markers are added only when the background copy succeeded (result 0).
            if (result == 0) {
                flowScaleHandler = new FlowScaleHandler();
                if (SjAppContextN.mLayerflow != null) {
                    MapLayer layer = (MapLayer) SjAppContextN.mLayerflow;
                    layer.setScale(mapWidget.getScale());
                    mapWidget.addLayer(layer);
                } else {
                    SjAppContextN.mLayerflow = mapWidget.createLayer(ID5);
                }
                SjAppContextN.mLayerflow.setVisible(true);
                for (int i = 0; i < mStationPointFList.size(); i++) {
                    StationPointF stationPointF = mStationPointFList.get(i);
                    // Integer.valueOf drops leading zeros from the station key, so key "0123"
                    // gives object id 123. This is why the tap handler pads ids back to four
                    // characters.
                    MapObject mapObject = new MapObject(Integer.valueOf(stationPointF.stat_id), imagePoint3, new Point(stationPointF.x, stationPointF.y),
                            PivotFactory.createPivotPoint(imagePoint3, PivotFactory.PivotPosition.PIVOT_CENTER), true, true);
                    SjAppContextN.mLayer.addMapObject(mapObject);
                    SjAppContextN.mStationPointFMap.put(stationPointF.stat_id, stationPointF);
                }
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The colour's alpha is then set to 0, so the object covers the doubled map size at
            // the origin without drawing anything. It is added under id 10000.
            final ColorDrawable drawable3 = new ColorDrawable(0xb0000000);
            drawable3.setAlpha(0);
            MapObject m33 = new MapObject(Integer.valueOf("10000"), drawable3, 0, 0, false, false);
            m33.setWidth(mapWidth);
            m33.setHeight(mapHeigh);
            SjAppContextN.mLayer.addMapObject(m33);
            try {
                Collection<StationPointF> values = SjAppContextN.mStationPointFMap.values();

                Iterator<StationPointF> iterator = values.iterator();

                while (iterator.hasNext()) {
                    StationPointF sp = iterator.next();
                    mStationPointFList.add(sp);
                }
            } catch (Exception e) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Id and display name of a station chosen through the search panel.
     */
    private class SearchStation {
        String stid;
        String stName;
    }

    /**
     * Dispatches by which child view was clicked. Popup actions use selected_statid, so they need
     * a prior station tap.
     */
    @Override
    public void onClick(View v) {
        if (v == sj_main_tos) {//彩电监测
            try {
                // Shows the status tiles and status markers and hides the line background, or the
                // reverse. If a layer is still null because setup has not finished, the NPE goes
                // to exceptionHandle without deleting data, and isShowTos stays unchanged.
                if (!isShowTos) {// 显示TOS图层
                    sj_main_tos.setImageResource(R.mipmap.js_btn_tos_selected);
                    sj_main_tos.setBackgroundResource(R.mipmap.sj_bg_btnselected);
                    SjAppContextN.layertos.setVisible(true);
                    SjAppContextN.layerline.setVisible(false);
                    SjAppContextN.layertosError.setVisible(true);
                    iv_ic_netmap.setImageResource(R.mipmap.sj_ic_tos);
                } else {// 隐藏TOS图层
                    sj_main_tos.setImageResource(R.mipmap.js_btn_tos_unselected);
                    sj_main_tos.setBackgroundResource(0);

                    SjAppContextN.layertos.setVisible(false);
                    SjAppContextN.layerline.setVisible(true);
                    SjAppContextN.layertosError.setVisible(false);
                    iv_ic_netmap.setImageResource(R.mipmap.sj_ic_netmap);
                }
                mapWidget.invalidate();
                isShowTos = !isShowTos;
            } catch (Exception e) {
                exceptionHandle("Tos 地图加载失败", false);
            }
        } else if (v == sj_iv_main_info_close) {//信息关闭按钮
            hideInfo();
        } else if (v == sj_main_info) {//信息主按钮
            sj_main_info.setImageResource(R.mipmap.sj_btn_info_selected);
            sj_main_info.setBackgroundResource(R.mipmap.sj_bg_btnselected);
            if (null != sj_rl_legend) {
                sj_rl_legend.setVisibility(View.VISIBLE);
            }
        } else if (v == sj_main_search) {//搜索主按钮
            sj_main_search.setImageResource(R.mipmap.sj_btn_search_selected);
            sj_main_search.setBackgroundResource(R.mipmap.sj_bg_btnselected);
            if (null != sj_ll_search) {
                if (listener != null) {
                    // The listener hears that the search panel is opening only when it was hidden
                    // before this click.
                    if (!sj_ll_search.isShown()) {
                        listener.sjShowSearchDialogStatus(true);
                    }
                }
                sj_ll_search.setVisibility(View.VISIBLE);
            }
        } else if (v == sj_btn_fromto_close) {//查询关闭按钮
            hideSearch();
        } else if (v == sj_btn_back) {//退出地图
            if (null != listener) {
                listener.sjChangeView();
            }
        } else if (v == dialog_stationinfo) {//站点信息
            if (null != listener) {
                listener.sjSelectStInfo(selected_statid + "", SjAppContextN.mStationPointFMap.get(selected_statid < 1000 ? "0" + selected_statid : selected_statid + "").name_cn);
            }
        } else if (v == dialog_addfar) {//收藏站点
            if (null != listener) {
                listener.sjCollect(selected_statid + "", SjAppContextN.mStationPointFMap.get(selected_statid < 1000 ? "0" + selected_statid : selected_statid + "").name_cn);
            }
        } else if (v == dialog_start) {//设置起点
            if (null != listener) {
                String key = String.valueOf(selected_statid);
                listener.sjStartSt(key, SjAppContextN.mStationPointFMap.get(key.length() == 3 ? "0" + key : key).name_cn);
            }
            setStartPointView(true);

            if (secondPoint != null && !"".equals(secondPoint.trim())) {
                nav(firstPoint, secondPoint, firstPoint.length() == 3 ? SjAppContextN.mStationPointFMap.get("0" + firstPoint).name_cn : SjAppContextN.mStationPointFMap.get(firstPoint).name_cn, SjAppContextN.mStationPointFMap.get(secondPoint.length() == 3 ? "0" + secondPoint : secondPoint).name_cn, SJ_WAY_MAP);
            }

        } else if (v == dialog_end) {//设置终点
            if (null != listener) {
                String key = String.valueOf(selected_statid);
                listener.sjToSt(key, SjAppContextN.mStationPointFMap.get(key.length() == 3 ? "0" + key : key).name_cn);
            }
            // Shows a toast instead of marking when a start is set and it equals the stored end
            // point.
            if (firstPoint != null && !"".equals(firstPoint.trim()) && firstPoint.equals(secondPoint)) {
                Toast.makeText(context, "请正确选择起点、终点", Toast.LENGTH_LONG).show();
            } else {
                setEndPointView(true);

                if (firstPoint != null && !"".equals(firstPoint.trim())) {
                    nav(firstPoint, secondPoint, firstPoint.length() == 3 ? SjAppContextN.mStationPointFMap.get("0" + firstPoint).name_cn : SjAppContextN.mStationPointFMap.get(firstPoint).name_cn, SjAppContextN.mStationPointFMap.get(secondPoint.length() == 3 ? "0" + secondPoint : secondPoint).name_cn, SJ_WAY_MAP);
                }

            }

        } else if (v == sj_tv_endId) {
            if (null != listener) {
                listener.sjSearchEndSt();
            }
        } else if (v == sj_tv_startId) {
            if (null != listener) {
                listener.sjSearchStartSt();
            }
        } else if (v == sj_btn_search) {
            // Both search stations must exist and have non-empty names before a route is
            // requested. Otherwise a toast is shown.
            if (startStationSearch != null && endStationSearch != null && !startStationSearch.stName.equals("") && !endStationSearch.stName.equals("")) {
                nav(startStationSearch.stid, endStationSearch.stid, startStationSearch.stName, endStationSearch.stName, SJ_WAY_SEARCH);
            } else {
                Toast.makeText(context, "请正确选择起点、终点", Toast.LENGTH_LONG).show();
            }
            // 起点，终点切换
        } else if (v == sj_iv_changeStEnd) {
            // Swaps the two search objects. A side that was never set becomes null and its label
            // is cleared, and the listener gets "" for it.
            SearchStation temp = startStationSearch;
            startStationSearch = endStationSearch;
            endStationSearch = temp;

            if (startStationSearch != null && !"".equals(startStationSearch.stName)) {
                sj_tv_startId.setText(startStationSearch.stName);
            } else {
                sj_tv_startId.setText("");
            }
            if (endStationSearch != null && !"".equals(endStationSearch.stName)) {
                sj_tv_endId.setText(endStationSearch.stName);
            } else {
                sj_tv_endId.setText("");
            }
            if (null != listener) {
                listener.sjSwitchSE(startStationSearch != null ? startStationSearch.stid : "", endStationSearch != null ? endStationSearch.stid : "",
                        startStationSearch != null ? startStationSearch.stName : "", endStationSearch != null ? endStationSearch.stName : "");
            }
        }
    }

    /**
     * 导航
     *
     * @param startStationId
     * @param endStationId
     * @param startStationName
     * @param endStationName
     */
    private void nav(String startStationId, String endStationId, String startStationName, String endStationName, int way) {
        if (null != listener) {
            listener.sjNav(startStationId, endStationId, startStationName, endStationName, way);
            clearMap();
        }
    }

    /**
     * Closes the popup. When clear is set it sets the previous start marker back to the plain
     * icon, then records the tapped station as firstPoint, gives it the start icon and scrolls to
     * it. The lookup uses mLayer, which the tap set to the touched layer.
     */
    private void setStartPointView(boolean clear) {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }

        if (clear) {
            if (firstPoint != null) {
                final MapObject objectById = SjAppContextN.mLayer.getMapObject(Integer.parseInt(firstPoint));
                objectById.setDrawable(imagePoint3);
            }
        }
        firstPoint = String.valueOf(selected_statid);

        final MapObject objectById = SjAppContextN.mLayer.getMapObject(selected_statid);
        BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(R.mipmap.ic_start);
        objectById.setDrawable(d);
        mapWidget.scrollMapTo(objectById.getX(), objectById.getY());
    }

    /**
     * Does the same as setStartPointView for the end station: it resets the previous end marker
     * when clear is set, records secondPoint, sets the end icon and scrolls to the station.
     */
    private void setEndPointView(boolean clear) {
        if (clear) {
            if (secondPoint != null) {
                final MapObject objectByIds = SjAppContextN.mLayer.getMapObject(Integer.parseInt(secondPoint));
                objectByIds.setDrawable(imagePoint3);
            }
        }

        secondPoint = String.valueOf(selected_statid);

        String cu_tstationId = secondPoint;
        if (cu_tstationId.length() == 3) {
            cu_tstationId = "0" + cu_tstationId;
        }

        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }

        if (secondPoint != null) {
            final MapObject objectByIds = SjAppContextN.mLayer.getMapObject(selected_statid);
            BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(R.mipmap.ic_end);
            objectByIds.setDrawable(d);
            mapWidget.scrollMapTo(objectByIds.getX(), objectByIds.getY());
        }
    }

    /**
     * 清空地图选中点和站点名称
     */
    private void clearMap() {
        SjAppContextN.mLayer = mapWidget.getLayerById(ID1);
        if (firstPoint != null) {
            MapObject objectById = SjAppContextN.mLayer.getMapObject(Integer.parseInt(firstPoint));
            objectById.setDrawable(imagePoint3);
        }
        if (secondPoint != null) {
            MapObject objectById = SjAppContextN.mLayer.getMapObject(Integer.parseInt(secondPoint));
            objectById.setDrawable(imagePoint3);
        }
        if (null != sj_tv_startId) {
            sj_tv_startId.setText("");
        }
        if (null != sj_tv_endId) {
            sj_tv_endId.setText("");
        }

        firstPoint = null;
        secondPoint = null;
    }

    /**
     * 隐藏信息布局
     */
    public void hideInfo() {
        if (null != sj_rl_legend) {
            sj_rl_legend.setVisibility(View.GONE);
            sj_main_info.setImageResource(R.mipmap.sj_btn_info_unselected);
            sj_main_info.setBackgroundResource(0);
        }
    }

    /**
     * 隐藏站点弹出框
     */
    public void hideStationInfo() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    /**
     * 隐藏路径规划布局
     */
    public void hideSearch() {
        if (null != sj_btn_fromto_close) {
            if (listener != null) {
                listener.sjShowSearchDialogStatus(false);
            }
            sj_ll_search.setVisibility(View.GONE);
            sj_main_search.setImageResource(R.mipmap.sj_btn_search_un);
            sj_main_search.setBackgroundResource(0);
        }
    }



    /**
     * Converts ticker entries into coloured strings and restarts the scroll. optString returns ""
     * rather than null for a missing colour, so parseColor then throws IllegalArgumentException
     * and the caller's catch ends the update. An empty text is shown as a fixed placeholder.
     */
    private static void setScrollView(List<TosScroll> ls, ScrollTextView speedView, WindowManager wm, Context context) {
        if (speedView != null) {
            List<ScrollTextView.StringColor> lsc = new ArrayList<ScrollTextView.StringColor>();
            for (int i = 0; i < ls.size(); i++) {
                ScrollTextView.StringColor saa= new ScrollTextView.StringColor();
                TosScroll tosScroll = ls.get(i);
                String colorStr = tosScroll.color;
                String info = tosScroll.info;
                if (null != colorStr) {
                    saa.setColor(Color.parseColor(colorStr));
                }

                if (info.equals("")) {
                    info = "无";
                }
                saa.setContent(info);
                lsc.add(saa);
            }
            speedView.setContent(lsc);
            speedView.init(wm);
            speedView.startScroll();
        }
    }




//-----------------------------------------离线地图数据下载
    private void download(String url, String ver) {
        FileDownloader.getImpl().create(url).setPath(ver, true).setForceReDownload(true).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                try {
                    SjZipHelper.upZipFile(new File(task.getTargetFilePath()), task.getPath());
                    initMapOK();
                } catch (Exception e) {
                    exceptionHandle("文件资源解压失败", true);
                    e.printStackTrace();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                exceptionHandle("文件资源下载失败", true);
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    /**
     * 地图初始化
     */
    protected void initMapOK() {
        try {
            sendTosMsg(accessToken);
            initTosMapLine();
            initTos();
            initTosError();
            initTosMapName();
            initData();
            SjAppContextN.layertos = mapWidget.getLayerById((int) ID2);
            SjAppContextN.layertosError = mapWidget.getLayerById((int) (ID3));
            SjAppContextN.layerstaname = mapWidget.getLayerById((int) ID4);
            SjAppContextN.mLayerflow = mapWidget.getLayerById((int) ID5);
            SjAppContextN.layerline = mapWidget.getLayerById((int) (ID0));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Fills the shared station table and the line colours from stationInfo, then chooses whether
     * to download. It downloads when no version is stored, when the server version differs, or
     * when the package directory is missing (listFiles returns null) or empty. Otherwise it goes
     * straight to initMapOK.
     */
    private void sendStationInfo(String accessToken) {
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        final String mVersion = preferenceUtil.getVersion();
        StringRequest sr = new StringRequest(SjAppContextN.API_URL + "/api/getMapStationInfo/v1?deviceTypes=1&version=" + mVersion + "&access_token=" + accessToken, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject obj = new JSONObject(s);

                    JSONObject sobj = obj.optJSONObject("mapInfo");
                    String newVersion = sobj.optString("version");
                    JSONArray jarr = obj.optJSONArray("stationInfo");
                    if (jarr != null && jarr.length() > 0) {
                        for (int i = 0; i < jarr.length(); i++) {

                            JSONObject jobj = jarr.optJSONObject(i);
                            StationPointF stationPointF = new StationPointF();
                            stationPointF.stat_id = jobj.optString("statId");
                            stationPointF.lines = jobj.optString("lineTransfer");
                            stationPointF.name_cn = jobj.optString("name");
                            stationPointF.name_en = jobj.optString("ename");
                            stationPointF.line = jobj.optString("line");
                            // Positions arrive as strings. A missing or non-numeric value throws
                            // NumberFormatException, which leads to the catch that deletes local
                            // data.
                            stationPointF.x = Integer.parseInt(jobj.optString("pointX"));
                            stationPointF.y = Integer.parseInt(jobj.optString("pointY"));
                            stationPointF.bgColor = jobj.optString("color");
                            stationPointF.fontColor = jobj.optString("fontColor");
                            SjAppContextN.mStationPointFMap.put(stationPointF.stat_id, stationPointF);
                            if (!colors.containsKey(stationPointF.line)) {
                                LineC lc = new LineC();
                                lc.bgColor = jobj.optString("color");
                                lc.fontColor = jobj.optString("fontColor");
                                colors.put(stationPointF.line, lc);
                            }
                        }
                    }

                    File file = new File(SjAppContextN.METRO2015_PATH);
                    String zipUrl = null;

                    if (mVersion.equals("") || !mVersion.equals(newVersion) || file.listFiles() == null || file.listFiles().length == 0) {// 需要下载最新离线图资源包
                        zipUrl = sobj.optString("zipUrl");
                        // The new version is stored before the download. A later failure clears it
                        // through exceptionHandle, so the next run tries again.
                        preferenceUtil.setVersion(newVersion);
                        download(zipUrl, SjAppContextN.METRO2015_PATH);
                    } else {
                        initMapOK();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exceptionHandle("下载解压失败", true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                exceptionHandle("网络异常", false);
            }
        });
        requestQueue.add(sr);
    }

    /**
     * 获取apigateway的验证token
     */
    private void sendAccessToken() {
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        StringRequest sr = new StringRequest(SjAppContextN.AUTH_URL + "/oauth/token?grant_type=client_credentials&scope=select&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    accessToken = obj.optString("access_token");
                    if (accessToken != null && !accessToken.trim().equals("")) {
                        preferenceUtil.setAccessToken(accessToken);
                    }
                    sendStationInfo(accessToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                exceptionHandle("网络错误", false);
                System.out.println("=================error:" + volleyError);
            }
        });
        requestQueue.add(sr);
    }

    /**
     * Adds one status marker per entry. When the first four characters of sideid equal the next
     * four (for example "01230123"), a station-level icon chosen by colour "2" or "3" is placed 20
     * units above station "0123". Otherwise the image at url is fetched at pw by ph and placed
     * top-left at px, py.
     */
    private void setTosErrorList(List<TosBean> list) {
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final TosBean tosError = list.get(i);
                if (tosError.sideid.substring(0, 4).equals(tosError.sideid.substring(4, 8))) {
                    BitmapDrawable drawable = null;

                    try {
                        if (tosError.color.equals("2")) {
                            drawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.tos_sta_y);
                        } else if (tosError.color.equals("3")) {
                            drawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.tos_sta_r);
                        }
                        String key = tosError.sideid.substring(0, 4);
                        StationPointF spf = SjAppContextN.mStationPointFMap.get(key);

                        int x = spf.x;
                        int y = spf.y;
                        y -= 20;

                        // Integer.valueOf of the full sideid gives the object id, so "01230123"
                        // becomes 1230123.
                        MapObject mapObject = new MapObject(Integer.valueOf(tosError.sideid), drawable, new Point(x, y),
                                PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_CENTER), true, true);

                        SjAppContextN.layertosError.addMapObject(mapObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure in this branch deletes the package and clears the version, so
                        // the next start downloads it again.
                        exceptionHandle("初始Tos失败", true);
                    }
                } else {
                    ImageRequest imageRequest = new ImageRequest(
                            tosError.url,
                            new Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(Bitmap response) {
                                    if (null != tosError) {
                                        try {
                                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), response);
                                            int x = tosError.px;
                                            int y = tosError.py;
                                            MapObject mapObject = new MapObject(Integer.valueOf(tosError.sideid), drawable, new Point(x, y),
                                                    PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_TOP_LEFT), true, true);
                                            SjAppContextN.layertosError.addMapObject(mapObject);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            exceptionHandle("Tos Error图片加载失败", false);
                                        }
                                    }
                                }
                            },
                            tosError.pw,
                            tosError.ph,
                            Bitmap.Config.ARGB_8888,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                    requestQueue.add(imageRequest);
                }


            }
        }
    }

    /**
     * 初始化彩电异常图层
     */
    private void initTosError() {
        if (SjAppContextN.layertosError == null) {
            SjAppContextN.layertosError = mapWidget.createLayer(ID3);
            SjAppContextN.layertosError.setVisible(false);
        }
    }

    /**
     * 初始化站点图层
     */
    private void initData() {
        imagePoint3 = (BitmapDrawable) getResources().getDrawable(R.mipmap.sj_point3);
        imagePoint3.setAlpha(0);
        if (SjAppContextN.mLayer != null) {
            mapWidget.addLayer((MapLayer) SjAppContextN.mLayer);
        } else {
            mapWidth = mapWidget.getMapWidth() * 2;
            mapHeigh = mapWidget.getMapHeight() * 2;

            new initDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 初始化动画图层
     */
    private void initTosMapFlow() {
        if (SjAppContextN.mLayerflow != null) {
            MapLayer layer = (MapLayer) SjAppContextN.mLayerflow;
            layer.setScale(mapWidget.getScale());
            mapWidget.addLayer(layer);
        } else {
            SjAppContextN.mLayerflow = mapWidget.createLayer(ID5);
        }


    }

    /**
     * Returns the keys whose value equals lines exactly, in the map's iteration order. The list is
     * empty when nothing matches.
     */
    private List<String> getStationKey(Map<String, String> station_lines, String lines) {
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, String> entry : station_lines.entrySet()) {
            if (lines.equals(entry.getValue())) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

}
