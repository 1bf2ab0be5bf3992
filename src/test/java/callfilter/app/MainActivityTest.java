package callfilter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.TypedValue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity once per stored theme key. Each time it checks that the resolved
 * colorPrimary matches the expected value and that the recent list is in the view tree.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheRecentScreenUnderEachTheme() {
        // An unknown key falls back to the default theme.
        String[] keys = {"default", "blue_grey", "pixel_like", "unknown"};
        // Index-aligned with keys; the last value repeats the first because the unknown key gets
        // the default theme.
        int[] primaries = {0xFF1565C0, 0xFF546E7A, 0xFF5E35B1, 0xFF1565C0};
        for (int i = 0; i < keys.length; i++) {
            // commit writes synchronously, so the key is stored before onCreate reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                    .putString("theme_key", keys[i]).commit();
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            TypedValue primary = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
            assertEquals(keys[i], primaries[i], primary.data);
            assertNotNull(activity.findViewById(R.id.recentList));
        }
    }

}
