package co.uk.lorvovex.appmegapro.util;

import android.content.Context;

import co.uk.lorvovex.appmegapro.model.AppConfig;

import com.google.gson.Gson;

/**
 * Keeps the panel config as JSON in the app's settings, so that every screen reads the same ads
 * and flags.
 */
public class AdSettingsLoader {
    private static final String KEY = "app_config";

    public static void save(Context context, AppConfig config) {
        ConnectivityUtils.saveSetting(context, KEY, new Gson().toJson(config));
    }

    /**
     * Null when no config was saved.
     */
    public static AppConfig load(Context context) {
        return new Gson().fromJson(ConnectivityUtils.getSettings(context).getString(KEY, null), AppConfig.class);
    }
}
