package ixtatro.tamrin.nemdajat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Test
    public void opens() throws Exception {
        Asl main = Screens.launchMain();
        ((GridView) main.findViewById(R.id.network)).performItemClick(null, 0, 0);
        Activity list = Screens.follow(main);
        ((GridView) list.findViewById(R.id.gridNet)).performItemClick(null, 0, 0);
        Activity reader = Screens.follow(list);
        PDFView pdf = reader.findViewById(R.id.pdfView);
        System.out.println("size " + pdf.getWidth() + "x" + pdf.getHeight());
        for (int i = 0; i < 100 && pdf.getPageCount() == 0; i++) { Thread.sleep(50); Screens.idle(); }
        System.out.println("pages " + pdf.getPageCount() + " current " + pdf.getCurrentPage());
        pdf.jumpTo(3);
        Screens.idle();
        System.out.println("current " + pdf.getCurrentPage());
    }
}
