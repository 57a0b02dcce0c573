/*
 * Searches Dailymotion for videos by text, shows the hits in a grid and saves a chosen stream
 * quality as an MP4 file on external storage, while showing banner and interstitial ads. A search
 * (button or Enter) runs SearchTask, which fetches JSON with Jsoup and parses it with Gson.
 * Tapping a card stores selectedVideo, checks the storage permission and runs VideoDetailsTask,
 * whose stream URLs become buttons in a quality dialog. Each button starts a DownloadTask that
 * streams the file while driving the shared progressDialog. selectedVideo, progressDialog and
 * adLoader are shared across these steps, and each ad slot falls back to a second configured
 * network once after a failure.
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
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.uk.lorvovex.appmegapro.adapters.DailyCardAdapter;
import co.uk.lorvovex.appmegapro.ads.AdMobProvider;
import co.uk.lorvovex.appmegapro.ads.AdProvider;
import co.uk.lorvovex.appmegapro.ads.AdProviderListener;
import co.uk.lorvovex.appmegapro.ads.AppnextProvider;
import co.uk.lorvovex.appmegapro.ads.FacebookProvider;
import co.uk.lorvovex.appmegapro.ads.StartAppProvider;
import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.model.video.VideoEntry;
import co.uk.lorvovex.appmegapro.model.video.VideoSearchPage;
import co.uk.lorvovex.appmegapro.model.video.VideoStreams;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import me.drakeet.materialdialog.MaterialDialog;

import org.jsoup.Jsoup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MainDailyActivity extends AppCompatActivity implements AdProviderListener{
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private ImageView searchButton;
    private EditText searchEditText;
    private AppConfig appSettings;
    /**
     * Stays true until the first interstitial failure; onInterstitialFailed reads it so the
     * fallback interstitial is tried at most once per activity.
     */
    private boolean showInterstitialAd = true;
    private Typeface typeface;
    protected RelativeLayout adContainer;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private MaterialDialog voteDialog;
    protected AdProvider adLoader;
    /**
     * Same role as showInterstitialAd, for banners: onBannerFailed loads the fallback banner only
     * while this is still true.
     */
    private boolean showBannerAd = true;

    /**
     * Written on SearchTask's background thread and set to null when a search fails, so a failed
     * search never returns the previous page.
     */
    private VideoSearchPage videoList;
    /**
     * Set when a result card is tapped. startDownload reads it, and DownloadTask reads it again
     * when it opens the output file, so the file is named after whichever video was selected last.
     */
    private VideoEntry selectedVideo;
    private Button crossPromotionButton;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarding the change keeps the drawer toggle's icon and sizes in step with the new
        // configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /*****************
     * SEARCHING
     *****************/

    class SearchTask extends AsyncTask<String, Integer, VideoSearchPage> {
        /**
         * Runs on a background thread; strings[0] is the raw query text, and the parsed page goes
         * to onPostExecute on the UI thread.
         */
        @Override
        protected VideoSearchPage doInBackground(String... strings) {
            return searchVideos(strings);
        }

        @Override
        protected void onPostExecute(final VideoSearchPage result) {
            showSearchResults(result);
        }

        /**
         * Builds the search URL with a fixed limit of 50 results and only the fields the cards
         * need, then returns the parsed page or null on any failure.
         */
        protected VideoSearchPage searchVideos(String... strings) {
            try {

                String url = "https://api.dailymotion.com/videos?" +
                        "search=#PARAM_SEARCH#&" +
                        "limit=50&" +
                        "fields=id,title,channel,owner,thumbnail_240_url,duration";
                // The query is URL-encoded before substitution; for example "cats & dogs" becomes
                // "cats+%26+dogs", so spaces and ampersands cannot break the query string.
                url = url.replace("#PARAM_SEARCH#", URLEncoder.encode(strings[0], "UTF-8"));
                Log.d("TAG", url);
                // ignoreContentType is needed because the body is JSON rather than HTML. Jsoup
                // throws on a timeout after 10000 ms or an HTTP error status, and either case goes
                // to the catch below.
                String json = Jsoup
                        .connect(url)
                        .userAgent("Google Chrome")
                        .followRedirects(true)
                        .ignoreContentType(true)
                        .timeout(10000)
                        .execute()
                        .body();

                Gson gson = new Gson();
                // Gson maps the JSON fields onto VideoSearchPage; the result is kept in videoList
                // as well as returned.
                videoList = gson.fromJson(json, VideoSearchPage.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                // A failed search has no results, rather than the previous search's.
                videoList = null;
            }

            return videoList;
        }

        /**
         * Runs on the UI thread. A null result makes result.getList() throw, and that lands in the
         * catch, which shows the searchError toast instead of a grid.
         */
        protected void showSearchResults(final VideoSearchPage result) {
            super.onPostExecute(result);
            try {
                recyclerView.setVisibility(View.VISIBLE);
                // Each search builds a new adapter, which replaces the previous results when it is
                // set on the RecyclerView below.
                DailyCardAdapter adapter = new DailyCardAdapter(result.getList(), MainDailyActivity.this);
                adapter.notifyDataSetChanged();
                adapter.setListener(new DailyCardAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // position indexes the same list the adapter was built from, so it picks
                        // the tapped card's entry.
                        selectedVideo = result.getList().get(position);
                        requestStoragePermission();
                    }

                    @Override
                    public void onItemLongClick(int pos, View v) {

                    }
                });
                recyclerView.setAdapter(adapter);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(MainDailyActivity.this, getString(R.string.searchError), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Runtime permission checks apply from API 23 (above LOLLIPOP_MR1). On older versions the
     * permission is granted at install time, so the download starts directly. Request code 913 is
     * the one matched in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (ContextCompat.checkSelfPermission(MainDailyActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    // This is true after the user has denied once without choosing never to be
                    // asked again. The indefinite Snackbar then explains why, and only its OK
                    // action sends the request.
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.withoutPermissions), Snackbar.LENGTH_INDEFINITE)
                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityCompat.requestPermissions(MainDailyActivity.this, permissions, 913);
                                    }
                                })
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(MainDailyActivity.this, permissions, 913);
                    }
                }
            } else {
                startDownload();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A new task is created on every call because an AsyncTask instance can be executed only once.
     */
    private void startDownload() {
        new VideoDetailsTask().execute(selectedVideo);
    }

    class VideoDetailsTask extends AsyncTask<VideoEntry, Integer, VideoStreams> {
        @Override
        protected VideoStreams doInBackground(VideoEntry... videoEntries) {
            return fetchVideoDetails(videoEntries);
        }

        @Override
        protected void onPostExecute(final VideoStreams data) {
            onDetailsLoaded(data);
        }

        /**
         * The video id is inserted without encoding. On any exception this returns a newly
         * constructed VideoStreams instead of null, so onDetailsLoaded always receives an object.
         */
        protected VideoStreams fetchVideoDetails(VideoEntry... videoEntries) {
            VideoStreams streams;
            try {
                String url = "http://www.dailymotion.com/json/video/#VIDEO_ID#?fields=title,stream_h264_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_hd_url,stream_h264_hd1080_url,thumbnail_240_url,duration";
                url = url.replace("#VIDEO_ID#", videoEntries[0].getId());
                Log.d("TAG", url);
                String json = Jsoup
                        .connect(url)
                        .userAgent("Google Chrome")
                        .followRedirects(true)
                        .ignoreContentType(true)
                        .timeout(10000)
                        .execute()
                        .body();

                Gson gson = new Gson();
                streams = gson.fromJson(json, VideoStreams.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                streams = new VideoStreams();
            }

            return streams;
        }

        /**
         * Runs on the UI thread once the stream URLs are loaded.
         */
        protected void onDetailsLoaded(final VideoStreams data) {
            showQualityDialog(data);
        }
    }

    /**
     * Adds one button for each stream URL with text, in rising quality from 240p to 1080p. Any
     * exception while building the dialog, including a getter returning null so that length()
     * throws, is printed and no dialog is shown.
     */
    private void showQualityDialog(final VideoStreams data) {
        try {
            final Dialog dialog = new Dialog(MainDailyActivity.this);
            dialog.setContentView(R.layout.dialog_down_vid);
            LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.linearLayoutButtons);

            if (data.getStreamH264LdUrl().length() > 0) {
                Button btn240 = new Button(MainDailyActivity.this);
                btn240.setText("240p");
                btn240.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Each click starts a new DownloadTask for that URL; the quality dialog
                        // itself stays open.
                        final DownloadTask task240 = new DownloadTask(MainDailyActivity.this);
                        task240.execute(data.getStreamH264LdUrl());
                        // execute has already run onPreExecute and shown progressDialog.
                        // Everything here runs on the UI thread, so no cancel can arrive before
                        // this listener is set. The listener replaces any earlier one, so
                        // cancelling stops only the most recent task.
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                task240.cancel(true);
                            }
                        });
                    }
                });
                buttonLayout.addView(btn240);
            }

            // The plain H.264 stream URL is offered as 384p.
            if (data.getStreamH264Url().length() > 0) {
                Button btn384 = new Button(MainDailyActivity.this);
                btn384.setText("384p");
                btn384.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final DownloadTask task384 = new DownloadTask(MainDailyActivity.this);
                        task384.execute(data.getStreamH264Url());
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                task384.cancel(true);
                            }
                        });
                    }
                });
                buttonLayout.addView(btn384);
            }

            // The HQ stream URL is offered as 480p.
            if (data.getStreamH264HqUrl().length() > 0) {
                Button btn480 = new Button(MainDailyActivity.this);
                btn480.setText("480p");
                btn480.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final DownloadTask task480 = new DownloadTask(MainDailyActivity.this);
                        task480.execute(data.getStreamH264HqUrl());
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                task480.cancel(true);
                            }
                        });
                    }
                });
                buttonLayout.addView(btn480);
            }

            // The HD stream URL is offered as 720p.
            if (data.getStreamH264HdUrl().length() > 0) {
                Button btn720 = new Button(MainDailyActivity.this);
                btn720.setText("720p");
                btn720.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final DownloadTask task720 = new DownloadTask(MainDailyActivity.this);
                        task720.execute(data.getStreamH264HdUrl());
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                task720.cancel(true);
                            }
                        });
                    }
                });
                buttonLayout.addView(btn720);
            }

            // The HD1080 stream URL is offered as 1080p.
            if (data.getStreamH264Hd1080Url().length() > 0) {
                Button btn1080 = new Button(MainDailyActivity.this);
                btn1080.setText("1080p");
                btn1080.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final DownloadTask task1080 = new DownloadTask(MainDailyActivity.this);
                        task1080.execute(data.getStreamH264Hd1080Url());
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                task1080.cancel(true);
                            }
                        });
                    }
                });
                buttonLayout.addView(btn1080);
            }

            // The title is set and the dialog shown only after all available buttons have been
            // added.
            dialog.setTitle(getString(R.string.selectVideoQuality));
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads one URL to a file; context is used for the power service and the result toasts.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock wakeLock;

        public DownloadTask(final Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running while the screen is off. It is released in
            // onDownloadFinished or, for a cancelled task, in onCancelled.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            // The dialog stays indeterminate, as set in onCreate, until the first progress update.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return downloadVideo(params);
        }

        /**
         * Returns null on success or cancellation and an error text otherwise. For example, a 404
         * response gives "Server returned HTTP 404 Not Found" without reading any body.
         */
        protected String downloadVideo(final String... params) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // getContentLength returns -1 when the server sends no length; in that case no
                // progress is published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Videos";
                // Slashes are removed from the title so it stays one file name; for example
                // "Live/Set" becomes ".../Videos/LiveSet.mp4" under the external storage root.
                String videoPath = downloadPath + "/" + selectedVideo.getTitle().replaceAll("/", "") + ".mp4";
                File newdir = new File(downloadPath);
                // mkdirs returns false both when the folder already exists and when it cannot be
                // made. Only a log line follows; a real failure surfaces when the stream is opened
                // and is returned as an error.
                boolean success = newdir.mkdirs();
                if (!success) {
                    Log.i("Test", "This path is already exist: " + newdir.getAbsolutePath());
                }
                File outputFile = new File(videoPath);
                // createNewFile only logs when the file already exists. The FileOutputStream below
                // creates or truncates the file in any case, so an existing video with the same
                // title is overwritten.
                if (ContextCompat.checkSelfPermission(MainDailyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (!outputFile.createNewFile()) {
                        Log.i("Test", "This file is already exist: " + outputFile.getAbsolutePath());
                    }
                }

                output = new FileOutputStream(outputFile);
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // Returning here still runs the finally block, which closes both streams
                        // and disconnects.
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // The exception's text becomes the suffix of the downloadError toast.
                return e.toString();
            } finally {
                // The output is closed first so its buffered bytes are written. A failing close is
                // ignored, so it cannot replace the returned result.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // null is the success signal that onDownloadFinished checks.
            return null;
        }

        @Override
        protected void onProgressUpdate(final Integer... values) {
            onDownloadProgress(values);
        }

        /**
         * The first update switches the dialog from indeterminate to a 0–100 bar; later updates
         * only move the bar.
         */
        protected void onDownloadProgress(final Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(final String result) {
            onDownloadFinished(result);
        }

        // onPostExecute is skipped for a cancelled task, so the wake lock is released here
        @Override
        protected void onCancelled() {
            wakeLock.release();
        }

        /**
         * Runs on the UI thread after a task that was not cancelled. Every path releases the wake
         * lock and dismisses progressDialog. The interstitial and vote dialog follow only a
         * successful download when ad settings were loaded.
         */
        protected void onDownloadFinished(final String result) {
            wakeLock.release();
            if (result != null) {
                Toast.makeText(context, getString(R.string.downloadError) + result, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, getString(R.string.videoDownloaded), Toast.LENGTH_SHORT).show();
                if (appSettings != null) {
                    loadInterstitial(appSettings.getInterstitialType(), appSettings.getInterstitialId());
                    showVoteDialog();
                }
            }

            progressDialog.dismiss();
        }
    }

    private void showVoteDialog() {
        // The preference file is named after the app_name string.
        SharedPreferences settings = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        // One editor is captured by both button listeners below, and each commits its change at
        // once.
        final SharedPreferences.Editor editor  = settings.edit();
        // Both buttons store false, so the dialog does not come back after later downloads.
        if (settings.getBoolean("showAlert", true)){
            voteDialog = new MaterialDialog(MainDailyActivity.this)
                    .setTitle(getString(R.string.voteAppTitle))
                    .setMessage(getString(R.string.voteAppDescription))
                    .setNegativeButton(getString(R.string.voteAppDontShow), new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("showAlert", false);
                            editor.commit();
                            voteDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.ok_vote), new View.OnClickListener() {
                        public void onClick(View v) {
                            editor.putBoolean("showAlert", false);
                            editor.commit();

                            // The market: URI asks Android to open the store listing for this
                            // app's own package name.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(myAppLinkToMarket);
                            voteDialog.dismiss();
                        }
                    });

            voteDialog.show();

        }
    }

    @Override
    public void onBannerFailed() {
        // The first failure loads the configured fallback banner. The flag is then cleared, so a
        // failing fallback does not start another attempt.
        if(showBannerAd) {
            loadBanner(appSettings.getOnFailedBannerType(), appSettings.getOnFailedBannerId());
        }
        showBannerAd = false;
    }

    /**
     * interstitialType must not be null, because switching on a null String throws
     * NullPointerException. Unknown types load nothing. adLoader always holds the provider created
     * last.
     */
    protected void loadInterstitial(final String interstitialType, final String interstitialId) {

        // A String switch compares with equals, so matching is case-sensitive: "admob" loads
        // nothing. Every provider gets this activity as listener, which routes its failures to
        // onInterstitialFailed.
        switch (interstitialType) {
            case "ADMOB" :
                adLoader = new AdMobProvider();
                adLoader.listener = this;
                adLoader.loadInterstitial(this, interstitialId);
                break;
            case "APPNEXT":
                adLoader = new AppnextProvider();
                adLoader.listener = this;
                adLoader.loadInterstitial(this, interstitialId);

                break;
            case "STARTAPP":
                adLoader = new StartAppProvider();
                adLoader.listener = this;
                adLoader.loadInterstitial(this, interstitialId);

                break;

            case "FACEBOOK":
                adLoader = new FacebookProvider();
                adLoader.listener = this;
                adLoader.loadInterstitial(this, interstitialId);

                break;
        }
    }

    @Override
    public void onInterstitialFailed() {
        // Only the first failure in the activity's life loads the fallback interstitial. Because
        // the flag is never set back to true, later interstitial failures, such as one after a
        // download, load nothing.
        if(showInterstitialAd) {
            loadInterstitial(appSettings.getOnFailedInterstitialType(), appSettings.getOnFailedInterstitialId());
        }
        showInterstitialAd = false;
    }

    /**
     * Handles ADMOB, STARTAPP and FACEBOOK; other types, including APPNEXT, add no banner. Each
     * call adds a new view to adContainer and replaces adLoader.
     */
    protected void loadBanner(final String bannerType, final String bannerId) {
        switch (bannerType) {
            case "ADMOB" : {
                adLoader = new AdMobProvider();
                adLoader.listener = this;
                // The cast throws ClassCastException unless the provider's banner view is an
                // AdView.
                AdView adView = (AdView) adLoader.createBanner(this, bannerId);
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                // Registers a device id so AdMob treats requests from that device as test
                // requests.
                adBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequest adRequest = adBuilder.build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
                break;

            }
            case "STARTAPP": {
                adLoader = new StartAppProvider();
                adLoader.listener = this;
                adContainer.addView(adLoader.createBanner(this, bannerId));
                break;
            }
            case "FACEBOOK": {
                adLoader = new FacebookProvider();
                adLoader.listener = this;
                adContainer.addView(adLoader.createBanner(this, bannerId));

                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up views, the drawer and the toolbar, then loads the ad settings, starts ads and
        // wires the search controls. appSettings is read for the cross-promotion button before the
        // null check that guards ad loading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_daily);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later the window draws the status bar background itself, and the
            // translucent flag is cleared so its colour can be seen.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        // The grid shows 2 columns in portrait and 4 in any other orientation, decided only when
        // onCreate runs.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        else
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigationView);
        // The header view is inflated in code, and its background image is set here rather than in
        // the layout.
        View headerLayout = navigationView.inflateHeaderView(R.layout.header);
        ImageView headerImage = (ImageView) headerLayout.findViewById(R.id.ivHeaderBackground);
        headerImage.setBackgroundResource(R.drawable.background_header);

        navigationView.inflateMenu(R.menu.menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {
                // Explore opens MainVimeoActivity and finishes this activity. My videos opens
                // FileExplorerActivity and keeps this one for Back. Any other item only closes the
                // drawer.
                switch (menuItem.getItemId()) {


                    case R.id.menu_section_explore: {
                        Intent intent = new Intent(getApplicationContext(), MainVimeoActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    }
                    case R.id.menu_section_my_videos: {
                        Intent intent = new Intent(getApplicationContext(), FileExplorerActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_drawer);


        // The toggle links the toolbar's navigation button to the drawer. Opening or closing the
        // drawer invalidates the options menu so it is rebuilt.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                try { invalidateOptionsMenu(); } catch (Exception ex) {  }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                try { invalidateOptionsMenu(); } catch (Exception ex) {  }

            }
        };

        // Syncing here and again in onPostCreate makes the icon match the drawer's state,
        // including state restored after creation.
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

        // The typeface is loaded once from assets and applied to the cross-promotion button and
        // the search field below.
        typeface = Typeface.createFromAsset(getAssets(), "roboto.ttf");
        appSettings = AdSettingsLoader.load(getApplicationContext());

        searchEditText = (EditText) findViewById(R.id.editText);
        searchButton = (ImageView) findViewById(R.id.imageViewButtonSearch);
        adContainer = (RelativeLayout) findViewById(R.id.ad);

        crossPromotionButton = (Button) findViewById(R.id.buttonCrossPromotion);
        crossPromotionButton.setText(appSettings.getMessageCrossPromotion());
        crossPromotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the configured cross-promotion URL with ACTION_VIEW and finishes this
                    // activity. If that fails, for example with no handler for the URI, the error
                    // is printed and the activity stays.
                    String url = appSettings.getCrossPromotion();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        crossPromotionButton.setTypeface(typeface);
        searchEditText.setTypeface(typeface);
        // One progress dialog is shared by all downloads. Because it is cancelable, Back fires the
        // cancel listener set by the latest quality button.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);

        // Banner and interstitial load at start only when settings exist; the interstitial loads
        // again after each successful download.
        if (appSettings != null) {
            loadBanner(appSettings.getBannerType(), appSettings.getBannerId());
            loadInterstitial(appSettings.getInterstitialType(), appSettings.getInterstitialId());
        }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search uses a new task, since an AsyncTask runs only once.
                new SearchTask().execute(searchEditText.getText().toString());
            }
        });



        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter starts a search, so one press does not search
                // twice. Returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    new SearchTask().execute(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // "y" or "Y" hides both explore entries from the drawer menu.
        if (appSettings.getShowOnlyOffline().equalsIgnoreCase("y")) {
            navigationView.getMenu().findItem(R.id.menu_section_explore).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_section_explore_daily).setVisible(false);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * drawerToggle is checked because it is created in onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(drawerToggle != null) {
            drawerToggle.syncState();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 913 matches the request code sent from requestStoragePermission.
            case 913:

                try {
                    // If the request was interrupted, grantResults is empty and this index throws.
                    // The catch then shows the toast and finishes the activity.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startDownload();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.withoutPermissions), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), getString(R.string.withoutPermissions), Toast.LENGTH_LONG).show();
                    finish();
                }

            break;
        }
     }




}
