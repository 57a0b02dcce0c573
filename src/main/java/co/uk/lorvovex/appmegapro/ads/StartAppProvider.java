package co.uk.lorvovex.appmegapro.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Startapp ads
 */
public class StartAppProvider extends AdProvider {
    /**
     * Both methods pass their id to StartAppSDK.init before building the ad.
     */
    private StartAppAd startAppAd;

    @Override
    public View createBanner(Activity activity, String bannerId) {
        StartAppSDK.init(activity, bannerId, true);
        Banner banner = new Banner(activity);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // Only onFailedToReceiveAd forwards a banner failure. The other callbacks are left empty.
                listener.onBannerFailed();
            }

            @Override
            public void onClick(View view) {

            }
        });
        return banner;
    }

    @Override
    public void loadInterstitial(Activity activity, String interId) {
        StartAppSDK.init(activity, interId, true);
        final StartAppAd loadingAd = new StartAppAd(activity);
        startAppAd = loadingAd;
        // This callback shows the ad that it loaded, even after a later loadInterstitial call.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadingAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // onFailedToReceiveAd reports an interstitial failure to the listener, which must be
                // non-null.
                listener.onInterstitialFailed();
            }
        });
    }

}
