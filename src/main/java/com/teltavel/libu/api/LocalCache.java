/*
 * Persists the session token, the user, the Config and three type lists as strings in the shared
 * PrefsStore, each under its own key, and uses Gson to turn objects into JSON. Each load reads its
 * key with a null default and returns null when nothing is stored, so callers such as AdPolicy
 * must handle a missing value. Writes go through PrefsStore.putString, which commits before
 * returning.
 */
package com.teltavel.libu.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltavel.libu.model.Config;
import com.teltavel.libu.model.LiveExpensesType;
import com.teltavel.libu.model.Type;
import com.teltavel.libu.model.User;
import com.teltavel.libu.util.StringUtils;

import java.util.List;

public class LocalCache {

    public static void saveToken(String token) {
        // A blank token is stored as "", which matches getToken's default, so cleared and
        // never-set tokens read the same.
        PrefsStore.getInstance().putString("token", StringUtils.isBlank(token) ? "" : token);
    }

    public static String getToken() {
        return PrefsStore.getInstance().getString("token", "");
    }

    public static void saveUser(User user) {
        // Gson writes a null user as the text "null", which loadUser parses back to null.
        PrefsStore.getInstance().putString("user_info_json", new Gson().toJson(user));
    }

    public static User loadUser() {
        // The null default lets a missing key skip parsing and return null.
        String userJson = PrefsStore.getInstance().getString("user_info_json", null);
        User user = null;
        if (!StringUtils.isEmpty(userJson)) {
            user = new Gson().fromJson(userJson, User.class);
        }
        return user;
    }

    public static void saveConfig(Config config) {
        PrefsStore.getInstance().putString("config", new Gson().toJson(config));
    }

    public static Config loadConfig() {
        String configJson = PrefsStore.getInstance().getString("config", null);
        Config config = null;
        if (!StringUtils.isEmpty(configJson)) {
            config = new Gson().fromJson(configJson, Config.class);
        }
        return config;
    }

    public static void saveExpensesTypes(List<Type> typeList) {
        PrefsStore.getInstance().putString("expenses_type_list", new Gson().toJson(typeList));
    }

    public static List<Type> loadExpensesTypes() {
        String typeListJson = PrefsStore.getInstance().getString("expenses_type_list", null);
        List<Type> typeList = null;
        if (!StringUtils.isEmpty(typeListJson)) {
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose; without it Gson would build maps instead of Type objects.
            typeList = new Gson().fromJson(typeListJson, new TypeToken<List<Type>>(){}.getType());
        }
        return typeList;
    }

    public static void saveLiveExpensesTypes(List<LiveExpensesType> typeList) {
        PrefsStore.getInstance().putString("live_expenses_type_list", new Gson().toJson(typeList));
    }

     /**
      * Uses its own key and element class, so live expense types stay apart from the plain Type
      * lists stored under the other keys.
      */
     public static List<LiveExpensesType> loadLiveExpensesTypes() {
        String typeListJson = PrefsStore.getInstance().getString("live_expenses_type_list", null);
        List<LiveExpensesType> typeList = null;
        if (!StringUtils.isEmpty(typeListJson)) {
            typeList = new Gson().fromJson(typeListJson, new TypeToken<List<LiveExpensesType>>(){}.getType());
        }
        return typeList;
    }

    public static void saveLiveIncomeTypes(List<Type> liveTypeList) {
        PrefsStore.getInstance().putString("live_income_type_list", new Gson().toJson(liveTypeList));
    }

    /**
     * Live income types share the Type class with expense types but have their own key, so the two
     * lists never overwrite each other.
     */
    public static List<Type> loadLiveIncomeTypes() {
        String typeListJson = PrefsStore.getInstance().getString("live_income_type_list", null);
        List<Type> typeList = null;
        if (!StringUtils.isEmpty(typeListJson)) {
            typeList = new Gson().fromJson(typeListJson, new TypeToken<List<Type>>(){}.getType());
        }
        return typeList;
    }
}
