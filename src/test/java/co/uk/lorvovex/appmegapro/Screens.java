package co.uk.lorvovex.appmegapro;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * Drives the app as Android does: from the manifest's launcher, with the stub server answering.
 */
final class Screens {

    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Saves the stub server's panel as the app's config, as the splash does, and starts the server.
     */
    static AppConfig saveStubPanel() throws Exception {
        StubServer.start();
        AppConfig config = new Gson().fromJson(new String(Files.readAllBytes(StubServer.panel), "UTF-8"), AppConfig.class);
        AdSettingsLoader.save(RuntimeEnvironment.getApplication(), config);
        return config;
    }

    /**
     * Runs the main looper while background tasks work, until value gives non-null and not false.
     */
    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static String nextActivity(Activity activity) throws Exception {
        return await(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName();
    }

    static String toast() throws Exception {
        return await(ShadowToast::getTextOfLatestToast);
    }

    /**
     * The buttons of the quality dialog, once it shows.
     */
    static LinearLayout qualityButtons() throws Exception {
        return (LinearLayout) await(ShadowDialog::getLatestDialog).findViewById(R.id.linearLayoutButtons);
    }

    static List<String> labels(LinearLayout buttons) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            labels.add(((Button) buttons.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /**
     * The download of the title, in external storage's Videos folder, holds the bytes the stub serves.
     */
    static void assertSavedAsServed(String url, String title) throws Exception {
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(
                    new File(Environment.getExternalStorageDirectory(), "Videos/" + title + ".mp4").toPath()));
        }
    }
}
