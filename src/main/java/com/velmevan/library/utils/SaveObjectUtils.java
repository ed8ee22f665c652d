/*
 * Serializes objects to JSON with Gson, keeps them as strings in a named private preferences file,
 * and parses them back into a given class on read.
 */
package com.velmevan.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以 JSON 形式把对象存进 SharedPreferences
 */
public class SaveObjectUtils {
    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public SaveObjectUtils(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setObject(String key, Object object) {
        // The whole object is replaced on each save; there is no merging with an earlier value.
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            // A missing key gives null instead of being parsed.
            return null;
        }
        return gson.fromJson(json, clazz);
    }
}
