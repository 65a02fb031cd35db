/*
 * Hosts one of several room setting screens, chosen by extra_setting_type from the launching
 * intent. Types 10, 11, 14 and 15 show AdminVipFragment with extra_type 0 to 3. Type 12 shows
 * EnterPermissionFragment, and type 13 shows MicLimitFragment; each type also gets its own toolbar
 * title. Back handling depends on the type: 12 sends a permission update when something changed,
 * and 13 asks for confirmation through a dialog when the fragment reports changes. The dialog is
 * built lazily and dismissed in onDestroy.
 */
package com.quavovo.hsing.activity;

import JNI.pack.KRoomDataHelper;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.dialog.DialogClickListener;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.fragment.AdminVipFragment;
import com.quavovo.hsing.fragment.EnterPermissionFragment;
import com.quavovo.hsing.fragment.MicLimitFragment;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.DialogHandle;

import java.util.ArrayList;

import app.util.ToolbarHelper;
import app.util.ResourceProvider;

public class KRoomSettingActivity extends BasicActivity {
    /**
     * Stays 0 when the intent has no extra. Any value outside 10 to 15 matches no case, so no
     * fragment is added and only an empty transaction is committed.
     */
    private int settingType = 0;
    /**
     * Taken from the intent and passed on to the AdminVipFragment types; it is null when the extra
     * is absent.
     */
    private ArrayList<KRoomUserInfo> adminVipLockList;
    private AdminVipFragment adminVipFragment;
    private EnterPermissionFragment enterPermissionFragment;
    private ConfirmDialog confirmDialog;
    private MicLimitFragment micLimitFragment;
    /**
     * This field and password hold the values the screen opened with and are only filled in the
     * type 12 branch. onBackPressed compares the fragment's selection against them to decide
     * whether to send an update. permiType defaults to 1 when the extra is missing.
     */
    private int permiType;
    private String password;

    /**
     * Builds the dialog once and returns the cached instance after that. Back and outside touches
     * cannot dismiss it, so the user has to press a button: cancel only closes the dialog, while
     * confirm closes it and finishes the activity.
     */
    private ConfirmDialog buildDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setGravity(Gravity.CENTER);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setNegativeButton(ResourceProvider.get().getString(R.string.cancel), new DialogClickListener() {
                @Override
                public void onClick(DialogHandle handle, int which) {
                    handle.cancel();
                }
            });
            confirmDialog.setPositiveButton(ResourceProvider.get().getString(R.string.confirm), new DialogClickListener() {
                @Override
                public void onClick(DialogHandle handle, int which) {
                    handle.cancel();
                    KRoomSettingActivity.this.finish();
                }
            });
            confirmDialog.setMessage(ResourceProvider.get().getString(R.string.mic_permi_no_change_tip));
        }
        return confirmDialog;
    }

    private void showFragment() {
        Bundle bundle = new Bundle();
        // This bundle serves types 10, 11, 14 and 15. Type 12 gets its own bundle without the
        // owner flag or the list, and type 13 gets no arguments at all.
        bundle.putBoolean("extra_is_room_owner", getIntent().getBooleanExtra("extra_is_room_owner", false));
        bundle.putSerializable("extra_admin_vip_lock_list", adminVipLockList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (settingType) {
            case 10:
                ToolbarHelper.setup(getToolbar(), this, R.string.kroom_admin, backClickListener);
                adminVipFragment = new AdminVipFragment();
                bundle.putInt("extra_type", 0);
                adminVipFragment.setArguments(bundle);
                transaction.add(R.id.frame_layout, adminVipFragment, "AdminVipFragment");
                break;
            case 11:
                ToolbarHelper.setup(getToolbar(), this, R.string.kroom_vip, backClickListener);
                adminVipFragment = new AdminVipFragment();
                bundle.putInt("extra_type", 1);
                adminVipFragment.setArguments(bundle);
                transaction.add(R.id.frame_layout, adminVipFragment, "AdminVipFragment");
                break;
            case 12:
                ToolbarHelper.setup(getToolbar(), this, R.string.kroom_enter_permission, backClickListener);
                enterPermissionFragment = new EnterPermissionFragment();
                Bundle permissionBundle = new Bundle();
                permiType = getIntent().getIntExtra("extra_permi_type", 1);
                password = getIntent().getStringExtra("extra_password");
                permissionBundle.putInt("extra_permi_type", permiType);
                permissionBundle.putString("extra_password", password);
                enterPermissionFragment.setArguments(permissionBundle);
                transaction.add(R.id.frame_layout, enterPermissionFragment, "EnterPermissionFragment");
                break;
            case 13:
                ToolbarHelper.setup(getToolbar(), this, R.string.kroom_who_can_mic, backClickListener);
                micLimitFragment = new MicLimitFragment();
                transaction.add(R.id.frame_layout, micLimitFragment, "WhoCanMicFragment");
                break;
            case 14:
                ToolbarHelper.setup(getToolbar(), this, R.string.black_users, backClickListener);
                adminVipFragment = new AdminVipFragment();
                bundle.putInt("extra_type", 2);
                adminVipFragment.setArguments(bundle);
                transaction.add(R.id.frame_layout, adminVipFragment, "AdminVipFragment");
                break;
            case 15:
                ToolbarHelper.setup(getToolbar(), this, R.string.kroom_lock, backClickListener);
                adminVipFragment = new AdminVipFragment();
                bundle.putInt("extra_type", 3);
                adminVipFragment.setArguments(bundle);
                transaction.add(R.id.frame_layout, adminVipFragment, "AdminVipFragment");
                break;
        }
        // commitAllowingStateLoss commits even if the activity state has already been saved; in
        // that case the add is not part of the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Setting the field to null makes the next presentDialog build a fresh dialog. A dialog that
     * exists but is not showing is left in place.
     */
    public void hideDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * The isShowing check stops a repeated back press from calling show on a dialog that is
     * already visible.
     */
    public void presentDialog() {
        confirmDialog = buildDialog();
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (settingType == 12) {
            boolean isSucc = true;
            // An update is sent only when the selection moves to 1 from 2 or 0, or to 2 from 1 or
            // 0 or with a changed password. Otherwise nothing is sent and no toast shows; only a
            // failed update shows the failure toast.
            switch (enterPermissionFragment.getSelectedType()) {
                case 1:
                    if (permiType == 2 || permiType == 0) {
                        isSucc = KRoomDataHelper.updatePermission(1, "");
                    }
                    break;
                case 2:
                    // Example: the screen opens with permiType 2. If the user keeps 2 but types a
                    // different password, the update is sent with the new password. If both stay
                    // the same, nothing is sent.
                    if (permiType == 1 || permiType == 0 || !enterPermissionFragment.getPassword().equals(password)) {
                        isSucc = KRoomDataHelper.updatePermission(2, enterPermissionFragment.getPassword());
                    }
                    break;
            }
            if (!isSucc) {
                Toast.makeText(this, ResourceProvider.get().getString(R.string.hsing_net_fail), Toast.LENGTH_SHORT).show();
            }
        } else if (settingType == 13) {
            // When the fragment reports changes, the back press is consumed and the dialog decides
            // whether to finish. Otherwise the activity finishes directly. Either way, return
            // skips super.onBackPressed.
            if (micLimitFragment.isModified()) {
                presentDialog();
            } else {
                this.finish();
            }
            return;
        }
        // Type 12 reaches this line after any update attempt, including one that showed the
        // failure toast, so the screen closes either way.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_room_setting);
        // Without an intent, settingType stays 0 and no fragment is shown.
        if (getIntent() != null) {
            settingType = getIntent().getIntExtra("extra_setting_type", 0);
            // The cast is unchecked; the result is null when the extra is absent.
            adminVipLockList = (ArrayList<KRoomUserInfo>) getIntent().getSerializableExtra("extra_admin_vip_lock_list");
            showFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive its activity's window.
        hideDialog();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Records the menu selection for analytics, then returns false so the event is not
        // consumed here and normal menu handling goes on.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return false;
    }
}
