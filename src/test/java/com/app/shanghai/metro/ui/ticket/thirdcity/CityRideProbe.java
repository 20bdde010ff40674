package com.app.shanghai.metro.ui.ticket.thirdcity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CityRideProbe {
    @Test
    public void probe() throws Exception {
        String only = System.getProperty("probe.city");
        for (CityCode city : CityCode.values()) {
            if (only != null && !only.contains(city.name())) continue;
            ScreenRecorder rec = ScreenRecorder.withGateway();
            try {
                SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
                SharePreferenceUtils.putString("TicketType", city.getCityCode());
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
                intent.putExtra("tabIndex", 2);
                MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
                main.selectTab(2);
                for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(null);
                StringBuilder sb = new StringBuilder();
                for (Fragment g : main.getSupportFragmentManager().getFragments()) sb.append(g.getClass().getSimpleName()).append(g.isHidden() ? "(h) " : " ");
                System.out.println("[probe] " + city + " fragments: " + sb);
                View root = main.getWindow().getDecorView();
                StringBuilder texts = new StringBuilder();
                texts(root, texts);
                System.out.println("[probe] " + city + " texts: " + texts);
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File("/tmp/ride-cities-wip/probe-" + city + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Throwable t) {
                System.out.println("[probe] " + city + " FAILED: " + t);
                t.printStackTrace(System.out);
            } finally {
                rec.stop();
            }
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append("] ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
