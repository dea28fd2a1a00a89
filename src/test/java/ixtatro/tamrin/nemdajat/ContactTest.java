/*
 * Checks the contact screen, which opens from main-grid cell 7. Its send button builds a mailto
 * intent with the app name as subject and the typed text as body. When no mail app can take that
 * intent, the click starts nothing and the menu icon still finishes the screen.
 */
package ixtatro.tamrin.nemdajat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void sendOpensAnEmailWithTheAppNameAndTheTypedText() {
        Activity contact = Screens.fromMainGrid(7);
        // Both a typed message and an empty field are run, so an empty field must still reach the
        // intent as an empty body parameter and not as a missing one.
        for (String text : new String[] {"سلام و خسته نباشید", ""}) {
            ((EditText) contact.findViewById(R.id.edtMain)).setText(text);
            contact.findViewById(R.id.btnContact).performClick();
            Intent mail = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            Uri fields = Uri.parse("mailto://" + mail.getData().getEncodedSchemeSpecificPart());
            assertEquals(contact.getString(R.string.app_name), fields.getQueryParameter("subject"));
            assertEquals(text, fields.getQueryParameter("body"));
        }
    }

    @Test
    public void withNoEmailAppNothingHappensAndTheMenuIconFinishes() {
        Activity contact = Screens.fromMainGrid(7);
        // With checkActivities on, starting an intent that nothing resolves throws, so the test
        // only passes if the screen handles that failure itself and no start is recorded.
        shadowOf(Screens.app()).checkActivities(true);
        contact.findViewById(R.id.btnContact).performClick();
        assertNull(shadowOf(contact).getNextStartedActivity());
        contact.findViewById(R.id.menuBtn).performClick();
        assertTrue(contact.isFinishing());
    }
}
