/*
 * Wraps a single SecurityStore in static helpers that store, update, read and remove String or
 * byte[] values by key. Every method obtains the store through getStore, which builds it on first
 * use. Storage methods return the store's status code as-is, or their own sentinel when the input
 * is rejected.
 */
package com.torderix.a.a.storage;

import android.content.Context;
import android.text.TextUtils;

import com.netease.mobsecurity.interfacejni.SecurityStore;

/**
 *  使用 SecurityStore 加密存储
 */
public class SecureStorage {
    /**
     * Built from the first non-null context passed in and reused for all later calls, whatever
     * context those calls supply.
     */
    private static SecurityStore store;

    /**
     * Returns -1 when the context is null, because then no store is available.
     */
    public static int remove(Context context, String key){
        int result  = -1;
        if(getStore(context) != null){
            result = getStore(context).removeString(key);
        }

        return result;
    }

    /**
     * 保存数据，已存在时改为更新
     * @return   -2 参数错误
     *           其它 存储结果
     */
    public static int put(Context context, String key,Object data){
        int result  = -2;

        // A null context, an empty or null key, or null data returns -2 before the store is
        // touched.
        if(context == null || getStore(context) == null || TextUtils.isEmpty(key) || data == null){
            return result;
        }

        if(data instanceof  String ){
            result = getStore(context).putString(key ,data.toString());
            // A put status of 1 makes the call fall through to update with the same data, and
            // update's status replaces the put result.
            if(result == 1){
                result = update(context,key,data);
            }
        }else if(data instanceof byte[]){
            result = getStore(context).putByteArray(key ,(byte[])data);
            if(result == 1){
                result = update(context,key,data);
            }
        }



        // Data that is neither a String nor a byte[] is never stored and keeps the value -2.
        return result;
    }

    private static SecurityStore getStore(Context context) {
        if(context == null) return null;
        // Lazy creation: once store is set, later calls reuse it and the context argument is used
        // only for the null check.
        if(store == null){
            store = new SecurityStore(context);
        }
        return store;
    }

    /**
     *  更新重要数据
     * @return   -2 参数错误
     *           其它 存储结果
     */

    public static int update(Context context, String key,Object data){
        int result  = -2;

        if(context == null || getStore(context) == null || TextUtils.isEmpty(key) || data == null){
            return result;
        }
        if(data instanceof  String ){
            result = getStore(context).updateString(key ,data.toString());
        }else if(data instanceof byte[]){
            result = getStore(context).updateByteArray(key ,(byte[])data);
        }

        return result;
    }

    /**
     * Returns null for a null context or an empty key, and otherwise returns whatever the store
     * gives back for the key.
     */
    public static  String getString5(Context context, String key){
        String  results = null;
        if(context == null || TextUtils.isEmpty(key)){
            return results;
        }
        if(getStore(context) != null){
            results =  getStore(context).getString(key);
        }


        return  results;
    }
}
