package callfilter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callfilter.app.ui.recent.RecentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives MainActivity through its menu and the Second5 screen. It checks which activity starts,
 * which fragment fills fragment_container and how deep the back stack is.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Idles the main looper so the recent screen's snackbar is shown, then clicks its action. It
     * idles again so the resulting fragment transaction is applied before the caller looks.
     */
    private static MainActivity openMoreInfo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void menuOpensThePassiveModeAndSupportScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen its own click started.
        shadowOf(activity).clickMenuItem(R.id.action_passive_mode);
        assertEquals(PassiveModeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_support);
        assertEquals(SupportEmailPromptActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreInfoShowsSecond5OnTheBackStack() {
        MainActivity activity = openMoreInfo();
        assertTrue(shown(activity) instanceof Second5Fragment);
        // One entry: the transaction that showed Second5 was added to the back stack.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(activity.getString(R.string.second5_text),
                ((TextView) activity.findViewById(R.id.textview_second)).getText().toString());
    }

    @Test
    public void second5ButtonGoesBackAndTheMenuIsNotDoubled() {
        MainActivity activity = openMoreInfo();
        activity.findViewById(R.id.button_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(shown(activity) instanceof RecentFragment);
        // Zero entries shows that the button popped the Second5 step.
        assertEquals(0, fragments.getBackStackEntryCount());
        // Two items means the recent screen's menu is present once after its return, not added
        // again on top of the first.
        assertEquals(2, shadowOf(activity).getOptionsMenu().size());
    }

}
