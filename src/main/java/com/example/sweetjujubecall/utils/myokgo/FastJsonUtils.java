/*
 * Thin helpers over fastjson for reading the server's response envelope: each call parses the
 * whole text again and pulls one key with getString, and the model and list helpers re-parse that
 * key's text into a class or List. OkGoUtils checks isJSon first and then getResult before handing
 * a body on.
 */
package com.example.sweetjujubecall.utils.myokgo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson的解析类
 */
public class FastJsonUtils {

    /**
     * Reports whether fastjson can parse the text as any JSON value; the parsed result is thrown
     * away, so callers parse the text again.
     */
    public static boolean isJSon(String result){
        try {
            JSONObject.parse(result);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 从String中解析出来json字符串中相应key的value
     *
     * @return value
     */
    public static String getValue(String jsonStr, String key) {
        return JSONObject.parseObject(jsonStr).getString(key);
    }

    /**
     * 获得服务器返回的data json
     */
    public static String getData(String jsonStr) {
        return JSONObject.parseObject(jsonStr).getString("data");
    }

    /**
     * 获得服务器返回的list json
     */
    public static String getList(String jsonStr) {
        return JSONObject.parseObject(jsonStr).getString("list");
    }

    /**
     * 获得服务器返回值（success为"true"是成功）
     */
    public static boolean getResult(String jsonStr) {
        // Only a success value whose text form is exactly "true" counts; a missing key or a value
        // of false gives false.
        return "true".equals(getValue(jsonStr, "success"));
    }

    /**
     * 获得服务器返回值（failDesc为失败的信息）
     *
     * @return 返回failDesc
     */
    public static String getErrMsg(String jsonStr) {
        return getValue(jsonStr, "failDesc");
    }

    /**
     * 从String中解析出来json字符串中相应key的value，再解析为model实体，适用于从模型中解析出的value为String类型
     *
     * @return return Model
     */

    public static <T> T getModel(String jsonStr, String key, Class<T> clazz) {
        // Works in two passes: the outer object is parsed to take the key's text, and that text is
        // then parsed into clazz.
        return JSON.parseObject(getValue(jsonStr, key), clazz);
    }

    /**
     * 从String中解析出来model实体，适用于解析出的value为String类型
     *
     * @return return Model
     */
    public static <T> T getModel(String jsonStr, Class<T> clazz) {
        return JSONObject.parseObject(jsonStr, clazz);
    }

    /**
     * 从String中解析出来json字符串中相应key的value，再解析为jsonArray，再解析为List<T>，适用于解析出的value为jsonArray
     */
    public static <T> List<T> getModelList(String jsonStr, String key, Class<T> clazz) {
        return JSONArray.parseArray(getValue(jsonStr, key), clazz);
    }


    /**
     * 从String中解析出来json字符串中相应key的value，再解析为jsonArray，再解析为List<String>，适用于解析出的value为jsonArray
     */
    public static List<String> getModelList(String jsonStr, String key) {
        return JSON.parseArray(getValue(jsonStr, key), String.class);
    }

}
