// Shared by the ad SDK stand-ins in stubs/ (AdMob, Facebook, Appnext, StartApp); no ad network is reached.
package stubs;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A load whose ad id is empty or missing fails, any other id loads. The answer is posted to the main
 * looper, never given inside the load call.
 */
public final class AdStandIn {

    public static void load(String adId, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(adId == null || adId.isEmpty() ? failed : loaded);
    }

    /**
     * A loaded banner is a plain solid bar with the network's name.
     */
    public static void showBanner(TextView banner, String network) {
        banner.setText(network);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(46, 125, 50));
        banner.setGravity(Gravity.CENTER);
    }

    /**
     * An interstitial's show only logs its network and id.
     */
    public static void showInterstitial(String network, String adId) {
        Log.i("AdStandIn", network + " interstitial shown: " + adId);
    }
}
