/*
 * Exercises the main screen Asl as the launcher starts it: the eight-cell grid, the seven-row
 * drawer on the end side, the welcome dialog that only a first launch shows, the intents sent by
 * each grid cell and drawer row, and the exit dialog on back. Screens builds every screen here, so
 * the only state that carries from one launch to the next is the preferences and the dialogs
 * Robolectric records.
 */
package ixtatro.tamrin.nemdajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Store detail addresses are this prefix followed by a package name, and they are compared as
     * whole Uris.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Example+Apps";

    @Test
    public void startShowsGridDrawerAndBanner() {
        Asl main = Screens.launchMain();
        GridView grid = main.findViewById(R.id.network);
        assertEquals(8, grid.getAdapter().getCount());
        // getView with a null convertView inflates a new cell, so the label and icon can be
        // checked without laying out the grid; cell 3 is the one that opens Sett.
        android.view.View cell = grid.getAdapter().getView(3, null, grid);
        assertEquals("تنظیمات", ((TextView) cell.findViewById(R.id.txtNet)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.imgNet)).getDrawable());

        ListView drawer = main.findViewById(R.id.lst);
        assertEquals(7, drawer.getAdapter().getCount());
        // Row 6, the last of the seven, holds the version text, and it is one of the two rows that
        // must leave the drawer open.
        TextView version = drawer.getAdapter().getView(6, null, drawer).findViewById(R.id.txtLst);
        assertEquals("نسخه 1.0", version.getText().toString());
        assertNotNull(main.findViewById(R.id.banner_ad));
    }

    @Test
    public void welcomeDialogShowsOnTheFirstLaunchOnly() {
        // Robolectric gives each test empty preferences, so this launch counts as the first and
        // must show the welcome dialog.
        Screens.launchMain();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.btnOne).performClick();
        assertFalse(welcome.isShowing());
        // Dismissing the dialog stores bool_key as true in first_key, and the next launch reads
        // that value and skips the dialog.
        assertTrue(Screens.prefs("first_key").getBoolean("bool_key", false));

        // Reset clears the recorded dialog, so a null afterwards proves the second launch showed
        // none and is not reading the first dialog again.
        ShadowDialog.reset();
        Screens.launchMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void gridCellsStartTheirScreens() {
        Asl main = Screens.launchMain();
        GridView grid = main.findViewById(R.id.network);
        // Null marks cells 1 and 2, which open store pages by Uri and not an activity class; they
        // are checked by their data further down.
        Class<?>[] screens = {Litem.class, null, null, Sett.class, null, Rah.class, Apps.class, Contact.class};
        for (int cell = 0; cell < screens.length; cell++) {
            if (screens[cell] == null) continue;
            grid.performItemClick(null, cell, cell);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own click sent.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[cell].getName(), started.getComponent().getClassName());
        }
        grid.performItemClick(null, 1, 1);
        assertEquals(Uri.parse(STORE + "example.tamrin.dahtaj"), shadowOf(main).getNextStartedActivity().getData());
        grid.performItemClick(null, 2, 2);
        assertEquals(Uri.parse(STORE + "example.tamrin.kejatdah"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheInstalledApkThroughAChooser() {
        Asl main = Screens.launchMain();
        ((GridView) main.findViewById(R.id.network)).performItemClick(null, 4, 4);
        // Cell 4 wraps an ACTION_SEND in a chooser. The inner intent is in EXTRA_INTENT, and its
        // stream must point at the app's own installed package file, matched by path to
        // publicSourceDir.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        Uri apk = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(main.getApplicationInfo().publicSourceDir, apk.getPath());
    }

    @Test
    public void guideCloseIconFinishesIt() {
        Activity guide = Screens.fromMainGrid(5);
        guide.findViewById(R.id.iconBtn).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void otherAppsOpensTheDeveloperPageAndFinishes() {
        // Apps starts its intent and finishes in onCreate, so by the time fromMainGrid returns it,
        // the intent is already recorded and the screen is finishing.
        Activity apps = Screens.fromMainGrid(6);
        assertEquals(Uri.parse(DEVELOPER), shadowOf(apps).getNextStartedActivity().getData());
        assertTrue(apps.isFinishing());
    }

    @Test
    public void hamburgerOpensTheDrawerAndRowsDoTheirJobsAndCloseIt() {
        Asl main = Screens.launchMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ListView rows = main.findViewById(R.id.lst);
        // These are the expected targets for drawer rows 1 to 5: an activity class name, the
        // chooser action for share, or a page address. Row 0 is the header and row 6 is the
        // version.
        String[] targets = {Litem.class.getName(), Sett.class.getName(), Intent.ACTION_CHOOSER, DEVELOPER,
                "https://apps.example/privacy-policy.html"};
        for (int row = 1; row <= 5; row++) {
            // The drawer is opened again on each pass, because every row click must close it.
            main.findViewById(R.id.hamMenu).performClick();
            // settle draws frames for a second so the drawer's slide can finish; without it,
            // isDrawerOpen would see the drawer in mid-slide.
            Screens.settle(main);
            assertTrue(drawer.isDrawerOpen(Gravity.END));
            rows.performItemClick(null, row, row);
            Screens.settle(main);
            assertFalse(drawer.isDrawerOpen(Gravity.END));
            Intent started = shadowOf(main).getNextStartedActivity();
            // Each intent is reduced to one string: the component class if it has one, otherwise
            // its data Uri, otherwise its action. The action case is how row 3's chooser is
            // matched.
            String target = started.getComponent() != null ? started.getComponent().getClassName()
                    : started.getData() != null ? started.getDataString() : started.getAction();
            assertEquals(targets[row - 1], target);
        }
    }

    @Test
    public void drawerHeaderAndVersionRowLeaveItOpen() {
        Asl main = Screens.launchMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ListView rows = main.findViewById(R.id.lst);
        main.findViewById(R.id.hamMenu).performClick();
        Screens.settle(main);
        // Rows 0 and 6 are clicked while the drawer is still open from a single tap. Each must
        // start nothing and leave the drawer open.
        for (int row : new int[] {0, 6}) {
            rows.performItemClick(null, row, row);
            Screens.settle(main);
            assertTrue(drawer.isDrawerOpen(Gravity.END));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void backOpensTheExitDialog() {
        Asl main = Screens.launchMain();
        // Back shows the exit dialog and does not finish the screen; btnNo closes the dialog and
        // the screen stays.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Each back press shows a new dialog, so the latest one is fetched again. btnAnim opens
        // the app's own store page and also closes the dialog.
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnAnim).performClick();
        assertEquals(Uri.parse(STORE + "ixtatro.tamrin.nemdajat"), shadowOf(main).getNextStartedActivity().getData());
        assertFalse(exit.isShowing());

        main.onBackPressed();
        // Of the three buttons, only btnYes finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(main.isFinishing());
    }
}
