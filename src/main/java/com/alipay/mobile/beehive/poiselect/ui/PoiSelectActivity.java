/*
 * Hosts POI selection. On first creation it builds PoiSelectParams from the launching intent's
 * extras, or uses defaults when there are none, and adds a PoiListFragment_ carrying them to the
 * container. On destroy it clears the listener held by PoiSelectService. On back, it tells a map
 * listener that selection was cancelled unless a search fragment is present.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.poiselect.api.OnMapPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.api.OnPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.api.PoiSelectParams;
import com.alipay.mobile.beehive.poiselect.service.PoiSelectService;
import com.alipay.mobile.beehive.util.MicroServiceUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import org.androidannotations.annotations.EActivity;

import java.util.List;

@EActivity(resName = "activity_poi_select")
public class PoiSelectActivity extends BaseFragmentActivity {

    /**
     * Argument key under which the params Parcelable is stored for the list fragment.
     */
    public static final String KEY_POI_PARAMS = "poi_params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the fragment manager restores the earlier fragment; adding
        // it again would stack a second list fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            PoiSelectParams poiSelectParams;
            if (intent != null && intent.getExtras() != null) {
                poiSelectParams = new PoiSelectParams(intent.getExtras());
            } else {
                poiSelectParams = new PoiSelectParams();
            }
            PoiListFragment poiListFragment = new PoiListFragment_();
            Bundle arg = new Bundle();
            arg.putParcelable(KEY_POI_PARAMS, poiSelectParams);
            poiListFragment.setArguments(arg);
            // commitAllowingStateLoss avoids the exception that commit throws once state has been
            // saved, at the cost that the transaction may be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.poiselect_fragment_container, poiListFragment, "poi_list").commitAllowingStateLoss();
        }
    }

    // Non-generic, as PoiSelectActivity_'s HasViews (AndroidAnnotations 3.3.2) asks for.
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PoiSelectService poiSelectService = (PoiSelectService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(PoiSelectService.class.getName());
        // Drops the listener reference when the activity is destroyed, so the service no longer
        // holds it.
        poiSelectService.setPoilistener(null);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> lis = getSupportFragmentManager().getFragments();
        if (lis != null) {
            boolean callback = true;
            // Any PoiSearchFragment in the list, for example [PoiListFragment_,
            // PoiSearchFragment_], turns callback off. Null entries fail instanceof and change
            // nothing.
            for (int i = 0; i < lis.size(); i++) {
                Fragment fragment = lis.get(i);
                if (fragment instanceof PoiSearchFragment) {
                    callback = false;
                }
            }
            if (callback) {
                OnPoiSelectedListener poilistener = MicroServiceUtil.getMicroService(PoiSelectService.class)
                        .getPoiSelectListener();
                // Cancel fires only for listeners that implement OnMapPoiSelectedListener, and
                // others get nothing. super.onBackPressed runs in every case.
                if (poilistener instanceof OnMapPoiSelectedListener) {
                    ((OnMapPoiSelectedListener) poilistener).onPoiSelectCancel();
                }
            }
        }
        super.onBackPressed();
    }
}
