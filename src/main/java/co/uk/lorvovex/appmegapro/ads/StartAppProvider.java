package co.uk.lorvovex.appmegapro.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.c.a_2;
import com.startapp.android.publish.ads.c.c_2;
import com.startapp.android.publish.adsCommon.b.b_2;
import com.startapp.android.publish.adsCommon.d_2;
import com.startapp.android.publish.adsCommon.e_2;

/**
 * Startapp ads
 */
public class StartAppProvider extends AdProvider {
    /**
     * Both methods pass their id to e_2.a before building the ad.
     */
    private d_2 startAppAd;

    @Override
    public View createBanner(Activity activity, String bannerId) {
        e_2.a(activity, bannerId, true);
        a_2 banner = new a_2(activity);
        banner.setBannerListener(new c_2() {
            @Override
            public void a(View view) {

            }

            @Override
            public void b(View view) {
                // Only callback b forwards a banner failure. Callbacks a and c are left empty.
                listener.onBannerFailed();
            }

            @Override
            public void c(View view) {

            }
        });
        return banner;
    }

    @Override
    public void loadInterstitial(Activity activity, String interId) {
        e_2.a(activity, interId, true);
        startAppAd = new d_2(activity);
        // This callback reads the startAppAd field, so a later loadInterstitial call redirects it
        // to the newer instance.
        startAppAd.a(new b_2() {
            @Override
            public void a(com.startapp.android.publish.adsCommon.a_2 ad) {
                startAppAd.b();
            }

            @Override
            public void b(com.startapp.android.publish.adsCommon.a_2 ad) {
                // Callback b reports an interstitial failure to the listener, which must be
                // non-null.
                listener.onInterstitialFailed();
            }
        });
    }

}
