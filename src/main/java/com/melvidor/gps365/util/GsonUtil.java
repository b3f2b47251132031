/*
 * Converts between Java objects and JSON text with Gson, mostly through one shared instance.
 * Helpers given a Class build concrete target types, while the generic map helpers rely on an
 * erased type variable and so receive Gson's default value types.
 */
package com.melvidor.gps365.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {
    /**
     * Shared by every helper except jsonToList, which creates its own Gson.
     */
    private static Gson gson = new Gson();

    private GsonUtil() {
    }

    /**
     * 直接调用GsonString获得Gson字符串
     */
    public static String GsonString(Object object) {
        // Returns null only if gson is null; a null object serialises to the text "null".
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * 直接调用GsonToBean方法 传入Json字符串 和 实体类的类名 获得实体类对象
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    public static <T> List<T> GsonToList(String gsonString, Class<T> c) {
        List<T> list = null;
        if (gson != null) {
            // The list type is built from c at runtime, so elements come back as c.
            list = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, c).getType());
        }
        return list;
    }

    @SuppressWarnings("deprecation")
	public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        // The input must parse to a JSON array, otherwise getAsJsonArray throws; each element is
        // converted to clazz separately, and "[]" yields an empty list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, clazz));
        }
        return list;
    }
    

    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            // T is erased at runtime, so Gson fills the maps with its default types: [{"a":1}]
            // yields a map where a holds the Double 1.0.
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    /*
    解析成Map

     */
    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            // The same erasure applies: nested objects come back as maps and numbers as Double.
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }

        return map;
    }



}
