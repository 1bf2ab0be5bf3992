/*
 * Both methods answer through ContextCompat.checkSelfPermission, which returns PERMISSION_GRANTED
 * or PERMISSION_DENIED. checkPermission only forwards to checkSelfPermission, so the two always
 * agree.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission checks against the permissions the app holds now. */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

}
