package com.brinotia.base;

import com.google.gson.Gson;

public class JsonWrap {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T res = null;
        try {
            res = new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
