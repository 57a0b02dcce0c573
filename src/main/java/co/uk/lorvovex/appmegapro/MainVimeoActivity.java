/*
 * Lets the user browse Vimeo search results in a WebView and download the open video as an MP4
 * into a Videos folder on external storage. The download button checks the storage permission.
 * fetchVideoConfig then builds a player-config URL from the last segment of the page URL and
 * fetches it with JsonFetchTask. deliverResult parses the JSON into videoConfig and
 * videoQualities, and showQualityDialog offers one button per quality. A chosen quality starts
 * DownloadVideoTask, which reads videoConfig for the file name and drives the shared
 * progressDialog. Around this the activity sets up a navigation drawer, a cross-promotion button,
 * and banner and interstitial ads, each with one fallback network, all read from the AppConfig
 * held in settings.
 */
package co.uk.lorvovex.appmegapro;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.uk.lorvovex.appmegapro.ads.AdMobProvider;
import co.uk.lorvovex.appmegapro.ads.AdProvider;
import co.uk.lorvovex.appmegapro.ads.AdProviderListener;
import co.uk.lorvovex.appmegapro.ads.AppnextProvider;
import co.uk.lorvovex.appmegapro.ads.FacebookProvider;
import co.uk.lorvovex.appmegapro.ads.StartAppProvider;
import co.uk.lorvovex.appmegapro.listeners.ConfigListener;
import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.model.config.PlayerResponse;
import co.uk.lorvovex.appmegapro.model.config.VideoQuality;
import co.uk.lorvovex.appmegapro.network.JsonFetchTask;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import me.drakeet.materialdialog.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Acts as the listener for ad-provider failures and as the ConfigListener that receives
 * JsonFetchTask results through deliverResult.
 */
public class MainVimeoActivity extends AppCompatActivity implements AdProviderListener, ConfigListener {

    private EditText editText;
    private ImageView buttonSearch;
    private ImageView buttonDownload;
    private WebView webView;
    protected RelativeLayout adContainer;
    private Button buttonCrossPromotion;
    private MaterialDialog voteDialog;
    /**
     * Kept after parsing because DownloadVideoTask reads the video title from it to name the
     * output file.
     */
    private PlayerResponse videoConfig;
    private VideoQuality[] videoQualities;
    /**
     * Each flag permits a single fallback. The first failure of that ad kind loads the configured
     * fallback network, and the flag then stays false, so later failures do nothing.
     */
    private boolean interstitialPending, bannerPending;
    /**
     * Created once in onCreate and shared by every DownloadVideoTask, which shows, updates and
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    private AppConfig settings;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private Typeface typeface;

    /**
     * Replaced by each loadAdNetwork or showAdBanner call with a recognised network name, so it
     * holds only the most recently created provider.
     */
    protected AdProvider adProvider;

    public MainVimeoActivity() {

        interstitialPending = true;
        bannerPending = true;
    }

    private void requestStoragePermissionAndDownload() {
        try {
            // Runtime permission checks apply from API 23, which comes after LOLLIPOP_MR1. On
            // older versions storage is granted at install, so the config is fetched directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                final String[] permisos = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                if (ContextCompat.checkSelfPermission(this, permisos[0]) == PackageManager.PERMISSION_GRANTED) {
                    fetchVideoConfig();
                }
                else if (shouldShowRequestPermissionRationale(permisos[0])) {
                    // Shown when the user has denied the permission before. The snackbar stays
                    // until OK is tapped, and only then is the request issued again.
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.withoutPermissions), Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
						public void onClick(View view) {
                            // Request code 913 is matched in onRequestPermissionsResult, which
                            // continues to fetchVideoConfig when the permission is granted.
                            ActivityCompat.requestPermissions(MainVimeoActivity.this, permisos, 913);
                        }
                    }).show();
                }
                else {
                    ActivityCompat.requestPermissions(this, permisos, 913);
                }
            }
            else {
                fetchVideoConfig();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the asynchronous config fetch. The result comes back through deliverResult because
     * this activity is set as the task's listener.
     */
    private void fetchVideoConfig() {
        JsonFetchTask jsonFetchTask = new JsonFetchTask(getApplicationContext());
        jsonFetchTask.listener = this;
        // The video id is the last segment of the current page URL
        String arrayUrl[] = webView.getUrl().split("/");
        // For example, a page URL ending in /123456 yields 123456. split drops trailing empty
        // strings, so a URL ending in /123456/ still yields 123456.
        String stringId = arrayUrl[arrayUrl.length - 1];
        // The service URL is a template whose #ID_VIDEO# placeholder takes the id. With the
        // default template set in onCreate, id 123456 lands between /video/ and /config.
        jsonFetchTask.execute(settings.getUrlVimeoService().replace("#ID_VIDEO#", stringId));
    }

    /**
     * Must run after deliverResult has filled videoQualities. It adds one button per entry,
     * labelled with that entry's label and bound to that entry's URL.
     */
    private void showQualityDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_down_vid);

            LinearLayout linearLayoutButtons = (LinearLayout) dialog.findViewById(R.id.linearLayoutButtons);

            // An empty array shows the dialog with no buttons. On any exception here, such as a
            // config with no qualities, no dialog appears and the select-video toast shows.
            for (final VideoQuality quality: videoQualities) {
                Button button = new Button(this);
                button.setText(quality.getLabel());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
					public void onClick(View view) {
                        // Each click starts a new task. The quality dialog is not dismissed here,
                        // so it is still there when the download ends.
                        final DownloadVideoTask downloadVideoTask = new DownloadVideoTask(MainVimeoActivity.this);
                        downloadVideoTask.execute(quality.getUrl());

                        // Each click replaces the cancel listener. Cancelling the progress dialog
                        // therefore cancels only the most recently started task.
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
							public void onCancel(DialogInterface dialogInterface) {
                                downloadVideoTask.cancel(true);
                            }
                        });
                    }
                });
                linearLayoutButtons.addView(button);
            }

            dialog.setTitle(getString(R.string.selectVideoQuality));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getString(R.string.pleaseSelectVideo), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both buttons store showAlert=false, so the prompt does not return after later downloads.
     */
    private void showVoteDialog() {
        // Preferences file named after the app_name string.
        final SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        final SharedPreferences.Editor editor =sharedPreferences.edit();
        // A missing key counts as true, so the prompt appears after each successful download until
        // one of its buttons stores false.
        boolean showDialog = sharedPreferences.getBoolean("showAlert", true);
        if (showDialog) {
            voteDialog = new MaterialDialog(this)
                    .setTitle(getString(R.string.voteAppTitle))
                    .setMessage(getString(R.string.voteAppDescription))
                    .setNegativeButton(getString(R.string.voteAppDontShow), new View.OnClickListener() {
                        @Override
					    public void onClick(View view) {
                            editor.putBoolean("showAlert", false);
                            editor.commit();
                            voteDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.ok_vote), new View.OnClickListener() {
                        @Override
					public void onClick(View view) {
                            editor.putBoolean("showAlert", false);
                            editor.commit();

                            // Opens this app's own store page through a market: URI built from the
                            // package name.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            voteDialog.dismiss();
                        }
                    });
            voteDialog.show();
        }
    }

    @Override
    public void onBannerFailed() {
        if (bannerPending) {
            // The fallback banner type and id come from settings, and showAdBanner adds the banner
            // to the same adContainer.
            showAdBanner(settings.getOnFailedBannerType(), settings.getOnFailedBannerId());
        }
        bannerPending = false;
    }

    @Override
    public void deliverResult(Object data) {
        try {
            String jsonResponse = (String) data;
            Gson gson = new Gson();
            videoConfig = gson.fromJson(jsonResponse, PlayerResponse.class);

            // Only the progressive file list is used. Its entries supply the button labels and the
            // download URLs.
            videoQualities = videoConfig.getRequest().getFiles().getProgressive();

            showQualityDialog();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getString(R.string.pleaseSelectVideo), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Creates the provider for one of four recognised names and starts loading an interstitial,
     * whose failure comes back through onInterstitialFailed. Any other name leaves adProvider
     * unchanged and loads nothing.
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
     * Handles only ADMOB, STARTAPP and FACEBOOK banners. Any other name, including APPNEXT, adds
     * no view.
     */
    protected void showAdBanner(String networkName, String bannerId) {
        switch (networkName) {
            case "ADMOB":
                adProvider = new AdMobProvider();
                adProvider.listener = this;
                // For AdMob the provider only creates the view. The ad request is built and loaded
                // here, whereas the other two networks' banners are added as returned.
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
	public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer toggle can update its indicator for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vimeo);
        // From API 21 the window draws its own status bar background instead of a translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView mNavigationView = (NavigationView) findViewById(R.id.navigationView);
        final View drawerPanel = mNavigationView.inflateHeaderView(R.layout.header);

        ImageView ivHeaderBackground = (ImageView) drawerPanel.findViewById(R.id.ivHeaderBackground);
        ivHeaderBackground.setBackgroundResource(R.drawable.background_header);

        mNavigationView.inflateMenu(R.menu.menu);
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
					public boolean onNavigationItemSelected(MenuItem menuItem) {
                        Intent mIntent;
                        switch (menuItem.getItemId()) {
                            case R.id.menu_section_my_videos:
                                mIntent = new Intent(getApplicationContext(), FileExplorerActivity.class);
                                startActivity(mIntent);
                                break;
                            case R.id.menu_section_explore_daily:
                                mIntent = new Intent(getApplicationContext(), MainDailyActivity.class);
                                startActivity(mIntent);
                                finish();
                                break;
                            default: break;
                        }
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });

        Toolbar toolbar = (Toolbar) findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        // Set a Toolbar to replace the ActionBar
        toolbar.setNavigationIcon(R.drawable.ic_drawer);

        // Ties the drawer to the toolbar's navigation button. The options menu is invalidated on
        // open and on close so that it is rebuilt for the new drawer state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
			public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                try {
                    invalidateOptionsMenu();
                } catch (Exception e) {}
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                try {
                    invalidateOptionsMenu();
                } catch (Exception e) {}
            }

        };
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

        typeface = Typeface.createFromAsset(getAssets(), "roboto.ttf");

        // May return null. The else branch below then builds a minimal config, so later code can
        // dereference settings.
        settings  = AdSettingsLoader.load(getApplicationContext());

        editText = (EditText) findViewById(R.id.editText);
        webView = (WebView) findViewById(R.id.webView);
        buttonDownload = (ImageView) findViewById(R.id.imageViewDownloadButton);
        buttonSearch = (ImageView) findViewById(R.id.imageViewButtonSearch);
        adContainer = (RelativeLayout) findViewById(R.id.ad);
        buttonCrossPromotion = (Button) findViewById(R.id.buttonCrossPromotion);

        String crossPromotionText = null;
        if (settings != null) {
            crossPromotionText = settings.getMessageCrossPromotion();
        } else {
            // The fallback config holds only a player-config URL template, the rate-app text and a
            // cross-promotion link to this app's store page.
            settings = new AppConfig();
            settings.setUrlVimeoService("http://player.vimeo.com/video/#ID_VIDEO#/config");
            crossPromotionText = getString(R.string.rate_app);
            settings.setCrossPromotion("market://details?id=" + getPackageName());
        }

        buttonCrossPromotion.setText(crossPromotionText);
        buttonCrossPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View view) {
                try {
                    String url = settings.getCrossPromotion();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    // Leaves this screen after launching the link. If launching throws, for
                    // example because no activity handles the URI, the exception is only logged
                    // and the activity stays.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        buttonCrossPromotion.setTypeface(typeface);

        editText.setTypeface(typeface);

        // Starts indeterminate, and the first progress update switches it to a 0-100 bar. It is
        // cancelable, so back or an outside tap fires the cancel listener set in
        // showQualityDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);

        // settings is non-null here after both branches above, so the configured banner and
        // interstitial are always requested.
        if (settings != null) {
            showAdBanner(settings.getBannerType(), settings.getBannerId());
            loadAdNetwork(settings.getInterstitialType(), settings.getInterstitialId());
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The first page is a popularity-sorted search for the configured initial term. The search
        // button and the Enter key load the same search with the typed text.
        webView.loadUrl("https://vimeo.com/search/sort:popularity?q=" + settings.getInitialSearch());

        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View view) {
                webView.loadUrl("https://vimeo.com/search/sort:popularity?q=" + editText.getText()
                        .toString());
            }
        });

        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View view) {
                // Starts the download chain: permission, then config fetch, then quality dialog.
                requestStoragePermissionAndDownload();
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter runs the same search as the button and is consumed only on key down.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    webView.loadUrl("https://vimeo.com/search/sort:popularity?q=" + editText.getText()
                            .toString());
                    return true;
                }
                return false;
            }
        });

        // When showOnlyOffline is y, in any case, both explore entries are hidden from the drawer
        // while My videos stays.
        if (settings.getShowOnlyOffline().equalsIgnoreCase("y")) {
            MenuItem menuItemExplore = mNavigationView.getMenu().findItem(R.id.menu_section_explore);
            menuItemExplore.setVisible(false);
            MenuItem menuItemExploreDaily = mNavigationView.getMenu().findItem(R.id.menu_section_explore_daily);
            menuItemExploreDaily.setVisible(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced again after restoration, so the indicator matches a drawer state restored from
        // savedInstanceState.
        if(drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 913: {
                try {
                    // An empty grantResults, as when the request is interrupted, throws here. The
                    // catch then shows the toast and finishes the activity.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fetchVideoConfig();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.withoutPermissions), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.withoutPermissions), Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Background Async Task to download file
     * */
    class DownloadVideoTask extends AsyncTask<String, Integer, String> {

        private PowerManager.WakeLock wakeLock;
        private Context context;

        public DownloadVideoTask(Context context) {
            this.context = context;
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A partial wake lock keeps the CPU running while the screen is off. It is released in
            // onDownloadFinished, or in onCancelled when the download is cancelled.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();

            // onPreExecute runs on the UI thread before doInBackground starts, so the dialog is
            // visible for the whole download.
            progressDialog.show();
        }

        /**
         * Downloading file in background thread
         * */
        protected String downloadFile(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // Only the first URL is used.
                URL url = new URL(f_url[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Any status other than 200 ends the task with this message instead of writing a
                // file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // This is -1 when the server sends no length. Then no progress is published and
                // the dialog stays indeterminate.
                int fileLength = connection.getContentLength();

                input = connection.getInputStream();

                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Videos";
                // Slashes are stripped so the title cannot add directories: a title a/b becomes
                // ab.mp4. An existing file of that name is overwritten by the stream opened below.
                String fileName = path + "/" + videoConfig.getVideo().getTitle()
                        .replaceAll("/", "") + ".mp4";

                File folder = new File(path);

                // mkdirs returns false when the folder already exists, and that case is only
                // logged.
                if (!folder.mkdirs()){
                    Log.i("Test", "This path is already exist: " + folder.getAbsolutePath());
                }

                File f = new File(fileName);
                if (ContextCompat.checkSelfPermission(MainVimeoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    if (!f.createNewFile()) {
                        Log.i("Test", "This file is already exist: " + f.getAbsolutePath());
                    }
                }

                output = new FileOutputStream(f);

                // total is a long, so total * 100 does not overflow for files larger than about 21
                // MB. For example, 2048 of 8192 bytes gives 25.
                byte data[] = new byte[4096];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Checked between reads. Returning null for a cancelled task leads to
                    // onCancelled, not onDownloadFinished.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0) publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, such as an IO failure, becomes the error text appended to the
                // toast.
                return e.toString();
            } finally {
                // Streams are closed and the connection dropped on every path, including the early
                // returns.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }

                if (connection != null) connection.disconnect();
            }
            return null;
        }

        /**
         * Updating progress bar
         * */
		protected void onDownloadProgress(Integer ...progress) {
            super.onProgressUpdate(progress);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        protected void onDownloadFinished(String result) {
            // Balances the acquire in onPreExecute.
            wakeLock.release();
            // dismiss the dialog after the file was downloaded
            if(result != null) {
                Toast.makeText(context, getString(R.string.downloadError) + result, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, getString(R.string.videoDownloaded), Toast.LENGTH_SHORT).show();
                if (settings != null) {
                    loadAdNetwork(settings.getInterstitialType(), settings.getInterstitialId());
                    showVoteDialog();
                }
            }

            progressDialog.dismiss();
        }

        @Override
		protected String doInBackground(String ...urls) {
            // Runs on a worker thread, and only the network and file work happens here.
            return downloadFile(urls);
        }

        @Override
		protected void onPostExecute(String result) {
            onDownloadFinished(result);
        }

        @Override
		protected void onProgressUpdate(Integer ...values) {
            onDownloadProgress(values);
        }

        // onPostExecute is skipped for a cancelled task, so the wake lock is released here
        @Override
        protected void onCancelled() {
            wakeLock.release();
        }
    }

}
