/*
 * Runs the same reader tests once for each of the ten lessons. The parameters are the lesson list
 * cell, the key the page is saved under, and the asset file. Each test opens the reader the way
 * the app does, then waits until the PDF view reports pages, because the document loads
 * asynchronously. The checks cover: the page count against PDFBox, background and keep-screen-on
 * from the Sett preferences, resuming the saved page, the jump dialog, saving on back, the paging
 * and night-mode switches, and the scroll handle.
 */
package ixtatro.tamrin.nemdajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/** The ten readers share one path: each is opened from the lesson list as the app opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ReaderTest {

    /**
     * "{2}" names each run after its asset file.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{2}")
    public static List<Object[]> readers() {
        // The second value is read back from shpre exactly as written, including the lower-case
        // farsi, so it must match the key that reader saves under.
        return Arrays.asList(new Object[][] {
                {0, "Riazi", "riazi.pdf"}, {1, "Fizik", "fizik.pdf"}, {2, "Shimi", "shimi.pdf"},
                {3, "Zist", "zist.pdf"}, {4, "farsi", "farsi.pdf"}, {5, "Zaban", "zaban.pdf"},
                {6, "Arabi", "arabi.pdf"}, {7, "Dini", "dini.pdf"}, {8, "Jogh", "jogh.pdf"},
                {9, "Defae", "defae.pdf"}});
    }

    private final int cell;
    private final String key;
    private final String asset;

    public ReaderTest(int cell, String key, String asset) {
        this.cell = cell;
        this.key = key;
        this.asset = asset;
    }

    private Activity openReader() throws InterruptedException {
        Activity list = Screens.fromMainGrid(0);
        ((GridView) list.findViewById(R.id.gridNet)).performItemClick(null, cell, cell);
        // follow starts the reader from the intent the list sent, so the reader gets the same
        // intent the app would give it.
        Activity reader = Screens.follow(list);
        PDFView pdf = pdf(reader);
        // Waits for up to 800 steps of 25 ms, about 20 seconds, running the main looper each step
        // so the view's load callbacks can run. A reader that never loads keeps a page count of 0,
        // and the checks below then fail.
        for (int wait = 0; wait < 800 && pdf.getPageCount() == 0; wait++) {
            Thread.sleep(25);
            Screens.idle();
        }
        return reader;
    }

    private static PDFView pdf(Activity reader) {
        return reader.findViewById(R.id.pdfView);
    }

    @Test
    public void opensItsDocumentWithTheStoredBackgroundAndScreenLight() throws Exception {
        // colBg is written before the reader opens, since the reader applies it when it starts.
        Screens.prefs("Sett").edit().putInt("colBg", Color.LTGRAY).commit();
        Activity reader = openReader();
        try (InputStream in = Screens.app().getAssets().open(asset); PDDocument document = PDDocument.load(in)) {
            assertEquals(document.getNumberOfPages(), pdf(reader).getPageCount());
        }
        assertEquals(Color.LTGRAY, ((ColorDrawable) pdf(reader).getBackground()).getColor());
        // With silent? never written, the reader keeps the screen on; storing false clears that
        // flag at the next opening.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        Screens.prefs("Sett").edit().putBoolean("silent?", false).commit();
        reader = openReader();
        assertFalse((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void resumesAtTheSavedPageOnlyWhileVerticalIsOn() throws Exception {
        // Page numbers here are zero-based, as in getCurrentPage. Resuming happens only while the
        // vertical setting is on, which is its default; with it off, the reader opens at page 0
        // even though 3 is still stored.
        Screens.prefs("shpre").edit().putInt(key, 3).commit();
        assertEquals(3, pdf(openReader()).getCurrentPage());
        Sett.setVerticalShown(Screens.app(), false);
        assertEquals(0, pdf(openReader()).getCurrentPage());
    }

    @Test
    public void jumpDialogMovesToTheTypedPage() throws Exception {
        Activity reader = openReader();
        reader.findViewById(R.id.btnJump).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        // An empty field and a number beyond int range both leave the dialog open; "4" is a
        // one-based page and lands on index 3.
        jump.findViewById(R.id.goBtn).performClick();
        assertTrue(jump.isShowing());
        ((EditText) jump.findViewById(R.id.goEdt)).setText("99999999999");
        jump.findViewById(R.id.goBtn).performClick();
        assertTrue(jump.isShowing());
        ((EditText) jump.findViewById(R.id.goEdt)).setText("4");
        jump.findViewById(R.id.goBtn).performClick();
        assertFalse(jump.isShowing());
        assertEquals(3, pdf(reader).getCurrentPage());

        reader.findViewById(R.id.btnJump).performClick();
        jump = ShadowDialog.getLatestDialog();
        EditText field = jump.findViewById(R.id.goEdt);
        // The keyboard's done action follows the same rules as the go button; here "2" lands on
        // index 1.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(jump.isShowing());
        field.setText("99999999999");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(jump.isShowing());
        field.setText("2");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(jump.isShowing());
        assertEquals(1, pdf(reader).getCurrentPage());
    }

    @Test
    public void backAndTheBackIconSaveTheCurrentPage() throws Exception {
        Activity reader = openReader();
        // jumpTo takes a zero-based index, and the same index is saved under the reader's key: 2
        // in the first part, 4 in the second.
        pdf(reader).jumpTo(2);
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(2, Screens.prefs("shpre").getInt(key, -1));

        reader = openReader();
        pdf(reader).jumpTo(4);
        // The back icon saves the page the same way the back key does.
        reader.findViewById(R.id.btnBack).performClick();
        assertTrue(reader.isFinishing());
        assertEquals(4, Screens.prefs("shpre").getInt(key, -1));
    }

    @Test
    public void switchesChooseThePagingAndNightMode() throws Exception {
        PDFView pdf = pdf(openReader());
        // With default settings the view pages horizontally with snap and without night mode.
        // Setting auto off and nav on together gives vertical scrolling, no snap and night mode.
        // Night mode is read from the view's nightMode field by reflection.
        assertFalse(pdf.isSwipeVertical());
        assertTrue(pdf.isPageSnap());
        pdf.jumpTo(1);
        assertFalse((boolean) ReflectionHelpers.getField(pdf, "nightMode"));

        Sett.setAutoShown(Screens.app(), false);
        Sett.setNavShown(Screens.app(), true);
        pdf = pdf(openReader());
        assertTrue(pdf.isSwipeVertical());
        assertFalse(pdf.isPageSnap());
        pdf.jumpTo(1);
        assertTrue((boolean) ReflectionHelpers.getField(pdf, "nightMode"));
    }

    @Test
    public void scrollHandleShowsThePageMovesByDragAndHides() throws Exception {
        Activity reader = openReader();
        PDFView pdf = pdf(reader);
        pdf.jumpTo(2);
        ScrollHandle handle = null;
        // The handle is found by type among the PDF view's own children.
        for (int i = 0; i < pdf.getChildCount(); i++) {
            if (pdf.getChildAt(i) instanceof ScrollHandle) handle = (ScrollHandle) pdf.getChildAt(i);
        }
        assertNotNull(handle);
        assertTrue(handle.shown());
        // The handle's first child shows the page one-based, so index 2 shows "3".
        assertEquals("3", ((TextView) handle.getChildAt(0)).getText().toString());

        // All three events share one timestamp and drag from just inside the handle to the view's
        // right edge. The view must move past index 2, the handle stays shown straight after, and
        // it turns INVISIBLE once a second of frames has run.
        long now = SystemClock.uptimeMillis();
        float x = handle.getX() + 1;
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, pdf.getWidth(), 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pdf.getWidth(), 10, 0));
        Screens.idle();
        assertTrue(pdf.getCurrentPage() > 2);
        assertTrue(handle.shown());
        Screens.settle(reader);
        assertEquals(View.INVISIBLE, handle.getVisibility());
    }
}
