/*
 * Checks the server picker: the label of the checked radio button is saved as the app_server
 * setting and decides which main screen opens. An empty AppConfig is saved first so the picker
 * finds a config when it is built.
 */
package co.uk.lorvovex.appmegapro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import co.uk.lorvovex.appmegapro.model.AppConfig;
import co.uk.lorvovex.appmegapro.util.AdSettingsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoSiteActivityTest {

    /**
     * Checks the server with the given label (none when null), taps OK and returns the class name of
     * the screen that opened.
     */
    private String choose(String label) {
        Activity picker = Robolectric.buildActivity(SelectVideoSiteActivity.class).setup().get();
        RadioGroup group = (RadioGroup) picker.findViewById(R.id.radioSex);
        // With a null label the loop never runs and the layout's default checked button stays,
        // which must open the Vimeo screen.
        for (int i = 0; label != null && i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.setChecked(true);
            }
        }
        picker.findViewById(R.id.buttonOk).performClick();
        // The saved server must equal the label of whichever button ends up checked, the default
        // one included.
        assertEquals(((RadioButton) picker.findViewById(group.getCheckedRadioButtonId())).getText().toString(),
                picker.getSharedPreferences(picker.getString(R.string.app_name), 0).getString("app_server", null));
        return shadowOf(picker).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void savesTheChosenServerAndOpensItsScreen() {
        AdSettingsLoader.save(RuntimeEnvironment.getApplication(), new AppConfig());
        // "Server 2" must open the daily screen.
        assertEquals(MainDailyActivity.class.getName(), choose("Server 2"));
        assertEquals(MainVimeoActivity.class.getName(), choose(null));
    }
}
