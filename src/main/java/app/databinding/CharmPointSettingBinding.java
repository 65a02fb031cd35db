/*
 * Binds the charm-point settings screen. The constructor resolves 27 view slots from the inflated
 * tree, passes most of them to the base class, keeps the root and one text view itself, and marks
 * the binding dirty. executeBindings then consumes the dirty flag and writes fixed string
 * resources into fourteen labels. Those texts are applied again only after a full invalidation,
 * because no variables or observable fields feed this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public class CharmPointSettingBinding extends CharmPointSettingBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 15 to 26. Slots 0 to 14 are the views found by their binding
     * tags instead of by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 15);
        sViewsWithIds.put(R.id.clDianpingTime, 16);
        sViewsWithIds.put(R.id.etTime, 17);
        sViewsWithIds.put(R.id.sbDianping, 18);
        sViewsWithIds.put(R.id.clPointRange, 19);
        sViewsWithIds.put(R.id.etPointMin, 20);
        sViewsWithIds.put(R.id.tvLine, 21);
        sViewsWithIds.put(R.id.etPointMax, 22);
        sViewsWithIds.put(R.id.sbHostPingfen, 23);
        sViewsWithIds.put(R.id.sbCharmAsPoint, 24);
        sViewsWithIds.put(R.id.etCharm, 25);
        sViewsWithIds.put(R.id.etPoint, 26);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final HSingTextXView pointRangeMaxText;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CharmPointSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 27 must stay one more than the highest slot used in sViewsWithIds or in
        // the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private CharmPointSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameter order. A swapped index shows up
        // as a ClassCastException or as a view wired to the wrong field.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (android.widget.EditText) bindings[25], (android.widget.EditText) bindings[26], (android.widget.EditText) bindings[22],
                (android.widget.EditText) bindings[20], (android.widget.EditText) bindings[17], (com.quavovo.hsing.switchbutton.SwitchButton) bindings[24],
                (com.quavovo.hsing.switchbutton.SwitchButton) bindings[18], (com.quavovo.hsing.switchbutton.SwitchButton) bindings[23], (android.view.View) bindings[15],
                (HSingTextXView) bindings[8], (HSingTextXView) bindings[9], (HSingTextXView) bindings[12],
                (HSingTextXView) bindings[13], (HSingTextXView) bindings[14], (HSingTextXView) bindings[10],
                (HSingTextXView) bindings[7], (android.view.View) bindings[21], (HSingTextXView) bindings[3],
                (HSingTextXView) bindings[5], (HSingTextXView) bindings[11], (HSingTextXView) bindings[1],
                (HSingTextXView) bindings[2], (HSingTextXView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding marker from the view now that it has been resolved into a field.
        this.rootLayout.setTag(null);
        // Slot 6 is not passed to the base class, so this class holds it itself for
        // executeBindings.
        this.pointRangeMaxText = (HSingTextXView) bindings[6];
        this.pointRangeMaxText.setTag(null);
        this.tvCharmAsPoint.setTag(null);
        this.tvCharmPointSetting.setTag(null);
        this.tvCharmPointTip1.setTag(null);
        this.tvCharmPointTip2.setTag(null);
        this.tvCharmPointTip3.setTag(null);
        this.tvCharmExchange.setTag(null);
        this.tvHostAlsoScore.setTag(null);
        this.tvMinute.setTag(null);
        this.tvPointRangeSetting.setTag(null);
        this.tvScore.setTag(null);
        this.tvReviewTime.setTag(null);
        this.tvNextAutoMic.setTag(null);
        this.tvEnableScoreMode.setTag(null);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first executeBindings, which fills in the
        // label texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports any variable id as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags together under the lock. A concurrent invalidateAll
            // therefore either lands before the snapshot or sets the flag again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the labels are rewritten after construction and
        // after each explicit invalidation, not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            this.pointRangeMaxText.setText(R.string.point_range_max);
            this.tvCharmAsPoint.setText(R.string.charm_as_point);
            this.tvCharmPointSetting.setText(R.string.charm_point_setting);
            this.tvCharmPointTip1.setText(R.string.charm_point_tip1);
            this.tvCharmPointTip2.setText(R.string.charm_point_tip2);
            this.tvCharmPointTip3.setText(R.string.charm_point_tip3);
            this.tvCharmExchange.setText(R.string.charm_exchange);
            this.tvHostAlsoScore.setText(R.string.host_also_score);
            this.tvMinute.setText(R.string.minute);
            this.tvPointRangeSetting.setText(R.string.point_range_setting);
            this.tvScore.setText(R.string.score);
            this.tvReviewTime.setText(R.string.review_time);
            this.tvNextAutoMic.setText(R.string.next_auto_mic_after_review);
            this.tvEnableScoreMode.setText(R.string.whether_enable_score_mode);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
}
