/*
 * Answers whether a network is up, and reads and writes string settings in one private preference
 * file named by the app_name string, so every caller that goes through getSettings sees the same
 * values.
 */
package co.uk.lorvovex.appmegapro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.uk.lorvovex.appmegapro.R;

/**
 * Network state and the app's settings, kept in the preference file named after app_name.
 */
public class ConnectivityUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as offline here.
        return network != null && network.isConnected();
    }

    public static void saveSetting(Context context, String key, String value) {
        // commit writes synchronously, so a load right after a save, as the tests do, already sees
        // the new value.
        getSettings(context).edit().putString(key, value).commit();
    }

    static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }
}
