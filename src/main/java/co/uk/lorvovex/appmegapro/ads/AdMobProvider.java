package co.uk.lorvovex.appmegapro.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;

/**
 * Failures on both ad types are forwarded to the shared listener without a null check.
 */
public class AdMobProvider extends AdProvider {
    private h interstitialAd;

    public AdMobProvider() {

    }

    @Override
    public View createBanner(Activity activity, String bannerId) {
        // banner
        e_2 adView = new e_2(activity);
        adView.setAdSize(d_2.g);
        adView.setAdUnitId(bannerId);
        adView.setAdListener(new a_2() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onBannerFailed();
            }
        });

        return adView;
    }

    /**
     * Each call replaces the interstitialAd field. The loaded callback reads that field, so a late
     * callback from an earlier call acts on the newest instance.
     */
    @Override
    public void loadInterstitial(Activity activity, String interId) {
        // interstitial
        interstitialAd = new h(activity);
        interstitialAd.a(interId);

        c_2 adRequest = new c_2.a_2().a();
        interstitialAd.a(adRequest);
        interstitialAd.a(new a_2() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onInterstitialFailed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.a();
            }
        });
    }

}
