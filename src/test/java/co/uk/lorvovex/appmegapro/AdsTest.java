/*
 * Checks that the picker and both main screens fall back to the config's second ad network when
 * the first fails, and that they try the fallback only once. The config names ADMOB and STARTAPP
 * as primaries with empty ids and FACEBOOK and APPNEXT as fallbacks. It is saved before any screen
 * is built, so each screen built in the loop reads it.
 */
package co.uk.lorvovex.appmegapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.lorvovex.appmegapro.ads.AdProvider;
import co.uk.lorvovex.appmegapro.ads.AdProviderListener;
import co.uk.lorvovex.appmegapro.ads.AppnextProvider;
import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Banners and interstitials of the picker and both main screens, chosen by the saved config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Each screen keeps its latest ad provider in its own field, adLoader on the daily screen and
     * adProvider on the other two, so the cast follows the screen's class; any other Activity
     * would be cast to SelectVideoSiteActivity and throw ClassCastException.
     */
    private static AdProvider lastProvider(Activity screen) {
        return screen instanceof MainDailyActivity ? ((MainDailyActivity) screen).adLoader
                : screen instanceof MainVimeoActivity ? ((MainVimeoActivity) screen).adProvider
                : ((SelectVideoSiteActivity) screen).adProvider;
    }

    @Test
    public void failedAdsLoadTheirFallbackOnce() {
        AppConfig config = new AppConfig();
        config.setShowOnlyOffline("n");
        config.setBannerType("ADMOB");
        // The empty primary ids are expected to fail, which is what leads the assertions below to
        // find the FACEBOOK banner and the APPNEXT interstitial.
        config.setBannerId("");
        config.setOnFailedBannerType("FACEBOOK");
        config.setOnFailedBannerId("facebook-banner");
        config.setInterstitialType("STARTAPP");
        config.setInterstitialId("");
        config.setOnFailedInterstitialType("APPNEXT");
        config.setOnFailedInterstitialId("appnext-interstitial");
        AdSettingsLoader.save(RuntimeEnvironment.getApplication(), config);

        for (Class<? extends Activity> type : Arrays.asList(SelectVideoSiteActivity.class, MainDailyActivity.class,
                MainVimeoActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            ViewGroup ad = (ViewGroup) screen.findViewById(R.id.ad);
            // The ad container must end with two children, and the second must be the Facebook
            // banner, whose text reads "Facebook".
            assertEquals(type.getName(), 2, ad.getChildCount());
            assertTrue(ad.getChildAt(1) instanceof com.facebook.ads.AdView);
            assertEquals("Facebook", ((TextView) ad.getChildAt(1)).getText().toString());
            AdProvider fallback = lastProvider(screen);
            assertTrue(type.getName(), fallback instanceof AppnextProvider);

            // A second failure of either kind, as the fallback's SDK would report it, loads nothing.
            ((AdProviderListener) screen).onBannerFailed();
            ((AdProviderListener) screen).onInterstitialFailed();
            // Idling the main looper runs whatever the two failure callbacks posted before the
            // child count is checked again; assertSame then proves that no new interstitial
            // provider replaced the fallback.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, ad.getChildCount());
            assertSame(type.getName(), fallback, lastProvider(screen));
        }
    }
}
