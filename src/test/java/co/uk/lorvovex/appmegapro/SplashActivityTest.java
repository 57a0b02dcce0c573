/*
 * Starts the app from its launcher intent and checks what the splash saves and where it goes.
 * Offline it saves a config with showOnlyOffline "y" and opens My Videos; online it saves the stub
 * server's panel and opens the picker, but opens My Videos when no panel can be read. A panel with
 * an app package first shows a cross-promotion frame. StubServer.panel is a static path that tests
 * replace, so it is restored after each test.
 */
package co.uk.lorvovex.appmegapro;

import static co.uk.lorvovex.appmegapro.Screens.await;
import static co.uk.lorvovex.appmegapro.Screens.launch;
import static co.uk.lorvovex.appmegapro.Screens.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Captured when the test instance is created, before a test replaces StubServer.panel.
     */
    private final Path stubPanel = StubServer.panel;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restorePanel() {
        StubServer.panel = stubPanel;
    }

    @Test
    public void offlineStartSavesOfflineConfigAndOpensMyVideos() throws Exception {
        // A null active network makes ConnectivityUtils.isConnected return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch();
        assertEquals("y", AdSettingsLoader.load(app).getShowOnlyOffline());
        assertEquals(FileExplorerActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineStartSavesThePanelAndOpensThePicker() throws Exception {
        AppConfig panel = Screens.saveStubPanel();
        // Replaces the config that saveStubPanel stored, so the load below reads only what the
        // splash itself saved.
        AdSettingsLoader.save(app, null);
        Activity splash = launch();
        assertEquals(SelectVideoSiteActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
        AppConfig saved = AdSettingsLoader.load(app);
        assertEquals(panel.getUrlVimeoService(), saved.getUrlVimeoService());
        assertEquals(panel.getInitialSearch(), saved.getInitialSearch());
        assertEquals(panel.getBannerType(), saved.getBannerType());

        // With the server pointed at no-panel.json, a fresh launch must open My Videos as it does
        // offline.
        StubServer.panel = Paths.get("no-panel.json");
        assertEquals(FileExplorerActivity.class.getName(), nextActivity(launch()));
    }

    @Test
    public void crossPromotionPanelOpensTheStoreAndCloses() throws Exception {
        AppConfig panel = Screens.saveStubPanel();
        StubServer.panel = Files.createTempFile("panel", ".json");
        // Copies the panel with its empty appPackage replaced by a package name; the replace finds
        // nothing, and the frame never shows, unless the stub panel holds exactly that text.
        Files.write(StubServer.panel, new String(Files.readAllBytes(stubPanel), "UTF-8")
                .replace("\"appPackage\": \"\"", "\"appPackage\": \"com.example.player\"").getBytes("UTF-8"));
        Activity splash = launch();
        View frame = splash.findViewById(R.id.frameCross);
        // The frame becomes visible only once the panel has been fetched, so the test waits for
        // it.
        await(() -> frame.getVisibility() == View.VISIBLE);
        assertEquals(panel.getAppTitle(), ((TextView) splash.findViewById(R.id.textViewCrossTitle)).getText().toString());
        assertEquals(panel.getAppDescription(),
                ((TextView) splash.findViewById(R.id.textViewCrossDescription)).getText().toString());

        splash.findViewById(R.id.buttonCross).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.player", store.getDataString());

        // Closing the frame hides it and lets the splash go on to the picker.
        splash.findViewById(R.id.closeCrossPromotion).performClick();
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(SelectVideoSiteActivity.class.getName(), nextActivity(splash));
    }
}
