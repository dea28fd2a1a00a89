package ixtatro.tamrin.nemdajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void startShowsGridDrawerAndBanner() {
        Asl main = Screens.launchMain();
        GridView grid = main.findViewById(R.id.network);
        assertEquals(8, grid.getAdapter().getCount());
        android.view.View cell = grid.getAdapter().getView(3, null, grid);
        assertEquals("تنظیمات", ((TextView) cell.findViewById(R.id.txtNet)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.imgNet)).getDrawable());

        ListView drawer = main.findViewById(R.id.lst);
        assertEquals(7, drawer.getAdapter().getCount());
        TextView version = drawer.getAdapter().getView(6, null, drawer).findViewById(R.id.txtLst);
        assertEquals("نسخه 1.0", version.getText().toString());
        assertNotNull(main.findViewById(R.id.banner_ad));
    }
}
