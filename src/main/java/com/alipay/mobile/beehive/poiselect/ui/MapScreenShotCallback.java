/*
 * Receives the map screenshot requested by ConfirmClickListener, dismisses the progress dialog and
 * re-enables the confirm button. It then encodes the bitmap as PNG in memory and crops it with
 * FalconImageProxy to 223 by 125 dp converted to pixels. Finally it returns the selected POI
 * together with the image.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.graphics.Bitmap;

import com.alipay.android.phone.mobilecommon.multimedia.utils.FalconImageProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.apmap.AdapterAMap.OnAdapterMapScreenShotListener;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

final class MapScreenShotCallback implements OnAdapterMapScreenShotListener {
    final ConfirmClickListener confirmListener;

    MapScreenShotCallback(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onMapScreenShot(Bitmap bitmap) {
        confirmListener.fragment.mProgressDialog.dismiss();
        confirmListener.fragment.titleBar.getRightButton().setEnabled(true);
        LoggerFactory.getTraceLogger().info("poiselect_PoiListFragment", "onMapScreenShot");
        // The Throwable catch covers failures in compression, stream handling and cropping,
        // including a null bitmap, so the POI is still returned.
        try {
            Bitmap mapBitmap = bitmap;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            mapBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // Both sizes go through dip2px, so the crop dimensions follow screen density rather
            // than fixed pixels.
            int w = DensityUtil.dip2px(LauncherApplicationAgent.getInstance().getApplicationContext(), 223.0F);
            int h = DensityUtil.dip2px(LauncherApplicationAgent.getInstance().getApplicationContext(), 125.0F);
            bitmap = FalconImageProxy.cutImage_backgroud(isBm, w, h);
        } catch (Throwable globalThrowable) {
            LoggerFactory.getTraceLogger().error("poiselect_PoiListFragment", globalThrowable.getMessage());
        }
        // This runs whether or not cropping succeeded. The bitmap holds the cropped image, or the
        // raw screenshot if anything threw before reassignment.
        confirmListener.fragment.returnPoiAndFinish(confirmListener.fragment.selectedItem,
                confirmListener.fragment.selectedPosition, bitmap);
    }
}
