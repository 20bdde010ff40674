package com.app.shanghai.library.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.imagepicker.ImagePicker;
import com.app.shanghai.library.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures: a grid of the phone's pictures (newest first, with a camera cell first when
 * the picker shows the camera), or the camera at once when started with "TAKE". In single mode a
 * tap picks; in multi mode taps mark up to the limit and "done" returns them. A single picked
 * picture is cropped when the picker says so.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_TAKE = 1001;
    private static final String STATE_TAKE_FILE = "takeFile";

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private File takeFile;
    private TextView done;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        String savedTake = savedInstanceState == null ? null : savedInstanceState.getString(STATE_TAKE_FILE);
        if (savedTake != null) {
            takeFile = new File(savedTake);
        }
        if (savedInstanceState == null && getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false)) {
            takePicture();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        done.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> finishWith(selected));
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadImages();
        updateDone();
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(new ImageItem(c.getString(1), path, c.getLong(2), c.getInt(3), c.getInt(4),
                            c.getString(5), c.getLong(6) * 1000));
                }
            }
        } catch (RuntimeException e) {
            // No readable gallery: only the camera cell is offered.
        }
        adapter.notifyDataSetChanged();
    }

    private int offset() {
        return picker.isShowCamera() ? 1 : 0;
    }

    private void onCellClick(int position) {
        if (position < offset()) {
            takePicture();
            return;
        }
        ImageItem item = images.get(position - offset());
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            finishWith(one);
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() < picker.getSelectLimit()) {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText(getString(R.string.library_picker_done, selected.size(), picker.getSelectLimit()));
        done.setEnabled(!selected.isEmpty());
    }

    private void takePicture() {
        File dir = getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = getFilesDir();
        }
        takeFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", takeFile);
        } catch (RuntimeException e) {
            // No file provider is declared for this authority: hand the camera a file URI.
            uri = Uri.fromFile(takeFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE) {
            return;
        }
        if (resultCode == RESULT_OK && takeFile != null && takeFile.exists()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(new ImageItem(takeFile.getName(), takeFile.getAbsolutePath(), takeFile.length(), 0, 0,
                    "image/jpeg", System.currentTimeMillis()));
            finishWith(one);
        } else if (getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false)) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takeFile != null) {
            outState.putString(STATE_TAKE_FILE, takeFile.getAbsolutePath());
        }
    }

    private void finishWith(ArrayList<ImageItem> items) {
        ArrayList<ImageItem> result = new ArrayList<>(items);
        if (result.size() == 1 && picker.shouldCrop()) {
            result.set(0, picker.cropImage(this, result.get(0)));
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : images.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / 3;
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
            if (position < offset()) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText(R.string.library_picker_camera);
                camera.setGravity(Gravity.CENTER);
                cell.addView(camera, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return cell;
            }
            ImageItem item = images.get(position - offset());
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, size, size);
            }
            if (selected.contains(item)) {
                cell.setForeground(getResources().getDrawable(R.drawable.library_picker_checked));
            }
            return cell;
        }
    }
}
