package com.app.shanghai.metro.widget.scan;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Gravity;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * The scan layer: a square frame in the middle of the screen with the area around it shaded, and
 * a torch switch under it. Only codes inside the frame are read.
 */
public class ToolScanTopView extends BaseScanTopView {

    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final TextView torch;

    public ToolScanTopView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        shade.setColor(getResources().getColor(R.color.library_scan_shade));
        border.setColor(getResources().getColor(R.color.library_scan_frame));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        torch = new TextView(activity);
        torch.setText(R.string.library_scan_torch);
        torch.setTextColor(getResources().getColor(R.color.library_scan_frame));
        torch.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        torch.setPadding(pad, pad, pad, pad);
        torch.setOnClickListener(v -> {
            if (topViewCallback != null) {
                torch.setSelected(topViewCallback.turnTorch());
            }
        });
        addView(torch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h) * 2 / 3;
        frame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        LayoutParams lp = (LayoutParams) torch.getLayoutParams();
        lp.bottomMargin = Math.max(0, h - frame.bottom - torch.getMeasuredHeight() * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, shade);
        canvas.drawRect(0, frame.bottom, w, h, shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    /**
     * The frame mapped into the preview image, which the camera delivers turned 90 degrees: the
     * preview's width runs along the screen's height.
     */
    @Override
    public Rect getScanRect(Camera camera, int previewWidth, int previewHeight) {
        if (camera == null || previewWidth <= 0 || previewHeight <= 0 || frame.isEmpty()) {
            return null;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        double rateX = (double) size.height / previewWidth;
        double rateY = (double) size.width / previewHeight;
        return new Rect((int) (frame.top * rateY), (int) (frame.left * rateX),
                (int) (frame.bottom * rateY), (int) (frame.right * rateX));
    }

    @Override
    public float getCropWidth() {
        return frame.width();
    }
}
