package ixtatro.tamrin.nemdajat;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's start: Robolectric creates the Application from the manifest, the launcher activity
 * starts as a launcher starts it, and what the main screen shows is printed.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Activity main = Screens.launchMain();
        System.out.println("Grid:");
        print(main.findViewById(R.id.network), R.id.txtNet);
        System.out.println("Drawer:");
        print(main.findViewById(R.id.lst), R.id.txtLst);
    }

    private static void print(AdapterView<?> view, int labelId) {
        Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView label = adapter.getView(i, null, view).findViewById(labelId);
            if (label != null) {
                System.out.println("  " + label.getText());
            }
        }
    }
}
