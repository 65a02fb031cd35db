/*
 * Binds thirty-nine id-bearing views of activity_upload_works to public final fields and evaluates
 * no expressions. The static inflate overloads inflate the layout with the default component, and
 * bind attaches to a view that is already inflated. The public constructor has mapBindings gather
 * the views into a 40-slot array by the numbers in sViewsWithIds, and the private constructor
 * casts slots 1 to 39 into fields. invalidateAll sets the dirty flag, hasPendingBindings reads it
 * and executeBindings clears it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_upload_works.
 */
public class ActivityUploadWorksBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are the indexes into the bindings array and follow the field names'
     * alphabetical order, not the ids. That is why public_chorus_inner_layout sits at 21 between
     * inviteFriendText and ll_add_to_song_bill.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addCircleLayout, 1);
        sViewsWithIds.put(R.id.addToSongBillText, 2);
        sViewsWithIds.put(R.id.atFriends, 3);
        sViewsWithIds.put(R.id.atPartnerLayout, 4);
        sViewsWithIds.put(R.id.at_partner_tv, 5);
        sViewsWithIds.put(R.id.changeCoverText, 6);
        sViewsWithIds.put(R.id.chorusGiftCount, 7);
        sViewsWithIds.put(R.id.chorusGiftLabel, 8);
        sViewsWithIds.put(R.id.chorusGiftLayout, 9);
        sViewsWithIds.put(R.id.chorusGiftTip, 10);
        sViewsWithIds.put(R.id.circleClear, 11);
        sViewsWithIds.put(R.id.circleEntry, 12);
        sViewsWithIds.put(R.id.circleNameText, 13);
        sViewsWithIds.put(R.id.confirm_tv, 14);
        sViewsWithIds.put(R.id.descEdit, 15);
        sViewsWithIds.put(R.id.descLayout, 16);
        sViewsWithIds.put(R.id.expandLayout, 17);
        sViewsWithIds.put(R.id.expandToggle, 18);
        sViewsWithIds.put(R.id.inviteAvatarContainer, 19);
        sViewsWithIds.put(R.id.inviteFriendText, 20);
        sViewsWithIds.put(R.id.public_chorus_inner_layout, 21);
        sViewsWithIds.put(R.id.ll_add_to_song_bill, 22);
        sViewsWithIds.put(R.id.orgSingerText, 23);
        sViewsWithIds.put(R.id.public_chorus_set_private_switch, 24);
        sViewsWithIds.put(R.id.privateText, 25);
        sViewsWithIds.put(R.id.publish, 26);
        sViewsWithIds.put(R.id.rootLayout, 27);
        sViewsWithIds.put(R.id.scoreLayout, 28);
        sViewsWithIds.put(R.id.selectedCircleLayout, 29);
        sViewsWithIds.put(R.id.public_show_score_switch, 30);
        sViewsWithIds.put(R.id.showScoreText, 31);
        sViewsWithIds.put(R.id.singerText, 32);
        sViewsWithIds.put(R.id.songBillName, 33);
        sViewsWithIds.put(R.id.songNameText, 34);
        sViewsWithIds.put(R.id.textCount, 35);
        sViewsWithIds.put(R.id.topic_add, 36);
        sViewsWithIds.put(R.id.topicContainer, 37);
        sViewsWithIds.put(R.id.tv_add_gift, 38);
        sViewsWithIds.put(R.id.upload_mv_file_icon, 39);
    }

    @NonNull
    public final FrameLayout addCircleLayout;

    @NonNull
    public final TextView addToSongBillText;

    @NonNull
    public final TextView atFriends;

    @NonNull
    public final FrameLayout atPartnerLayout;

    @NonNull
    public final TextView atPartnerTv;

    @NonNull
    public final TextView changeCoverText;

    @NonNull
    public final TextView chorusGiftCount;

    @NonNull
    public final TextView chorusGiftLabel;

    @NonNull
    public final FrameLayout chorusGiftLayout;

    @NonNull
    public final TextView chorusGiftTip;

    /**
     * circleClear, circleEntry and expandToggle are typed as plain View, so any view class in the
     * layout casts without error.
     */
    @NonNull
    public final View circleClear;

    @NonNull
    public final View circleEntry;

    @NonNull
    public final TextView circleNameText;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final EditText descEdit;

    @NonNull
    public final FrameLayout descLayout;

    @NonNull
    public final FrameLayout expandLayout;

    @NonNull
    public final View expandToggle;

    @NonNull
    public final LinearLayout inviteAvatarContainer;

    @NonNull
    public final TextView inviteFriendText;

    /**
     * Bound from the view with id public_chorus_inner_layout (slot 21).
     */
    @NonNull
    public final FrameLayout inviteLayout;

    @NonNull
    public final LinearLayout llAddToSongBill;

    @NonNull
    public final TextView orgSingerText;

    /**
     * Bound from the view with id public_chorus_set_private_switch (slot 24).
     */
    @NonNull
    public final CheckBox privateSwitch;

    @NonNull
    public final TextView privateText;

    @NonNull
    public final TextView publish;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout scoreLayout;

    @NonNull
    public final FrameLayout selectedCircleLayout;

    /**
     * Bound from the view with id public_show_score_switch (slot 30).
     */
    @NonNull
    public final CheckBox showScoreSwitch;

    @NonNull
    public final TextView showScoreText;

    @NonNull
    public final TextView singerText;

    @NonNull
    public final TextView songBillName;

    @NonNull
    public final TextView songNameText;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView topicAdd;

    @NonNull
    public final LinearLayout topicContainer;

    @NonNull
    public final TextView tvAddGift;

    @NonNull
    public final ImageView uploadMvFileIcon;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1. Any
     * nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityUploadWorksBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots are one for each slot number from 1 to 39 plus slot 0, which this class never
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ActivityUploadWorksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, so onFieldChange is never given a field to watch.
        super(bindingComponent, root, 0);
        this.addCircleLayout = (FrameLayout) bindings[1];
        this.addToSongBillText = (TextView) bindings[2];
        this.atFriends = (TextView) bindings[3];
        this.atPartnerLayout = (FrameLayout) bindings[4];
        this.atPartnerTv = (TextView) bindings[5];
        this.changeCoverText = (TextView) bindings[6];
        this.chorusGiftCount = (TextView) bindings[7];
        this.chorusGiftLabel = (TextView) bindings[8];
        this.chorusGiftLayout = (FrameLayout) bindings[9];
        this.chorusGiftTip = (TextView) bindings[10];
        this.circleClear = (View) bindings[11];
        this.circleEntry = (View) bindings[12];
        this.circleNameText = (TextView) bindings[13];
        this.confirmTv = (TextView) bindings[14];
        this.descEdit = (EditText) bindings[15];
        this.descLayout = (FrameLayout) bindings[16];
        this.expandLayout = (FrameLayout) bindings[17];
        this.expandToggle = (View) bindings[18];
        this.inviteAvatarContainer = (LinearLayout) bindings[19];
        this.inviteFriendText = (TextView) bindings[20];
        // Slot 21 is the public_chorus_inner_layout view, stored under the name inviteLayout.
        this.inviteLayout = (FrameLayout) bindings[21];
        this.llAddToSongBill = (LinearLayout) bindings[22];
        this.orgSingerText = (TextView) bindings[23];
        this.privateSwitch = (CheckBox) bindings[24];
        this.privateText = (TextView) bindings[25];
        this.publish = (TextView) bindings[26];
        this.rootLayout = (FrameLayout) bindings[27];
        this.scoreLayout = (FrameLayout) bindings[28];
        this.selectedCircleLayout = (FrameLayout) bindings[29];
        this.showScoreSwitch = (CheckBox) bindings[30];
        this.showScoreText = (TextView) bindings[31];
        this.singerText = (TextView) bindings[32];
        this.songBillName = (TextView) bindings[33];
        this.songNameText = (TextView) bindings[34];
        this.textCount = (TextView) bindings[35];
        this.topicAdd = (TextView) bindings[36];
        this.topicContainer = (LinearLayout) bindings[37];
        this.tvAddGift = (TextView) bindings[38];
        this.uploadMvFileIcon = (ImageView) bindings[39];
        // The root tag makes the binding findable from its view, and invalidateAll then schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityUploadWorksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No overload takes a component here, so every inflate call uses DataBindingUtil's default
        // component.
        return ViewDataBinding.<ActivityUploadWorksBinding>inflateInternal(inflater, R.layout.activity_upload_works, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUploadWorksBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    public static ActivityUploadWorksBinding bind(View view) {
        // The view must be the root of an inflated activity_upload_works. The cast assumes the
        // binding found for that layout id is this class.
        return (ActivityUploadWorksBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_upload_works);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written. Clearing the flag is what turns hasPendingBindings false after the
        // pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
