/*
 * Drives the navigation drawer of both main screens through the real menu and toolbar, and checks
 * the cross-promotion button, against the config that saveStubPanel saves before each test.
 * Choosing My Videos must leave the screen running, while switching to the other main screen must
 * finish it, and the offline flag must hide both explore items. Robolectric does not draw, so
 * settle finishes the drawer's slide by hand before its state is asserted.
 */
package co.uk.lorvovex.appmegapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageButton;

import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The drawer and the cross-promotion button of both main screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The stub panel as saved, kept so tests can compare the button against it or change a flag
     * and save it again.
     */
    private AppConfig config;

    @Before
    public void saveConfig() throws Exception {
        config = Screens.saveStubPanel();
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Lets the drawer's slide finish: nothing draws here, so the test scrolls it as drawing would.
     */
    private static void settle(DrawerLayout drawer) {
        // Ten steps of 100 ms give the slide one second of clock time, and computeScroll after
        // each step moves the drawer as a drawn frame would.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    /**
     * Opens the drawer, chooses the item and returns the screen that it opened. The drawer is closed
     * afterwards.
     */
    private static String choose(Activity screen, int item) {
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so the close that choosing the
        // item causes is the only slide settle has to wait for.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity removes the intent it returns, so each call to choose sees only
        // the screen that its own item started.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static int headerResId(Activity screen) {
        NavigationView navigation = (NavigationView) screen.findViewById(R.id.navigationView);
        // Compares the resource id the header background was created from, not its pixels.
        return shadowOf(navigation.getHeaderView(0).findViewById(R.id.ivHeaderBackground).getBackground()).getCreatedFromResId();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Activity daily = open(MainDailyActivity.class);
        assertEquals(R.drawable.background_header, headerResId(daily));
        assertEquals(FileExplorerActivity.class.getName(), choose(daily, R.id.menu_section_my_videos));
        // My Videos opens on top of the daily screen and keeps it, while the explore item below
        // finishes it.
        assertFalse(daily.isFinishing());
        assertEquals(MainVimeoActivity.class.getName(), choose(daily, R.id.menu_section_explore));
        assertTrue(daily.isFinishing());

        Activity vimeo = open(MainVimeoActivity.class);
        assertEquals(R.drawable.background_header, headerResId(vimeo));
        assertEquals(FileExplorerActivity.class.getName(), choose(vimeo, R.id.menu_section_my_videos));
        assertFalse(vimeo.isFinishing());
        assertEquals(MainDailyActivity.class.getName(), choose(vimeo, R.id.menu_section_explore_daily));
        assertTrue(vimeo.isFinishing());

        DrawerLayout drawer = (DrawerLayout) vimeo.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) vimeo.findViewById(R.id.appbar);
        // Clicks each ImageButton child of the toolbar; the drawer must be open afterwards, so one
        // of them toggles it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void offlineConfigHidesTheExploreItems() {
        // Changing the flag on the kept config and saving it again replaces the stored setting
        // before the screens are opened.
        config.setShowOnlyOffline("y");
        AdSettingsLoader.save(RuntimeEnvironment.getApplication(), config);
        for (Class<? extends Activity> screen : Arrays.asList(MainDailyActivity.class, MainVimeoActivity.class)) {
            Menu menu = ((NavigationView) open(screen).findViewById(R.id.navigationView)).getMenu();
            assertFalse(menu.findItem(R.id.menu_section_explore).isVisible());
            assertFalse(menu.findItem(R.id.menu_section_explore_daily).isVisible());
            assertTrue(menu.findItem(R.id.menu_section_my_videos).isVisible());
        }
    }

    @Test
    public void crossPromotionButtonOpensTheConfiguredUrl() {
        for (Class<? extends Activity> screen : Arrays.asList(MainDailyActivity.class, MainVimeoActivity.class)) {
            Activity activity = open(screen);
            Button button = (Button) activity.findViewById(R.id.buttonCrossPromotion);
            // The button shows the config's message, and a click must start a view of the config's
            // crossPromotion URL and finish the screen.
            assertEquals(config.getMessageCrossPromotion(), button.getText().toString());
            button.performClick();
            Intent promotion = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, promotion.getAction());
            assertEquals(config.getCrossPromotion(), promotion.getDataString());
            assertTrue(activity.isFinishing());
        }
    }
}
