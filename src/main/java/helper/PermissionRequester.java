package helper;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions on behalf of a screen and tells the caller which were granted and
 * which denied. Permissions already held are answered at once; the others are asked for through a
 * headless fragment added to the activity.
 */
public final class PermissionRequester {

    public interface ResultCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    private static final String FRAGMENT_TAG = "helper.PermissionRequester";

    private final FragmentActivity activity;
    private final String[] permissions;

    private PermissionRequester(FragmentActivity activity, String... permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static PermissionRequester request(FragmentActivity activity, String... permissions) {
        return new PermissionRequester(activity, permissions);
    }

    public static PermissionRequester of(FragmentActivity activity, String... permissions) {
        return new PermissionRequester(activity, permissions);
    }

    public static PermissionRequester with(FragmentActivity activity, String... permissions) {
        return new PermissionRequester(activity, permissions);
    }

    public static PermissionRequester permissions(FragmentActivity activity, String... permissions) {
        return new PermissionRequester(activity, permissions);
    }

    public void onResult(ResultCallback callback) {
        request(callback);
    }

    /** Answers at once when every permission is held, otherwise asks the user for the rest. */
    public void request(ResultCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true, granted, new ArrayList<>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that asks for the permissions once and removes itself with the answer. */
    public static final class RequestFragment extends Fragment {
        String[] permissions;
        ResultCallback callback;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                // Recreated by the system after the asker is gone: nobody waits for an answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onPermissionsResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                boolean ok = Boolean.TRUE.equals(result.get(permission))
                        || ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(permission);
            }
            ResultCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb != null) {
                cb.onResult(denied.isEmpty(), granted, denied);
            }
        }
    }
}
