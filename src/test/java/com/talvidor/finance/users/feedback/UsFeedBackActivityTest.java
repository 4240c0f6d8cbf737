/*
 * Checks the feedback screen's send button in two cases. With empty content it sets an error on
 * the field and starts no activity. With content and a contact filled in, it starts a SENDTO mail
 * intent to the app's feedback address, whose text begins with the content and ends with the
 * contact.
 */
package com.talvidor.finance.users.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talvidor.finance.R;
import com.talvidor.finance.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsFeedBackActivityTest {

    @Test
    public void emptyFeedbackIsRefusedAndWrittenFeedbackGoesToTheMailApp() {
        UsFeedBackActivity activity = Robolectric.buildActivity(UsFeedBackActivity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.feedback_content);

        Touch.tap(activity.findViewById(R.id.feedback_send));
        assertNotNull(content.getError());
        // getNextStartedActivity removes the intent it returns, so null here proves the empty send
        // started nothing, and the later call sees only the second send's intent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        content.setText("Charts do not refresh");
        ((EditText) activity.findViewById(R.id.feedback_contact)).setText("me@example.com");
        Touch.tap(activity.findViewById(R.id.feedback_send));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedback_email_address), mail.getDataString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the assertion message, so a failure prints the whole mail text.
        assertTrue(text, text.startsWith("Charts do not refresh") && text.endsWith("me@example.com"));
    }
}
