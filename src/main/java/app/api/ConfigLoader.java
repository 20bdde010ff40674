package app.api;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class ConfigLoader
{
        public static Properties loadAppConfig(Context context)
        {
            Properties p = new Properties();
            try {
                InputStream is= context.getAssets().open("appConfig");
                p.load(is);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return p;
        }

}
