package com.velmevan.jiongjia.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers.
 */
public class JsonUtils {

    /**
     * Parses a JSON array of strings, e.g. the image URLs of a goods item. Empty or unreadable
     * text gives an empty list.
     */
    public static List<String> toArray(String json) {
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (JsonParseException | IllegalStateException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<String>() : list;
    }
}
