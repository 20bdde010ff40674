/* Stand-in for the multimedia module's configuration: the common item is read (as JSON) from the
 * framework's ConfigService under "APMULTIMEDIA_COMMON_CONFIG"; without it the defaults stand
 * (local smart crop on, the other switches off). */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.config;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public class ConfigManager {
    static final String COMMON_CONFIG = "APMULTIMEDIA_COMMON_CONFIG";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public CommonConfigItem getCommonConfigItem() {
        try {
            ConfigService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName());
            String text = service == null ? null : service.getConfig(COMMON_CONFIG);
            CommonConfigItem item = text == null ? null : JSON.parseObject(text, CommonConfigItem.class);
            return item != null ? item : new CommonConfigItem();
        } catch (RuntimeException e) {
            return new CommonConfigItem();
        }
    }

    public boolean supportLocalSmartCrop() {
        return getCommonConfigItem().localSmartCrop == 1;
    }

    public static class CommonConfigItem {
        public int localSmartCrop = 1;
        public int fixSmartCropMode;
        public ImageProcessorConf imageProcessorConf = new ImageProcessorConf();
        public DjangoConf djangoConf = new DjangoConf();
    }

    public static class ImageProcessorConf {
        public int systemCropNew;
    }

    public static class DjangoConf {
        public int enableCalcScaleSize;
    }
}
