/*
 * Dispatches a click on kind: 9 asks for the overlay and phone state permissions, 12 pops the
 * fragment back stack and 14 finishes the activity, and any other kind does nothing. The owner is
 * cast to the type its kind needs, so a mismatched pair throws ClassCastException.
 */
package listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import callfilter.app.PassiveModeActivity;

import compat.PermissionCompat;

/** The app's click listeners, chosen by number; the owner is the screen that the click acts on. */
public final class ScreenClickListener implements View.OnClickListener {

    private final int kind;

    private final Object owner;

    public ScreenClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                // Asks for what refreshPermissionStatus() checks and is not held yet.
                PassiveModeActivity activity = (PassiveModeActivity) owner;
                // The two checks run independently. With neither permission held, one click opens
                // the overlay settings screen and the phone state request together, each under
                // request code 9.
                if (!Settings.canDrawOverlays(activity)) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName())), 9);
                }
                if (PermissionCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 9);
                }
                break;
            }
            case 12:
                ((Fragment) owner).getParentFragmentManager().popBackStack();
                break;
            case 14:
                ((Activity) owner).finish();
                break;
        }
    }

}
