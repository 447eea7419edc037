package utils;

import android.content.pm.PackageManager;

import l0.AppHolder;

/**
 * Checks and asks for runtime permissions.
 */
public class PermissionHelper {

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (AppHolder.getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
