/*
 * Lets the user choose which video site screen to open from a radio group, stores the choice, then
 * starts MainVimeoActivity or MainDailyActivity and finishes itself. While the choice is pending
 * it shows a banner and loads an interstitial from the AppConfig loaded in onCreate. The failure
 * callbacks give each ad kind one fallback network.
 */
package co.uk.lorvovex.appmegapro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import co.uk.lorvovex.appmegapro.ads.AdMobProvider;
import co.uk.lorvovex.appmegapro.ads.AdProvider;
import co.uk.lorvovex.appmegapro.ads.AdProviderListener;
import co.uk.lorvovex.appmegapro.ads.AppnextProvider;
import co.uk.lorvovex.appmegapro.ads.FacebookProvider;
import co.uk.lorvovex.appmegapro.ads.StartAppProvider;
import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;
import co.uk.lorvovex.appmegapro.util.ConnectivityUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class SelectVideoSiteActivity extends AppCompatActivity implements AdProviderListener {

    private AppConfig settings;

    private RadioGroup serverGroup;
    private RadioButton selectedServer;
    protected RelativeLayout adContainer;

    /**
     * Each flag allows a single fallback attempt and is cleared after the first failure of that ad
     * kind.
     */
    private boolean bannerPending, interstitialPending;

    protected AdProvider adProvider;

    public SelectVideoSiteActivity() {
        bannerPending = true;
        interstitialPending = true;
    }

    /**
     * Finishing removes the chooser from the back stack, so pressing back on the site screen does
     * not return here.
     */
    private void openVimeoServer() {
        Intent mIntent = new Intent(getApplicationContext(), MainVimeoActivity.class);
        startActivity(mIntent);
        finish();
    }

    private void openDailyServer() {
        Intent mIntent = new Intent(getApplicationContext(), MainDailyActivity.class);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void onBannerFailed() {
        if (bannerPending) {
            // Relies on settings having been loaded in onCreate. The fallback banner goes into the
            // same adContainer.
            showAdBanner(settings.getOnFailedBannerType(), settings.getOnFailedBannerId());
        }
        bannerPending = false;
    }

    /**
     * Recognises the same four network names as MainVimeoActivity. An unrecognised name loads
     * nothing and leaves adProvider unchanged.
     */
    protected void loadAdNetwork(String networkName, String interstitialId) {
        switch (networkName) {
            case "ADMOB":
                adProvider = new AdMobProvider();
                adProvider.listener = this;
                adProvider.loadInterstitial(this, interstitialId);
                break;
            case "APPNEXT":
                adProvider = new AppnextProvider();
                adProvider.listener = this;
                adProvider.loadInterstitial(this, interstitialId);
                break;
            case "STARTAPP":
                adProvider = new StartAppProvider();
                adProvider.listener = this;
                adProvider.loadInterstitial(this, interstitialId);
                break;
            case "FACEBOOK":
                adProvider = new FacebookProvider();
                adProvider.listener = this;
                adProvider.loadInterstitial(this, interstitialId);
                break;
        }
    }

    @Override
    public void onInterstitialFailed() {
        if (interstitialPending) {
            loadAdNetwork(settings.getOnFailedInterstitialType(), settings.getOnFailedInterstitialId());
        }
        interstitialPending = false;
    }

    /**
     * There is no APPNEXT banner case, and unmatched names add nothing to adContainer.
     */
    protected void showAdBanner(String networkName, String bannerId) {
        switch (networkName) {
            case "ADMOB":
                adProvider = new AdMobProvider();
                adProvider.listener = this;
                AdView adView = (AdView) adProvider.createBanner(this, bannerId);
                AdRequest adRequest = new AdRequest.Builder()
                        // Test AdMob device
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
                break;
            case "STARTAPP":
                adProvider = new StartAppProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createBanner(this, bannerId));
                break;
            case "FACEBOOK":
                adProvider = new FacebookProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createBanner(this, bannerId));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_site);
        adContainer = (RelativeLayout) findViewById(R.id.ad);
        // The click listener is attached before settings load, which is fine because it never
        // reads settings.
        setupServerButton();
        // A null result skips both ad requests.
        settings  = AdSettingsLoader.load(getApplicationContext());
        if (settings != null) {
            showAdBanner(settings.getBannerType(), settings.getBannerId());
            loadAdNetwork(settings.getInterstitialType(), settings.getInterstitialId());
        }
    }

    public void setupServerButton() {
        serverGroup = (RadioGroup) findViewById(R.id.radioSex);
        Button btnDisplay = (Button) findViewById(R.id.buttonOk);
        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // get selected radio button from radioGroup
                int selectedId = serverGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                selectedServer = (RadioButton) findViewById(selectedId);

                // Save server
                ConnectivityUtils.saveSetting(SelectVideoSiteActivity.this, "app_server",
                        selectedServer.getText().toString());

                // Dispatch uses the button's label text, so the labels must match exactly. A label
                // outside these three is still saved but opens nothing.
                switch (selectedServer.getText().toString()) {
                    case "Server 1":
                        openVimeoServer();
                        break;
                    case "Server 2":
                        openDailyServer();
                        break;
                    case "Random Server":
                        // nextInt(2) returns 0 or 1 with equal chance, so each site is picked half
                        // the time.
                        int rand = new Random().nextInt(2);
                        if (rand == 0) {
                            openVimeoServer();
                        }
                        else {
                            openDailyServer();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
