package app.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {
    public static Bitmap createQrBitmap(String content, int size) {
        //new MultiFormatWriter(),核心类，可以把QR码网址转换成位图.
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            //通过MultiFormatWriter生成BitMatrix对象
            BitMatrix bitMatrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, size, size);

            int width =  bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];

            for (int row = 0; row <height; row++){
                int offset = row * width;
                for (int col = 0; col < width; col++){
                    pixels[offset + col] = bitMatrix.get(col, row) ? 0xff000000 : 0;
                }
            }

            Bitmap bd = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bd.setPixels(pixels, 0, width, 0, 0, width,
                    height);
            return bd;
        } catch (WriterException writerException) {
            writerException.printStackTrace();
        }
        return null;
    }

    public static byte  hexDigitValue(char hexChar)
    {
        byte    result;
        String  digits = "0123456789ABCDEF";

        result = (byte) digits.indexOf(hexChar);
        return result;
    }


    /**
     * 静态函数，将16进制字符串转成byte数组存放
     * @param hexString 待转换的字符串
     * @return 转换成的二进制数据存放的字节数组
     */
    public static byte[] hexToBytes(String hexString)
    {
        if( hexString == null || hexString.equals("") ){
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        int n = 0;
        int hiIdx = 0;
        int loIdx = 0;
        int i;
        for (i = 0; i < length; i++)
        {
            n = 2 * i;
            hiIdx = n;
            loIdx = n + 1;
            d[i] = (byte) ((hexDigitValue(hexChars[hiIdx]) << 4) | hexDigitValue(hexChars[loIdx]));
        }
        return d;
    }

    public static String hexToLatin1String(String hexString)
    {
        String result;
        byte[] bytes = hexToBytes(hexString);
        try {
            result = new String(bytes,"ISO-8859-1");
            return result;
        } catch (UnsupportedEncodingException e) {
            //ISO-8859-1 总是受支持，不会产生exception
            e.printStackTrace();
        }
        return null;
    }

    public static  String  buildFallbackDeviceId()
    {
        String mYear                  = android.os.Build.BOARD.length()%10 + "";
        String mMonth                 = android.os.Build.BRAND.length()%10 + "";
        String mDate                  = android.os.Build.CPU_ABI.length()%10 + "";
        String mLines                 = android.os.Build.DEVICE.length()%10 + "";
        String mWord                  = android.os.Build.DISPLAY.length()%10 + "";
        String mId                    = android.os.Build.HOST.length()%10 + "";
        String mTags                  = android.os.Build.ID.length()%10 + "";
        String mType                  = android.os.Build.MANUFACTURER.length()%10 + "";
        String mUser                  = android.os.Build.MODEL.length()%10 + "";
        String mDisk                  = android.os.Build.PRODUCT.length()%10 + "";
        String mBt                    = android.os.Build.TAGS.length()%10 + "";
        String mSdk                   = android.os.Build.TYPE.length()%10 + "";
        String mUsername              = android.os.Build.USER.length()%10 + "";

        return "35"
                + mYear
                + mMonth
                + mDate
                + mLines
                + mWord
                + mId
                + mTags
                + mType
                + mUser
                + mDisk
                + mBt
                + mSdk
                + mUsername;
    }

    @SuppressLint("MissingPermission")
    public static   String   getDeviceId(Context context){
        String deviceId = "";
        try {
            TelephonyManager iphonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            if (!TextUtils.isEmpty(iphonyManager.getDeviceId())) {
                deviceId = iphonyManager.getDeviceId();
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                deviceId = iphonyManager.getDeviceId(0);
        }catch (Exception e)
        {

        }
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = buildFallbackDeviceId();
        }

        return  deviceId;
    }

    public static String parseAuthCode(String result) {
        String authCode = null;
        Map<String,String> resultParams = new HashMap<>();
        String[] pairs = result.split("&");
        for (int i=0;i<pairs.length;++i) {
            String[] kv = pairs[i].split("=", 2);
            if (kv.length != 2) resultParams.put(kv[0], String.valueOf (Uri.EMPTY));
            else {
                resultParams.put(kv[0], kv[1]);
            }
        }
        //只有成功时才有auth_code
        if ( resultParams.containsKey("auth_code")){
            authCode = resultParams.get("auth_code");
        }
        return authCode;
    }
}
