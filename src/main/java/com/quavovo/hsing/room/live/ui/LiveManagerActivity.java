/*
 * Lists the users holding a role in a live room and lets a viewer with role 500 remove a user's
 * role. The viewer's role, the room id and the source come from the launching intent. Source
 * ROOM_IN reads through a LiveRoleViewModel shared via the app-wide store and sends role changes
 * through LiveRoomJNI; any other source uses a view model scoped to this activity. Both paths load
 * the list with loadRoleList(roomId, 400) and observe the set-role result. A result whose target
 * role is 10 removes the row last tapped, which is tracked in selectedPosition.
 */
package com.quavovo.hsing.room.live.ui;

import JNI.pack.LiveRoomJNI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Reflection;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.UserSpaceActivity;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.bean.LiveRolesInfo;
import com.quavovo.hsing.room.live.bean.SetRoleInfo;

import binding.LiveData2;

import databinding.ActivityLiveManagerBinding;

import java.util.ArrayList;
import java.util.List;

import adapter.LiveManagerUserAdapter;

import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.SharedViewModelFactorySupplier;

import kotlin.Lazy;

import live.viewmodel.LiveRoleViewModel;

import app.util.ToolbarHelper;
import app.util.ActivityLauncher;

public final class LiveManagerActivity extends BasicActivity implements View.OnClickListener, LiveManagerUserAdapter.OnUserActionListener<UserInfo> {
    private ActivityLiveManagerBinding binding;
    private LiveManagerUserAdapter userAdapter;
    /**
     * The viewer's role from the "role" extra; it is passed to the adapter, and removal requests
     * are sent only when it equals 500.
     */
    private int role = 10;
    /**
     * Written by onRemoveRoleClick before the request goes out and read later by the set-role
     * observer; only the latest tap is kept.
     */
    private int selectedPosition;
    private int roomId;
    /**
     * Matched against RoomFrom codes; the default 0 matches neither, so a missing extra selects
     * the activity-scoped path.
     */
    private int fromType;

    /**
     * Codes 1 and 2 for the "from" extra; only ROOM_IN is tested, and any other value takes the
     * else path.
     */
    public enum RoomFrom{
        ROOM_IN(1), ROOM_OUT(2);

        RoomFrom(int code) {
            this.code = code;
        }

        private final int code;

        public int getCode() {
            return code;
        }
    }

    /**
     * Replaced by each role-list result and shrunk in place by removals; it starts empty so the
     * size checks have a list before the first result arrives.
     */
    private List<UserInfo> userList = new ArrayList<>();

    private LiveRoleViewModel roomViewModel;
    /**
     * Resolved on the first getValue from the app-wide store and shared factory, so the ROOM_IN
     * path uses an instance that outlives this activity and is shared with other users of that
     * store.
     */
    private final Lazy<LiveRoleViewModel> lazyViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LiveRoleViewModel.class),
            AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityLiveManagerBinding) DataBindingUtil.setContentView(this, R.layout.activity_live_manager);
        ToolbarHelper.setupToolbar(getToolbar(), this, R.string.room_manager, backClickListener);
        role = getIntent().getIntExtra("role", 10);
        roomId = getIntent().getIntExtra("rid", 10);
        fromType = getIntent().getIntExtra("from", 0);

        binding.setLifecycleOwner(this);
        userAdapter = new LiveManagerUserAdapter(this, role);
        binding.userRecyclerView.setHasFixedSize(true);
        binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.userRecyclerView.setAdapter(userAdapter);

        // Created for both paths but used only when fromType is not ROOM_IN.
        roomViewModel = new ViewModelProvider(this).get(LiveRoleViewModel.class);
        if (fromType == RoomFrom.ROOM_IN.getCode()){
            LiveData2<LiveRolesInfo> roleList = getLazyViewModel().getRoleListData();
            if (roleList != null) {
                roleList.observe(this, (LiveRolesInfo rolesInfo) -> {
                    if (rolesInfo != null) {
                        userList = rolesInfo.getUlist();
                        refreshListState();
                    }
                });
            }
            getLazyViewModel().loadRoleList(roomId, 400);
            LiveData<SetRoleInfo> setRole =  getLazyViewModel().getSetRoleData();
            if (setRole != null){
                // LiveData hands its current value to a new observer right away. Capturing that
                // value first and comparing by reference skips the replayed result, so a set-role
                // outcome already held in the shared model does not delete a row here.
                final SetRoleInfo staleRole = setRole.getValue();
                setRole.observe(this, (SetRoleInfo rolesInfo) -> {
                    if (rolesInfo != null && rolesInfo != staleRole && rolesInfo.getTo_role() == 10) {
                        // Guards the index: with 3 rows and selectedPosition 2, the third row
                        // goes; if the list has been reloaded to 2 rows meanwhile, nothing is
                        // removed.
                        if (userList.size() > selectedPosition) {
                            userList.remove(selectedPosition);
                            refreshListState();
                        }
                    }

                });
            }
        }else {
            LiveData2<LiveRolesInfo> roleList = roomViewModel.getRoleListData();
            if (roleList != null) {
                roleList.observe(this, (LiveRolesInfo rolesInfo) -> {
                    if (rolesInfo != null) {
                        userList = rolesInfo.getUlist();
                        refreshListState();
                    }
                });
            }
            roomViewModel.loadRoleList(roomId, 400);
            LiveData<SetRoleInfo> setRole =  roomViewModel.getSetRoleData();
            if (setRole != null){
                // Same removal rule as the ROOM_IN path, but without the reference check against
                // an earlier value.
                setRole.observe(this, (SetRoleInfo rolesInfo) -> {
                    if (rolesInfo != null && rolesInfo.getTo_role() == 10) {
                        if (userList.size() > selectedPosition) {
                            userList.remove(selectedPosition);
                            refreshListState();
                        }
                    }
                });
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics; no view action is tied to it here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 打开用户空间
     */
    @Override
    public void openUserSpace(UserInfo info) {
        Intent spaceIntent = new Intent(this, UserSpaceActivity.class);
        // A null info still launches the screen, with a null uid extra.
        spaceIntent.putExtra("uid", info != null ? info.uid : null);
        ActivityLauncher.start(this, spaceIntent);
    }

    @Override
    public void onRemoveRoleClick(UserInfo info, int position) {
        selectedPosition = position;
        // Only a viewer with role 500 sends a request; for others the tap only updates
        // selectedPosition.
        if (role == 500) {
            if (fromType == RoomFrom.ROOM_IN.getCode()){
                // ROOM_IN sends the change through native code instead of the view model; 10 is
                // the same target role the observers check before removing the row.
                LiveRoomJNI.setRole(info != null ? info.uid : null, 10);
            }else if (roomViewModel != null) {
                roomViewModel.setRole(info != null ? info.uid : null, 10);
            }
        }
    }

    private void refreshListState() {
        // On an empty list the adapter keeps its previous data but is hidden behind the empty
        // view.
        if (userList.size() > 0) {
            binding.userRecyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            if (userAdapter != null) userAdapter.setData(userList);
        } else {
            binding.userRecyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
    private LiveRoleViewModel getLazyViewModel(){
        return lazyViewModel.getValue();
    }



}
