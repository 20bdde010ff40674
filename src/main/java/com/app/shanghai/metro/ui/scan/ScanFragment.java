package com.app.shanghai.metro.ui.scan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.scan.APTextureView;

/**
 * The camera part of a scan page as a fragment: the preview surface and the container that holds
 * the scan frame drawn over it.
 */
public class ScanFragment extends Fragment {

    APTextureView mSurfaceView;
    RelativeLayout mTopViewContainer;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
