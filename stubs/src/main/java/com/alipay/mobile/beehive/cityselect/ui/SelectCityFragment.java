package com.alipay.mobile.beehive.cityselect.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.mobile.beehive.api.BeehiveService;
import com.alipay.mobile.beehive.cityselect.impl.CitySelectServiceImpl;
import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.view.CityBladeView;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.beehive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the city list of the beehive city picker: the located city (tap it to choose it,
 * or to locate again), the recently chosen cities, all cities by index letter (the caller's list
 * from the service, else the built-in one) with the index bar. A choice goes to the service's
 * callback, joins the history and closes the screen.
 */
public class SelectCityFragment extends Fragment {
    static final int HISTORY_SIZE = 6;

    CityVO locatedCity;
    final List<CityVO> historyCityList = new ArrayList<CityVO>();
    final Map<String, Integer> mIndexer = new LinkedHashMap<String, Integer>();
    ListView mCityListView;
    TextView mLocationFailTv;
    GridView mLocatedCityGrid;
    String recommendLinkUrl;
    BeehiveService mBeehiveService;
    private final List<CityVO> cities = new ArrayList<CityVO>();
    private CitySelectService.ICityCallBack callBack;
    private LbsLocationListener locationListener;

    public void setCallBack(CitySelectService.ICityCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mBeehiveService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(BeehiveService.class.getName());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mLocationFailTv = new TextView(context);
        mLocationFailTv.setOnClickListener(new LocateRetryClickListener(this));
        root.addView(mLocationFailTv);
        mLocatedCityGrid = new GridView(context);
        mLocatedCityGrid.setNumColumns(3);
        mLocatedCityGrid.setOnItemClickListener(new LocatedCityClickListener(this));
        root.addView(mLocatedCityGrid);
        GridView historyGrid = new GridView(context);
        historyGrid.setNumColumns(3);
        historyGrid.setOnItemClickListener(new HistoryCityClickListener(this));
        root.addView(historyGrid);
        LinearLayout listRow = new LinearLayout(context);
        mCityListView = new ListView(context);
        listRow.addView(mCityListView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        CityBladeView bladeView = new CityBladeView(context);
        bladeView.setOnItemClickListener(new IndexLetterClickListener(this));
        listRow.addView(bladeView);
        root.addView(listRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        loadCities(context);
        mCityListView.setAdapter(new ArrayAdapter<CityVO>(context, android.R.layout.simple_list_item_1, cities) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).city);
                return view;
            }
        });
        mCityListView.setOnItemClickListener(new CityListItemClickListener(this, cities));
        bladeView.setLetters(mIndexer.keySet());
        loadLocatedCityInBackground();
        historyCityList.addAll(loadHistory(context));
        historyGrid.setAdapter(names(context, historyCityList));
        startLocation();
        return root;
    }

    /** The caller's cities or the built-in ones, sorted by index letter, with the letter index. */
    private void loadCities(Context context) {
        cities.clear();
        List<CityVO> given = null;
        CitySelectService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(CitySelectService.class.getName());
        if (service instanceof CitySelectServiceImpl) {
            given = ((CitySelectServiceImpl) service).getCityFragmentModels();
        }
        if (given != null) {
            cities.addAll(given);
        } else {
            for (String item : context.getResources().getStringArray(R.array.beehive_city_list)) {
                String[] parts = item.split(",");
                cities.add(new CityVO(parts[0], parts[1], parts[2]));
            }
        }
        Collections.sort(cities, new Comparator<CityVO>() {
            @Override
            public int compare(CityVO a, CityVO b) {
                return letter(a).compareTo(letter(b));
            }
        });
        mIndexer.clear();
        for (int i = 0; i < cities.size(); i++) {
            String letter = letter(cities.get(i));
            if (!mIndexer.containsKey(letter)) {
                mIndexer.put(letter, i);
            }
        }
    }

    static String letter(CityVO city) {
        return TextUtils.isEmpty(city.pinyin) ? "#" : city.pinyin.substring(0, 1).toUpperCase();
    }

    private static ArrayAdapter<String> names(Context context, List<CityVO> list) {
        List<String> names = new ArrayList<String>();
        for (CityVO city : list) {
            names.add(city.city);
        }
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
    }

    /** "上海市" and "上海" are the same city in the list. */
    String removeCitySuffix(String city) {
        if (city != null && city.length() > 2 && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    void notifyCitySelectResult(CityVO city) {
        List<CityVO> history = new ArrayList<CityVO>();
        history.add(city);
        for (CityVO old : historyCityList) {
            if (history.size() < HISTORY_SIZE && !TextUtils.equals(old.city, city.city)) {
                history.add(old);
            }
        }
        saveCitiesInBackground(history);
        CitySelectService.ICityCallBack target = callBack;
        if (target == null) {
            CitySelectService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .getExtServiceByInterface(CitySelectService.class.getName());
            target = service == null ? null : service.getCallBack();
        }
        if (target != null) {
            target.onCitySelect(city, getActivity());
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Runs the work in place; the generated subclass moves it to a background thread. */
    void loadLocatedCityInBackground() {
        loadLocatedCity();
    }

    void saveCitiesInBackground(List<CityVO> history) {
        saveCities(history);
    }

    /** The last located city, kept from an earlier visit. */
    void loadLocatedCity() {
        SharedPreferences sp = prefs(getContextOrApp());
        String city = sp.getString("located_city", null);
        if (city != null && locatedCity == null) {
            locatedCity = new CityVO(city, sp.getString("located_adcode", null), null);
        }
    }

    void saveCities(List history) {
        StringBuilder sb = new StringBuilder();
        for (Object o : history) {
            CityVO city = (CityVO) o;
            sb.append(city.city).append(',').append(city.adCode).append(',').append(city.pinyin).append(';');
        }
        prefs(getContextOrApp()).edit().putString("history", sb.toString()).apply();
    }

    private static List<CityVO> loadHistory(Context context) {
        List<CityVO> list = new ArrayList<CityVO>();
        String saved = prefs(context).getString("history", "");
        for (String item : saved.split(";")) {
            String[] parts = item.split(",", -1);
            if (parts.length == 3) {
                list.add(new CityVO(parts[0], "null".equals(parts[1]) ? null : parts[1], "null".equals(parts[2]) ? null : parts[2]));
            }
        }
        return list;
    }

    private Context getContextOrApp() {
        return getActivity() != null ? getActivity() : LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("beehive_city_select", Context.MODE_PRIVATE);
    }

    boolean needShowLPSBtn() {
        return mBeehiveService != null && getActivity() != null
                && getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }

    void startLocation() {
        LBSLocationManagerService lbs = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(LBSLocationManagerService.class.getName());
        if (lbs == null) {
            showLocatedBtnFail();
            return;
        }
        mLocationFailTv.setClickable(false);
        locationListener = new LbsLocationListener(this);
        LBSLocationRequest request = new LBSLocationRequest();
        request.setOnceLocation(true);
        lbs.locationWithRequest(request, locationListener);
    }

    void resumeLocation() {
        if (locatedCity == null || TextUtils.isEmpty(locatedCity.city)) {
            startLocation();
        }
    }

    void showLocatedBtnFail() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ShowLocateFailRunnable(this));
        }
    }

    void updateLoactedBtnFail() {
        mLocationFailTv.setText(R.string.beehive_city_locate_fail);
        mLocatedCityGrid.setAdapter(null);
    }

    void updateLocatedCityText(String city, boolean located) {
        mLocationFailTv.setText(located ? R.string.beehive_city_located : R.string.beehive_city_locate_fail);
        List<String> names = new ArrayList<String>();
        names.add(city);
        mLocatedCityGrid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        if (located && locatedCity != null) {
            prefs(getActivity()).edit().putString("located_city", locatedCity.city)
                    .putString("located_adcode", locatedCity.adCode).apply();
        }
    }
}
