package com.alipay.mobile.beehive.cityselect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.cityselect.model.CountryInfo;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Stand-in for the country/province/city picker: countries (sorted by name), then the provinces
 * and cities under the picked one; the last level, or the located position, is the answer
 * (location_country/province/city and their _code values) handed to the service's callback.
 * Back goes up one level, or closes.
 */
public class ProvinceCityListActivity extends BaseActivity {
    ListView provinceList;
    String locationStr;
    private final List<CountryInfo> path = new ArrayList<CountryInfo>();
    private List<CountryInfo> shown;
    private List<CountryInfo> countries;
    private TextView locatedView;
    private LBSLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText(R.string.beehive_city_back);
        back.setOnClickListener(new BackClickListener(this));
        root.addView(back);
        locatedView = new TextView(this);
        locatedView.setOnClickListener(new LocatedPositionClickListener(this));
        root.addView(locatedView);
        provinceList = new ListView(this);
        root.addView(provinceList);
        setContentView(root);
        countries = readRegions();
        Collections.sort(countries, new CountryNameComparator(this));
        show(countries);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryInfo picked = shown.get(position);
                path.add(picked);
                if (picked.getSubList() == null || picked.getSubList().isEmpty()) {
                    setResultFinish();
                } else {
                    show(picked.getSubList());
                }
            }
        });
        startLocation(false);
    }

    private List<CountryInfo> readRegions() {
        InputStream in = getResources().openRawResource(R.raw.beehive_regions);
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String json = scanner.hasNext() ? scanner.next() : "[]";
        scanner.close();
        return JSON.parseObject(json, new CountryListTypeReference(this).getType());
    }

    private void show(List<CountryInfo> regions) {
        shown = regions;
        List<String> names = new ArrayList<String>();
        for (CountryInfo region : regions) {
            names.add(region.getCountryName());
        }
        provinceList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        provinceList.post(new ScrollToTopRunnable(this));
    }

    void handleBackBtn() {
        if (path.isEmpty()) {
            finish();
            return;
        }
        path.remove(path.size() - 1);
        show(path.isEmpty() ? countries : path.get(path.size() - 1).getSubList());
    }

    void startLocation(boolean fromUser) {
        LBSLocationManagerService lbs = getMicroApplicationContext()
                .getExtServiceByInterface(LBSLocationManagerService.class.getName());
        if (lbs == null) {
            locatedView.setText(R.string.beehive_city_locate_fail);
            return;
        }
        LBSLocationRequest request = new LBSLocationRequest();
        request.setOnceLocation(true);
        lbs.locationWithRequest(request, new OnLBSLocationListener() {
            @Override
            public void onLocationUpdate(LBSLocation lbsLocation) {
                location = lbsLocation;
                locationStr = lbsLocation == null ? null : lbsLocation.getCity();
                locatedView.setText(locationStr == null ? getString(R.string.beehive_city_locate_fail) : locationStr);
            }

            @Override
            public void onLocationFailed(int errCode) {
                locatedView.setText(R.string.beehive_city_locate_fail);
            }
        });
    }

    /** The picked path (country, province, city), or the located position when nothing is picked. */
    void setResultFinish() {
        Intent result = new Intent();
        if (path.isEmpty() && location != null) {
            result.putExtra("location_country", location.getCountry());
            result.putExtra("location_province", location.getProvince());
            result.putExtra("location_city", location.getCity());
            result.putExtra("location_city_code", location.getAdCode());
        } else {
            String[] keys = {"country", "province", "city"};
            for (int i = 0; i < path.size() && i < keys.length; i++) {
                result.putExtra("location_" + keys[i], path.get(i).getCountryName());
                result.putExtra("location_" + keys[i] + "_code", path.get(i).getCountryCode());
            }
        }
        setResult(RESULT_OK, result);
        CitySelectService service = getMicroApplicationContext().getExtServiceByInterface(CitySelectService.class.getName());
        if (service != null && service.getProvinceCallBack() != null) {
            service.getProvinceCallBack().OnProvinceCitySelect(result);
        }
        finish();
    }
}
