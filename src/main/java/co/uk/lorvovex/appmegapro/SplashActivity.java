/*
 * Runs the launch screen: it starts Vungle, then either fetches a remote JSON config or, when
 * offline, builds one locally, and finally leaves for one of two screens. When online,
 * PanelFetchTask calls back into onResult. That method parses the JSON into the shared panelConfig
 * field, saves it through AdSettingsLoader, and then either shows a cross-promotion panel or moves
 * on at once. openNextScreen reads panelConfig to choose the next activity, so the field must be
 * set before it runs. Any exception along the way still ends in openNextScreen, whose own catch
 * falls back to FileExplorerActivity.
 */
package co.uk.lorvovex.appmegapro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.network.PanelFetchTask;
import co.uk.lorvovex.appmegapro.network.ResultListener;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;
import co.uk.lorvovex.appmegapro.util.ConnectivityUtils;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.vungle.publisher.VunglePub;

public class SplashActivity extends Activity implements ResultListener {

    /**
     * Set in onResult or in the offline branch of onCreate. If execute throws before any result,
     * it is still null, openNextScreen throws on it and its catch opens the file explorer.
     */
    private AppConfig panelConfig;
    private Typeface robotoTypeface;
    final VunglePub vunglePub = VunglePub.getInstance();

    private void openNextScreen() {
        try {
            // The match ignores case, so "Y" and "y" both go to the file explorer and any other
            // value goes to site selection. A null flag throws and lands in the catch below.
            if (panelConfig.getShowOnlyOffline().equalsIgnoreCase("y")) {
                Intent intent = new Intent(getApplicationContext(), FileExplorerActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), SelectVideoSiteActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // Any failure here (null config, null flag) goes to the offline file explorer rather
            // than leaving the user on the splash screen.
            Intent intent = new Intent(getApplicationContext(), FileExplorerActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResult(Object results) {
        try {
            // This assumes the task delivers a String; anything else throws ClassCastException,
            // and the outer catch moves on to the next screen.
            String json = (String) results;
            panelConfig = new Gson().fromJson(json, AppConfig.class);
            // Runs before the null check below, so whatever Gson produced is saved even when no
            // promotion is shown.
            AdSettingsLoader.save(getApplicationContext(), panelConfig);
            // The promotion shows only for a non-null config with a non-empty package name. A null
            // package name throws, and the catch advances to the next screen.
            if (panelConfig != null && panelConfig.getAppPackage().length() > 0) {
                final LinearLayout crossFrame = (LinearLayout) findViewById(R.id.frameCross);
                final Button crossButton = (Button) findViewById(R.id.buttonCross);
                TextView crossTitle = (TextView) findViewById(R.id.textViewCrossTitle);
                TextView crossDescription = (TextView) findViewById(R.id.textViewCrossDescription);
                TextView closeButton = (TextView) findViewById(R.id.closeCrossPromotion);
                ImageView crossLogo = (ImageView) findViewById(R.id.imageViewLogoCross);
                // Picasso loads the logo asynchronously and shows the progress placeholder until
                // it arrives.
                Picasso.with(getApplicationContext()).load(panelConfig.getAppLogoUrl())
                        .placeholder(R.drawable.progress_animation)
                        .into(crossLogo);
                crossTitle.setText(panelConfig.getAppTitle());
                crossDescription.setText(panelConfig.getAppDescription());
                crossButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The market: scheme is tried first. If no app handles it,
                            // startActivity throws ActivityNotFoundException and the https Play
                            // Store link is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + panelConfig.getAppPackage());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        } catch (Exception ex) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + panelConfig.getAppPackage());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        }
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The install button does not leave this screen; only this close handler
                        // hides the panel and continues.
                        crossFrame.setVisibility(View.GONE);
                        openNextScreen();
                    }
                });
                // The frame is revealed only after every view in it has been filled.
                crossFrame.setVisibility(View.VISIBLE);
            } else {
                openNextScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openNextScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Vungle is initialised with the key from resources; onPause and onResume below forward
        // the lifecycle to it.
        vunglePub.init(this, getString(R.string.vungle));
        robotoTypeface = Typeface.createFromAsset(getAssets(), "roboto.ttf");
        if (ConnectivityUtils.isConnected(getApplicationContext())) {
            PanelFetchTask panelFetchTask = new PanelFetchTask(getApplicationContext());
            // The listener is set before execute so the result reaches onResult.
            panelFetchTask.listener = this;

            try {
                panelFetchTask.execute(getString(R.string.url_panel_json));
            } catch (Exception e) {
                // open next screen
                e.printStackTrace();
                openNextScreen();
            }
        } else {
            // open next screen
            panelConfig = new AppConfig();
            panelConfig.setShowOnlyOffline("y");
            AdSettingsLoader.save(getApplicationContext(), panelConfig);
            openNextScreen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vunglePub.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vunglePub.onResume();
    }
}
