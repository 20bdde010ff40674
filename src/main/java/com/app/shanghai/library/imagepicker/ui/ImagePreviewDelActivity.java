package com.app.shanghai.library.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.imagepicker.ImagePicker;

/**
 * The preview of pictures picked so far, where the shown one can be deleted. Leaving it returns
 * the pictures that are left (RESULT_CODE_BACK, EXTRA_IMAGE_ITEMS).
 */
public class ImagePreviewDelActivity extends ImagePreviewImgActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView delete = new TextView(this);
        delete.setText(R.string.library_picker_delete);
        delete.setTextColor(0xFFFFFFFF);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        delete.setPadding(pad, pad, pad, pad);
        delete.setOnClickListener(v -> deleteCurrent());
        root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private void deleteCurrent() {
        if (images.isEmpty()) {
            return;
        }
        images.remove(pager.getCurrentItem());
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
