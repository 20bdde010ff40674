/* Stand-in for the multimedia image library's crop: the start point and size of the part kept. */
package com.alipay.multimedia.img.decode;

import android.graphics.Point;

import com.alipay.multimedia.img.ImageSize;

public class CropOptions {
    public Point startPoint;
    public ImageSize cutSize;
    public int cropMode;
    public boolean systemCropNew;
}
