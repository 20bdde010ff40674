/* Stand-in for the multimedia API's material (sticker) description (minimal: its type, 1 for a
 * video material, and its unpacked folder). */
package com.alipay.android.phone.mobilecommon.multimedia.material;

public class APMaterialInfo {
    public String materialId;
    public int type;
    public String materialPath;
}
