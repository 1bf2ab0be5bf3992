package callfilter.app;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * Runs PassiveModeActivity under Robolectric and checks its theme and up arrow. It also checks
 * that both mode switches persist in the Settings preferences across instances, and how the
 * permission button and status text follow the overlay and phone state permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class PassiveModeActivityTest {

    /**
     * This is the action of the intent that Activity.requestPermissions starts for result. The
     * shadow records it among started activities, which is how the last test tells a permission
     * request apart from the overlay settings screen.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensUnderTheChosenThemeAndTheBackArrowClosesIt() {
        // commit stores the key synchronously, so the activity sees it when it picks its theme.
        app.getSharedPreferences("app_prefs", 0).edit().putString("theme_key", "blue_grey").commit();
        PassiveModeActivity activity = Robolectric.setupActivity(PassiveModeActivity.class);
        TypedValue primary = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(0xFF546E7A, primary.data);
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeSwitchesAreStoredAndShownAgain() {
        PassiveModeActivity activity = Robolectric.setupActivity(PassiveModeActivity.class);
        ((SwitchMaterial) activity.findViewById(R.id.switchPassiveMode)).setChecked(true);
        SwitchMaterial hybrid = activity.findViewById(R.id.switchHybridMode);
        hybrid.setChecked(true);
        // Turned on then off, so the stored value must be the last write, false.
        hybrid.setChecked(false);
        SharedPreferences settings = app.getSharedPreferences("Settings", 0);
        assertTrue(settings.getBoolean("passiveMode", false));
        // The default of true lets this pass only if false was actually stored under hybridMode.
        assertFalse(settings.getBoolean("hybridMode", true));

        // A new instance reads both values back from Settings, so its switches must show the
        // stored states.
        PassiveModeActivity reopened = Robolectric.setupActivity(PassiveModeActivity.class);
        assertTrue(((SwitchMaterial) reopened.findViewById(R.id.switchPassiveMode)).isChecked());
        assertFalse(((SwitchMaterial) reopened.findViewById(R.id.switchHybridMode)).isChecked());
    }

    @Test
    public void permissionButtonAsksForOverlayAndPhoneStateAndTheAnswerComesBack() {
        PassiveModeActivity activity = Robolectric.setupActivity(PassiveModeActivity.class);
        activity.findViewById(R.id.button41).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent first = shadow.getNextStartedActivityForResult().intent;
        // Neither permission is held at the start, so the click starts two activities for result.
        // The order is not relied on, and the overlay one is picked by its action.
        Intent second = shadow.getNextStartedActivityForResult().intent;
        Intent overlay = Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(first.getAction()) ? first : second;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The settings screen is opened for this app's own package, callfilter.app.
        assertEquals("package:callfilter.app", overlay.getDataString());
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // The phone state answer is given under request code 9, the code the button asked with.
        // The permission is granted first so that a re-check finds it held.
        activity.onRequestPermissionsResult(9, new String[]{READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowSettings.setCanDrawOverlays(true);
        // Delivering the overlay screen's result last, with overlays now allowed, must leave the
        // status at PermissionsGranted.
        shadow.receiveResult(overlay, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.pas_PermissionsGranted),
                ((TextView) activity.findViewById(R.id.textPermissionWarning)).getText().toString());
    }

    @Test
    public void statusChangesOnlyOnceBothPermissionsAreHeld() {
        // Overlays are allowed from the start, so only phone state is missing.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<PassiveModeActivity> controller = Robolectric.buildActivity(PassiveModeActivity.class).setup();
        TextView warning = controller.get().findViewById(R.id.textPermissionWarning);
        View button = controller.get().findViewById(R.id.button41);
        assertEquals(app.getString(R.string.pas_PermissionsMissing), warning.getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        ShadowActivity shadow = shadowOf(controller.get());
        assertEquals(REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
        // Only the permission request was started; no overlay settings screen follows it.
        assertNull(shadow.getNextStartedActivityForResult());

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Pausing and resuming re-checks the permissions, which now shows the granted text and
        // disables the button.
        controller.pause().resume();
        assertEquals(app.getString(R.string.pas_PermissionsGranted), warning.getText().toString());
        assertFalse(button.isEnabled());
    }

}
