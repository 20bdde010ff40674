/*
 * A lazily created singleton that prepares a native DRM module. On first construction it copies
 * selected config files from the "data" asset folder into the app's private directory. It then
 * passes that path, a key from DeviceInfo and the application context to native_init. The copy
 * runs before native_init, so the files are in place when native_init is called. Copy failures are
 * logged, and initialisation goes on.
 */
package com.youku.uplayer;

import android.content.Context;
import android.util.Log;

import com.youku.player.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChinaDrm
{
    private static ChinaDrm ourInstance = null;
    private Context mContext;
    private DeviceInfo mDeviceInfo;
    private String mSecurePath;

    private static String TAG = ChinaDrm.class.getSimpleName();

    /**
     * The check is not synchronized, and only the first caller's Context is kept; contexts passed
     * on later calls are ignored.
     */
    public static ChinaDrm getInstance(Context context)
    {
        if (ourInstance == null)
        {
            ourInstance = new ChinaDrm(context);
        }
        return ourInstance;
    }

    private void copyConfigFiles(Context context, String securePath)
    {
        String[] submodules = null;
        try
        {
            submodules = context.getAssets().list("data");
        }
        catch (Exception e)
        {
            Logger.e(TAG , e);
        }

        if (submodules != null)
        {
            int needCopyLen = submodules.length;
            for (int i = 0; i < needCopyLen; i++)
            {
                String fileName = submodules[i];
                // Only asset names beginning with acv.dat or cdrm_config.dat are copied, and a
                // failed asset listing leaves submodules null so nothing is copied.
                if (fileName.startsWith("acv.dat") || fileName.startsWith("cdrm_config.dat"))
                {
                    String assetFilePath = "data/" + fileName;
                    String secureFilePath = securePath  + "/" + fileName;
                    try
                    {
                        copyFile(context, assetFilePath, secureFilePath);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void copyFile(Context context, String assetFilePath, String secureFilePath) throws IOException
    {
        Log.d(TAG, "copy file " + assetFilePath + " to " + secureFilePath);

        InputStream in = null;
        FileOutputStream out = null;
        try
        {
            in = context.getAssets().open(assetFilePath);
            out = new FileOutputStream(secureFilePath);
            byte[] buffer = new byte[4096];
            int read;
            // Streams the asset in 4096-byte chunks until read returns -1, overwriting any
            // existing destination file.
            while ((read = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, read);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (in != null)
            {
                in.close();
            }
            if (out != null)
            {
                out.close();
            }
        }
    }

    private ChinaDrm(Context context)
    {
        mContext = context;
        // Builds the private data directory from the package name, e.g. /data/data/<package>/.
        mSecurePath = "/data/data/" + context.getPackageName() + "/";

        // DeviceInfo receives this instance while construction is still in progress, before the
        // config copy and native_init.
        mDeviceInfo = new DeviceInfo(this);

        copyConfigFiles(mContext, mSecurePath);
        native_init(mSecurePath, mDeviceInfo.getKey(), context.getApplicationContext());
    }

    private native int native_init(String securePath, String deviceInfo64, Context mContext);

    private native int native_shutdown();

    private native int native_startup(String host, String sessionid);
}
