package com.app.shanghai.library.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.app.shanghai.library.imagepicker.bean.ImageItem;
import com.app.shanghai.library.imagepicker.loader.ImageLoader;
import com.app.shanghai.library.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Settings of the picture picker, shared by its screens: how pictures are shown, whether the
 * camera is offered, how many may be picked, and the crop of a single picked picture. Picked
 * pictures come back as a list of ImageItem under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS; a
 * preview that may delete returns what is left under EXTRA_IMAGE_ITEMS with RESULT_CODE_BACK.
 */
public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    public static final String EXTRA_TAKE = "TAKE";
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setSaveWidth(int width) {
        setFocusWidth(width);
    }

    public void setSaveHeight(int height) {
        setFocusHeight(height);
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public void setOutputWidth(int width) {
        setOutPutX(width);
    }

    public void setOutputHeight(int height) {
        setOutPutY(height);
    }

    /** Whether a picked picture is cropped: only when one picture is picked at a time. */
    public boolean shouldCrop() {
        return crop && (!multiMode || selectLimit == 1);
    }

    /**
     * The middle part of the picture in the focus frame's proportions, saved as a JPEG of
     * outPutX x outPutY (or of the frame's own size with saveRectangle) in the cache, cut round for
     * the CIRCLE style; the item itself when the picture cannot be read or written.
     */
    public ImageItem cropImage(Context context, ImageItem item) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return item;
        }
        float ratio = (float) focusWidth / focusHeight;
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = Math.min(w, Math.round(h * ratio));
        int cropH = Math.min(h, Math.round(cropW / ratio));
        int outW = saveRectangle ? Math.min(cropW, focusWidth) : outPutX;
        int outH = saveRectangle ? Math.min(cropH, focusHeight) : outPutY;
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outW, outH, true);
        boolean circle = style == CropImageView.Style.CIRCLE;
        if (circle) {
            // A round frame keeps only the disc; the corners become transparent.
            Bitmap round = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawOval(new RectF(0, 0, outW, outH), paint);
            scaled = round;
        }
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return item;
        }
        return new ImageItem(out.getName(), out.getAbsolutePath(), out.length(), outW, outH,
                circle ? "image/png" : "image/jpeg",
                System.currentTimeMillis());
    }
}
