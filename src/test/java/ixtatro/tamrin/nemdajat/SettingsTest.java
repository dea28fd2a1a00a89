/*
 * Tests the settings screen Sett, which opens from main-grid cell 3. Each switch writes its own
 * preference file as soon as it is clicked. The screen-light flag and the background colour are
 * kept on screen and go to the Sett file in onPause, which the tests call by hand. Reset brings
 * every setting back to its default, and opening the screen again shows what was stored.
 */
package ixtatro.tamrin.nemdajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each call launches a new main screen and taps cell 3, so a second call shows the values
     * already stored.
     */
    private static Sett openSettings() {
        return (Sett) Screens.fromMainGrid(3);
    }

    /**
     * The preview's background is a ColorDrawable that holds the chosen colour.
     */
    private static int previewColour(Activity settings) {
        return ((ColorDrawable) settings.findViewById(R.id.testTxt).getBackground()).getColor();
    }

    private static int icon(Activity settings) {
        // getCreatedFromResId returns the resource the icon was loaded from, so the light state
        // can be compared as screen_on or screen_off.
        return shadowOf(((ImageView) settings.findViewById(R.id.imgLight)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesToggleByBoxOrLabelStoreAtOnceAndShowOnReopening() {
        Sett settings = openSettings();
        CheckBox auto = settings.findViewById(R.id.checkAuto);
        CheckBox vertical = settings.findViewById(R.id.checkVer);
        CheckBox seek = settings.findViewById(R.id.checkSeek);
        // The defaults are auto and vertical on and seek off.
        assertTrue(auto.isChecked());
        assertTrue(vertical.isChecked());
        assertFalse(seek.isChecked());

        auto.performClick();
        // Clicking the label next to a box also toggles it, as txtVertic and showSeek do here.
        // Every click is stored at once, without a pause.
        settings.findViewById(R.id.txtVertic).performClick();
        settings.findViewById(R.id.showSeek).performClick();
        assertFalse(Screens.prefs("automatic").getBoolean("showAuto", true));
        assertFalse(Screens.prefs("navVer").getBoolean("showVer", true));
        assertTrue(Screens.prefs("navSeek").getBoolean("showNav", false));

        Activity again = openSettings();
        assertFalse(((CheckBox) again.findViewById(R.id.checkAuto)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkVer)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.checkSeek)).isChecked());
    }

    @Test
    public void screenLightTogglesAndIsStoredOnLeaving() {
        Sett settings = openSettings();
        settings.findViewById(R.id.imgLight).performClick();
        assertEquals(R.drawable.screen_off, icon(settings));
        assertEquals("نور صفحه پس از مدتی خاموش میگردد", ShadowToast.getTextOfLatestToast());
        // The icon and toast change straight away, but silent? still reads true, whether absent or
        // stored, until onPause writes false.
        assertTrue(Screens.prefs("Sett").getBoolean("silent?", true));

        settings.findViewById(R.id.backSett).performClick();
        assertTrue(settings.isFinishing());
        // Robolectric's finish does not run onPause, so it is called directly; only after that
        // does silent? read false.
        settings.onPause();
        assertFalse(Screens.prefs("Sett").getBoolean("silent?", true));
        assertEquals(R.drawable.screen_off, icon(openSettings()));
    }

    @Test
    public void colourPickerOkSetsThePreviewAndCancelKeepsIt() {
        Sett settings = openSettings();
        assertEquals(Color.WHITE, previewColour(settings));

        settings.findViewById(R.id.textBg).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the colour square has a size to touch.
        Screens.idle();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        // A touch near the square's right edge, halfway down, picks a colour other than white, and
        // OK applies it to the preview.
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.getWidth() - 1, square.getHeight() / 2f, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        int chosen = previewColour(settings);
        assertNotEquals(Color.WHITE, chosen);

        settings.findViewById(R.id.textBg).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals("لغو", ShadowToast.getTextOfLatestToast());
        assertEquals(chosen, previewColour(settings));
        settings.onPause();
        assertEquals(chosen, Screens.prefs("Sett").getInt("colBg", Color.WHITE));
    }

    @Test
    public void resetRestoresTheDefaults() {
        // Every setting is stored away from its default before the screen opens, and the preview
        // shows the stored blue.
        Screens.prefs("automatic").edit().putBoolean("showAuto", false).commit();
        Screens.prefs("navVer").edit().putBoolean("showVer", false).commit();
        Screens.prefs("navSeek").edit().putBoolean("showNav", true).commit();
        Screens.prefs("Sett").edit().putBoolean("silent?", false).putInt("colBg", Color.BLUE).commit();
        Sett settings = openSettings();
        assertEquals(Color.BLUE, previewColour(settings));

        // Reset writes the three switch files at once and resets the icon and preview, but silent?
        // and colBg reach Sett only in onPause, which is checked last.
        settings.findViewById(R.id.defaultBtn).performClick();
        assertEquals("به تنظیمات پیشفرض بازگردانده شد", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) settings.findViewById(R.id.checkAuto)).isChecked());
        assertTrue(Screens.prefs("automatic").getBoolean("showAuto", false));
        assertTrue(Screens.prefs("navVer").getBoolean("showVer", false));
        assertFalse(Screens.prefs("navSeek").getBoolean("showNav", true));
        assertEquals(R.drawable.screen_on, icon(settings));
        assertEquals(Color.WHITE, previewColour(settings));
        settings.onPause();
        assertTrue(Screens.prefs("Sett").getBoolean("silent?", false));
        assertEquals(Color.WHITE, Screens.prefs("Sett").getInt("colBg", Color.BLUE));
    }
}
