/*
 * Thin static wrappers over fastjson's JSON class: they parse JSON into an object of a class or
 * generic Type, or into a typed list, and serialize an object back to a JSON string.
 */
package com.app.shanghai.metro.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil
{


    public static <T> T jsonToObject(String json, Class<T> clazz)
    {
       return  JSON.parseObject(json,clazz);
    }

    public static Object jsonToObject(String json, Type type)
    {
        return JSON.parseObject(json,type);
    }

    /**
     * 将指定的json字符串转化为指定类型的对象的列表
     *
     * @param json
     * @param clazz
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz)
    {
         return JSON.parseArray(json, clazz);
    }
    /**
     * 将对象转化为json字符串
     */
    public static String objetcToJson(Object object){
        return JSON.toJSONString(object);
    }
}
