/*
 * hasPermissions checks each permission against the app context. requestPermissions answers at
 * once when all are held. Otherwise it adds a RequestFragment with no view that holds the
 * listener, forces that add to run, and asks through the fragment. The fragment's result callback
 * decides the answer, removes the fragment and calls the listener. getCalendarPermissions gives
 * the read and write calendar pair.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import l0.AppHolder;

/**
 * Checks and asks for runtime permissions.
 */
public class PermissionHelper {

    public static String[] getCalendarPermissions() {
        return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            // Any one missing permission makes the result false, and an empty array gives true.
            if (AppHolder.getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user for the permissions that are not held yet and reports the answer to listener:
     * granted only when every one is. A request fragment added to the activity receives the
     * answer, so any activity can ask.
     */
    public void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionListener listener) {
        // When everything is held, the listener hears synchronously inside this call and no
        // fragment is added.
        if (hasPermissions(permissions)) {
            listener.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        FragmentManager manager = activity.getFragmentManager();
        // The tag carries requestCode, for example permission_request_7. Allowing state loss lets
        // the add go through even after the activity has saved its state.
        manager.beginTransaction().add(fragment, "permission_request_" + requestCode).commitAllowingStateLoss();
        // The add must finish before the request, because a fragment that is not yet attached
        // cannot ask for permissions.
        manager.executePendingTransactions();
        // The whole array is asked for, including permissions that are already held.
        fragment.requestPermissions(permissions, requestCode);
    }

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static class RequestFragment extends Fragment {

        public PermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is cancelled, counts as denied. Otherwise every
            // entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before it reports, so a finished request leaves no
            // fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment that the framework rebuilds has no listener set, so its answer is
            // dropped.
            if (listener == null) {
                return;
            }
            if (granted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
