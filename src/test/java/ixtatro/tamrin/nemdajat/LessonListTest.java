/*
 * Covers the lesson list that main-grid cell 0 opens. Its grid has one cell per reader, each cell
 * starts its reader in the listed order, and both the menu icon and the back key finish the list.
 */
package ixtatro.tamrin.nemdajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonListTest {

    @Test
    public void tenCellsOpenTheirReadersInOrder() {
        Activity list = Screens.fromMainGrid(0);
        GridView grid = list.findViewById(R.id.gridNet);
        Class<?>[] readers = {Riazi.class, Fizik.class, Shimi.class, Zist.class, Farsi.class, Zaban.class,
                Arabi.class, Dini.class, Jogh.class, Defae.class};
        assertEquals(readers.length, grid.getAdapter().getCount());
        for (int cell = 0; cell < readers.length; cell++) {
            // A null view still reaches the grid's item listener with position and id both set to
            // the cell index, and each started intent is compared by its class name.
            grid.performItemClick(null, cell, cell);
            assertEquals(readers[cell].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void menuIconAndBackFinishTheList() {
        Activity list = Screens.fromMainGrid(0);
        list.findViewById(R.id.btnMenu).performClick();
        assertTrue(list.isFinishing());
        // A new list is built because the first one is already finishing.
        list = Screens.fromMainGrid(0);
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
