package com.app.shanghai.library.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.library.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "zh-rCN")
public class ImagePreviewDelActivityTest {

    private static ImageItem picture(String name) {
        return new ImageItem(name, "/sdcard/DCIM/" + name, 10, 1, 1, "image/jpeg", 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deletingTheShownPictureReturnsTheOthers() {
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picture("a.jpg"));
        items.add(picture("b.jpg"));
        items.add(picture("c.jpg"));
        Intent intent = new Intent()
                .putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items)
                .putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 1);
        ImagePreviewDelActivity activity = Robolectric.buildActivity(ImagePreviewDelActivity.class, intent).setup().get();

        FrameLayout root = (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = (TextView) root.getChildAt(1);
        TextView delete = (TextView) root.getChildAt(2);
        assertEquals("2/3", title.getText().toString());
        delete.performClick();
        assertEquals("2/2", title.getText().toString());
        activity.onBackPressed();

        assertEquals(ImagePicker.RESULT_CODE_BACK, shadowOf(activity).getResultCode());
        ArrayList<ImageItem> left = (ArrayList<ImageItem>) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        assertEquals(2, left.size());
        assertEquals("a.jpg", left.get(0).name);
        assertEquals("c.jpg", left.get(1).name);
    }
}
