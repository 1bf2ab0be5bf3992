package callfilter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs SupportEmailPromptActivity under Robolectric and checks its theme, title and both ways
 * back. It also checks that the e-mail button follows the acknowledgement check box in enabled
 * state, opacity and what a click starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportEmailPromptActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensTitledUnderTheChosenThemeAndBothBackWaysCloseIt() {
        // commit stores the key synchronously, before the activity chooses its theme.
        app.getSharedPreferences("app_prefs", 0).edit().putString("theme_key", "pixel_like").commit();
        SupportEmailPromptActivity activity = Robolectric.setupActivity(SupportEmailPromptActivity.class);
        TypedValue primary = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(0xFF5E35B1, primary.data);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(app.getString(R.string.support_email_prompt_title), bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.findViewById(R.id.buttonBack).performClick();
        assertTrue(activity.isFinishing());

        // A second instance is needed because the first is already finishing; it tests the home
        // item on its own.
        SupportEmailPromptActivity again = Robolectric.setupActivity(SupportEmailPromptActivity.class);
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void emailButtonIsEnabledOnlyWhileTheNoteIsAcknowledged() {
        SupportEmailPromptActivity activity = Robolectric.setupActivity(SupportEmailPromptActivity.class);
        CheckBox box = activity.findViewById(R.id.checkBoxAcknowledge);
        View email = activity.findViewById(R.id.buttonOpenEmail);
        // The button is already disabled at 0.45 opacity before any change, so the screen sets
        // this state when it opens, not only on a check change.
        assertFalse(email.isEnabled());
        // A delta of 0 works because the expected and set values are the same float literals.
        assertEquals(0.45F, email.getAlpha(), 0);
        box.setChecked(true);
        assertTrue(email.isEnabled());
        assertEquals(1F, email.getAlpha(), 0);
        box.setChecked(false);
        assertFalse(email.isEnabled());
        assertEquals(0.45F, email.getAlpha(), 0);
    }

    @Test
    public void emailButtonWritesToSupportOnlyWithTheNoteAcknowledged() {
        SupportEmailPromptActivity activity = Robolectric.setupActivity(SupportEmailPromptActivity.class);
        View email = activity.findViewById(R.id.buttonOpenEmail);
        // performClick calls the click listener even on a disabled view. So the null below shows
        // that the listener's own check, not the disabled state, stops the mail screen.
        email.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.checkBoxAcknowledge)).setChecked(true);
        email.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is the mailto: URI built from the support_email string.
        assertEquals("mailto:" + app.getString(R.string.support_email), mail.getDataString());
        assertEquals(app.getString(R.string.support_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

}
