/*
 * Static helpers for loading and checking an effect material and for moving images between
 * formats. isAvailable reads the material's FalconPara.txt through getArrayFromConfigfile, which
 * joins the lines from readLine and hands them to stringToJsonArray. It then checks each item's
 * fields, its face points through mParseInt and its frame images through fileIsExists. The other
 * methods stand alone: a YUV byte frame or a Drawable becomes an ARGB_8888 Bitmap, bitmaps can be
 * rotated or saved as PNG, and CopyData copies a bundled asset to a folder. No state is kept
 * between calls.
 */
package com.alipay.android.phone.falcon.falconlooks.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.alipay.android.phone.falcon.falconlooks.falconLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fileUtil {

    /**
     * Decodes the file as GB2312 and returns one entry per line without line terminators; a
     * missing or unreadable file gives an empty list, never null.
     */
    private static List readLine(String fileName) {
        List<String> list=new ArrayList<String>();
        InputStream is=null;
        try
        {
            File file = new File(fileName);
            is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"GB2312"));
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                list.add(line);
            }
        }
        catch(Exception e)
        {
            Log.i("falconfile","readlineerror");
            // on error no partially read lines are returned
            list=new ArrayList<String>();
        }
        finally {
            try{
                if(is!=null)
                    is.close();
            }
            catch (Exception e){
                falconLog.i("is close error");
            }
        }
        return list;
    }


    /**
     * Expects a top-level object with an "itemList" array and returns its elements in order;
     * malformed text, a missing "itemList" or a non-object element makes it return null instead of
     * a partial list.
     */
    public static ArrayList stringToJsonArray(String jsonstring) {
        ArrayList<JSONObject> DisplayFeatureArray = new ArrayList<JSONObject>();

        JSONArray configarray = new JSONArray();
        try {

            JSONObject config = new JSONObject(jsonstring);

            JSONObject subjson=new JSONObject();
            configarray = config.getJSONArray("itemList");

            for (int i = 0; i < configarray.length(); i++) {
                subjson = configarray.getJSONObject(i);
                DisplayFeatureArray.add(subjson);
            }

        } catch (JSONException e) {
            DisplayFeatureArray=null;
        }
        return DisplayFeatureArray;
    }


    public static ArrayList getArrayFromConfigfile(String filename) {

        // Lines are joined with a space so a JSON document split across lines parses as one
        // string; an empty or unreadable file leaves nothing to parse, so the caller gets null.
        StringBuffer sb=new StringBuffer();
        List list = readLine(filename);
        for(int i=0;i<list.size();i++){
            sb.append((String)list.get(i)).append(" ");
        }
        return stringToJsonArray(sb.toString());
    }

    public static boolean fileIsExists(String strFile)
    {
        // Any exception while checking is swallowed and reported as false; a directory at that
        // path also counts as existing.
        boolean ret=false;
        try
        {
            File f=new File(strFile);
            if(f.exists())
            {
                ret=true;
            }
        }
        catch (Exception e)
        {

        }
        return ret;
    }

    //Drawable转换成Bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Renders at the drawable's intrinsic size; drawables without one report -1, which
        // Bitmap.createBitmap rejects with an exception.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    //直接使用整型的高效方法实现YUV转RGB
    public static Bitmap IntCalrawByteArray2RGBABitmaprgba(byte[] data,
                                                           int width, int height) {
        // Expects width*height luma bytes followed by interleaved chroma pairs, one pair per 2x2
        // pixel block, so data needs at least width*height*3/2 bytes.
        int frameSize = width * height;
        int[] rgba = new int[frameSize];

        for (int i = 0; i < height; i++)
            for (int j = 0; j < width; j++) {
                int y = (0xff & ((int) data[i * width + j]));
                // Chroma row i>>1 holds width bytes, and j&~1 picks the pair for the even column
                // at or left of j, first byte read as u and second as v; for i=3, j=5 the pair
                // starts at frameSize + width + 4.
                int u = (0xff & ((int) data[frameSize + (i >> 1) * width
                        + (j & ~1) + 0]));
                int v = (0xff & ((int) data[frameSize + (i >> 1) * width
                        + (j & ~1) + 1]));
                // Luma below 16 is raised to 16 so y-16 never goes negative.
                y = y < 16 ? 16 : y;

                // The conversion factors are fixed-point, scaled by 1024 and undone by >>10. With
                // u=v=128 only the luma term remains: y=235 gives 1192*219>>10 = 254 on each
                // channel, and y=16 gives black.
                int r = (1192 * (y - 16) >> 10) + (1634 * (v - 128) >> 10);
                int g = (1192 * (y - 16) >> 10) - (833 * (v - 128) >> 10)
                        - (400 * (u - 128) >> 10);
                int b = (1192 * (y - 16) >> 10) + (2066 * (u - 128) >> 10);

                // Clamping to 0..255 keeps a channel from spilling into its neighbour when packed.
                r = r < 0 ? 0 : (r > 255 ? 255 : r);
                g = g < 0 ? 0 : (g > 255 ? 255 : g);
                b = b < 0 ? 0 : (b > 255 ? 255 : b);

                // Adding 0xff000000 sets full alpha; the channel fields do not overlap, so the sum
                // equals a bitwise OR.
                rgba[i * width + j] = 0xff000000 + (r << 16) + (g << 8) + b;
            }

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(rgba, 0, width, 0, 0, width, height);
        return bmp;
    }

    //将图像保存到文件中
    public static void saveBitmp(Bitmap bmp, String picName ) {
        //指定我们想要存储文件的地址
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picName);
        } catch (FileNotFoundException e) {
            falconLog.e(e.getLocalizedMessage() );
        }


        //压缩指定格式,写入流中,画质的话越高就越好,但是会越耗资源
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        // The stream is closed here after compress; PNG is lossless, so the quality value 100 does
        // not change the output.
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            falconLog.e(e.getMessage());
        }

    }


    //图像的旋转；
    public static Bitmap rotateBmp(Bitmap bitmap,int rotateDegree) {
        // Rotation is about the origin, but createBitmap with a matrix offsets the result to fit
        // its bounds, so 90 degrees on a 400x300 bitmap gives 300x400; true turns on filtering.
        Matrix m = new Matrix();
        m.reset();
        m.postRotate(rotateDegree);
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
    }
    public static void CopyData(String rcName,String desPath) throws IOException {
        // Reads the asset from the named bundle's resources and writes it to desPath/rcName,
        // replacing any existing file; failures propagate as IOException.
        Resources resources=LauncherApplicationAgent.getInstance().getBundleContext()
                .getResourcesByBundle("android-phone-mobilecommon-falconlooks");
        File file_dat = new File(desPath+"/"+rcName);
        InputStream ins = resources.getAssets().open(rcName);
        FileOutputStream fos = new FileOutputStream(file_dat);
        byte[] buffer = new byte[8192];   //这里可以自己修改
        int count = 0;
        while ((count = ins.read(buffer)) > 0) {
            fos.write(buffer, 0, count);
        }
        fos.close();
        ins.close();
    }

    static public int mParseInt(String str)
    {
        falconLog.d("falconmParseIntstr:"+str);
        // Returns -1 for null or non-numeric text and also for the text "-1", so callers cannot
        // tell these apart.
        int rst=-1;
        if(str!=null)
        {
            try
            {
                rst=Integer.parseInt(str);
            }
            catch (Exception e)
            {
            }
        }
        return rst;
    }

    public static boolean isAvailable(String materialPath) {
            try
            {
                falconLog.d("isAvailable materialPath:"+materialPath);
                // materialPath is joined without a separator, so it must end with '/'. Every item
                // must pass: a missing key or wrong type throws and gives false, as does an empty
                // or unparsable file.
                ArrayList arrayList = fileUtil.getArrayFromConfigfile(materialPath+"FalconPara.txt");
                if(arrayList!=null && arrayList.size()>0)
                {
                    ArrayList<ConfigParam> configArrayList=new ArrayList<ConfigParam>();
                    try
                    {
                        for (int i = 0; i < arrayList.size(); i++) {
                            JSONObject obj = (JSONObject) arrayList.get(i);
                            ConfigParam configParam = new ConfigParam();

                            configParam.folderName = obj.getString(Configkey.folderName);
                            configParam.frameDuration = obj.getInt(Configkey.frameDuration);
                            configParam.frames = obj.getInt(Configkey.frames);
                            configParam.height = obj.getInt(Configkey.height);
                            configParam.looping = obj.getInt(Configkey.looping);
                            configParam.triggerType = obj.getInt(Configkey.triggerType);
                            configParam.type = obj.getString(Configkey.type);
                            configParam.width = obj.getInt(Configkey.width);
                            configParam.alignAudio = obj.getInt(Configkey.alignAudio);

                            configParam.scaleWidth = obj.getInt(Configkey.scaleWidth);
                            configParam.scaleHeight = obj.getInt(Configkey.scaleHeight);
                            configParam.alignX=obj.getInt(Configkey.alignX);
                            configParam.alignY=obj.getInt(Configkey.alignY);

                            configParam.facePoint=obj.getString(Configkey.facePoint);
                            String[] spoint=configParam.facePoint.split(",");
                            // facePoint must hold exactly 36 comma-separated integers, none equal
                            // to -1, since mParseInt uses -1 for failure.
                            if(spoint.length!=36)
                            {
                                falconLog.e("sucai:point not 36");
                                return  false;
                            }
                            for (int index = 0; index < spoint.length; index++) {
                                if (mParseInt(spoint[index]) == -1) {
                                    falconLog.e("sucai:point not int");
                                    return  false;
                                }
                            }

                            configArrayList.add(configParam);

                            // Frame files are numbered from 0 with three digits: folderName "hat"
                            // with 3 frames needs hat/hat_000.png to hat/hat_002.png under
                            // materialPath.
                            for (int j = 0; j < configParam.frames; j++) {
                                String fileName =String.format(configParam.folderName+"_%03d.png",j);
                                String filepath = materialPath + configParam.folderName + "/"+fileName;
                                if(fileIsExists(filepath)==false)
                                {
                                    falconLog.e("sucai: not exist:"+filepath);
                                    return  false;
                                }
                            }
                            falconLog.d("sucai:avilable");
                        }
                        return  true;
                    }
                    catch (Exception e)
                    {
                        falconLog.e("sucai：param.txt 字段错误");
                        return false;
                    }
                }
                else {
                    falconLog.i("isAvailable arrayList==null");
                }
                return false;
            }
            catch (Exception e)
            {
                return false;
            }
        }

}
