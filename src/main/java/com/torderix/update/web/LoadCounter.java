/*
 * Counts load failures for one version. WebExecutor keeps one counter per VersionPojo in a map and
 * retries a failed load until the count reaches the threshold.
 */
package com.torderix.update.web;

import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.update.version.VersionPojo;

import java.util.Map;

class LoadCounter {
    private int count = 0;
    private int threshold = 1;

    public LoadCounter() {}

    /**
     * 静态“复合方法”
     */
    public static LoadCounter getOrCreate(Map<VersionPojo, LoadCounter> map
            , VersionPojo v){
        LoadCounter loadCount;
        if (!ObjectUtils.allNotNull(map, v)){
            loadCount = null;
        } else {
            loadCount = map.get(v);
            if (ObjectUtils.isNull(loadCount)) {
                loadCount = new LoadCounter();
                map.put(v, loadCount);
            }
        }
        return loadCount;
    }

    public void increment(){
        this.count ++;
    }

    /**
     * With threshold 1, the first increment already reaches it.
     */
    public boolean isThresholdReached(){
        return threshold <= count;
    }


}
