/*
 * Binds a 42-slot layout that embeds one included binding for a head section. The constructor
 * passes 38 slots to the base class and keeps the root plus the hour, minute and second texts
 * itself. It then registers the included binding as contained and clears the tags of the root, the
 * head container and the fifteen views it labels. When bit 2 is set, executeBindings() fills those
 * fifteen text views with string resources, and on every pass it runs the included binding's
 * pending work. invalidateAll(), hasPendingBindings() and setLifecycleOwner() also pass through to
 * the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingAdapters;

import com.hou.ev.R;
import com.quavovo.hsing.views.DrawableCenterTextView;
import com.quavovo.hsing.views.HSingTextXView;

import databinding.ItemQuickSingRankHeadBinding;

public class QuickSingRankBinding extends QuickSingRankBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final HSingTextXView minuteText;
    private final HSingTextXView secondText;
    private final RelativeLayout rootLayout;
    private final HSingTextXView hourText;
    /**
     * Starts as -1 so every bit is set and hasPendingBindings() reports pending work before invalidateAll() has run. invalidateAll() then
     * narrows it to 2.
     */
    private long mDirtyFlags = -1L;


    static {
        // 42 is the total slot count, the same figure passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Declares that the view at index 12 contains the item_quick_sing_rank_head layout, whose
        // binding goes to index 18; the constructor later reads index 12 as a RelativeLayout and
        // index 18 as the head binding.
        sIncludes.setIncludes(12, new String[]{"item_quick_sing_rank_head"}, new int[]{18}, new int[]{R.layout.item_quick_sing_rank_head});
        sViewsWithIds = new SparseIntArray();
        // Ids fill index 17 and indices 19 to 41; index 18 belongs to the include, and indices 0
        // to 16 are absent from this table.
        sViewsWithIds.put(R.id.tool_bar, 17);
        sViewsWithIds.put(R.id.scroll_view, 19);
        sViewsWithIds.put(R.id.head_bg, 20);
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.season, 22);
        sViewsWithIds.put(R.id.time_bg, 23);
        sViewsWithIds.put(R.id.time_hint, 24);
        sViewsWithIds.put(R.id.time_layout, 25);
        sViewsWithIds.put(R.id.day, 26);
        sViewsWithIds.put(R.id.hour, 27);
        sViewsWithIds.put(R.id.minute, 28);
        sViewsWithIds.put(R.id.second, 29);
        sViewsWithIds.put(R.id.song_bg, 30);
        sViewsWithIds.put(R.id.space, 31);
        sViewsWithIds.put(R.id.song_hint, 32);
        sViewsWithIds.put(R.id.song_rv, 33);
        sViewsWithIds.put(R.id.last_rank_bg, 34);
        sViewsWithIds.put(R.id.space2, 35);
        sViewsWithIds.put(R.id.rank_ill, 36);
        sViewsWithIds.put(R.id.rank_rv, 37);
        sViewsWithIds.put(R.id.line, 38);
        sViewsWithIds.put(R.id.bottom_bg, 39);
        sViewsWithIds.put(R.id.judge_layout, 40);
        sViewsWithIds.put(R.id.judge_time, 41);
    }

    public QuickSingRankBinding(DataBindingComponent bindingComponent, View view) {
        // Must equal the 42 given to IncludedLayouts so that every index up to 41 is in range.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 42, sIncludes, sViewsWithIds));
    }

    private QuickSingRankBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observable local field; onFieldChange() returns false for it, so a
        // change there never marks this binding dirty.
        super(bindingComponent, view, 1, (ImageView) bindings[39], (HSingTextXView) bindings[26], (HSingTextXView) bindings[4], (HSingTextXView) bindings[14], (ImageView) bindings[20], (HSingTextXView) bindings[27], (HSingTextXView) bindings[16], (LinearLayout) bindings[40], (HSingTextXView) bindings[41], (HSingTextXView) bindings[15], (ImageView) bindings[34], (ImageView) bindings[38], (HSingTextXView) bindings[28], (DrawableCenterTextView) bindings[2], (HSingTextXView) bindings[10], (HSingTextXView) bindings[9], (HSingTextXView) bindings[3], (DrawableCenterTextView) bindings[1], (ItemQuickSingRankHeadBinding) bindings[18], (RelativeLayout) bindings[12], (ImageView) bindings[36], (RecyclerView) bindings[37], (HSingTextXView) bindings[11], (HSingTextXView) bindings[13], (NestedScrollView) bindings[19], (HSingTextXView) bindings[22], (HSingTextXView) bindings[29], (ImageView) bindings[30], (HSingTextXView) bindings[32], (HSingTextXView) bindings[8], (RecyclerView) bindings[33], (Space) bindings[31], (Space) bindings[35], (ImageView) bindings[23], (HSingTextXView) bindings[24], (LinearLayout) bindings[25], (ImageView) bindings[21], (View) bindings[17]);
        this.dayText.setTag(null);
        this.feedbackText.setTag(null);
        this.judgeHintText.setTag(null);
        this.judgerText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // hourText, minuteText and secondText are fields of this class rather than base-class
        // fields, so they are assigned here before their tags are cleared.
        this.hourText = (HSingTextXView) bindings[5];
        this.hourText.setTag(null);
        this.minuteText = (HSingTextXView) bindings[6];
        this.minuteText.setTag(null);
        this.secondText = (HSingTextXView) bindings[7];
        this.secondText.setTag(null);
        this.myRankText.setTag(null);
        this.noRankText.setTag(null);
        this.comingSoonText.setTag(null);
        this.prepareNextText.setTag(null);
        this.quickSingRankText.setTag(null);
        // The rank head is passed to setContainedBinding instead of having a tag cleared, since it is a binding
        // rather than a view.
        setContainedBinding(this.rankHead);
        this.rankHeadContainer.setTag(null);
        this.lastRankText.setTag(null);
        this.rewardRuleText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(view);
        // invalidateAll() runs last, after every field is assigned, so the first pass sees all views.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to the head binding; rankHead is already set by the constructor,
        // so it is non-null here.
        this.rankHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts every variable id without storing anything, so nothing passed here reaches executeBindings().
     */
    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Example: after invalidateAll() j is 2, 2 & 2 is nonzero and all fifteen labels are set;
        // a later pass with no invalidation reads 0 and sets no label, but still runs the head.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // static labels are applied only after a full invalidation
        if ((j & 2) != 0) {
            BindingAdapters.setTextRes(this.dayText, R.string.day2);
            BindingAdapters.setTextRes(this.feedbackText, R.string.feedback);
            BindingAdapters.setTextRes(this.judgeHintText, R.string.judge_hint);
            BindingAdapters.setTextRes(this.judgerText, R.string.judger);
            BindingAdapters.setTextRes(this.hourText, R.string.hour2);
            BindingAdapters.setTextRes(this.minuteText, R.string.minute2);
            BindingAdapters.setTextRes(this.secondText, R.string.second2);
            BindingAdapters.setTextRes(this.myRankText, R.string.my_quick_sing_ring);
            BindingAdapters.setTextRes(this.noRankText, R.string.no_rank2);
            BindingAdapters.setTextRes(this.comingSoonText, R.string.comming_soon);
            BindingAdapters.setTextRes(this.prepareNextText, R.string.prepare_next);
            BindingAdapters.setTextRes(this.quickSingRankText, R.string.quick_sing_rank);
            BindingAdapters.setTextRes(this.lastRankText, R.string.last_rank);
            BindingAdapters.setTextRes(this.rewardRuleText, R.string.reward_role);
            BindingAdapters.setTextRes(this.moreText, R.string.more);
        }
        // Sits outside the bit test, so the head's pending work is executed on every pass, not
        // only after a full invalidation.
        ViewDataBinding.executeBindingsOn(this.rankHead);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Runs after this object's lock is released, so the head binding is never queried while
        // this binding's lock is held.
        if (this.rankHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit executeBindings() tests. Any value without it would skip the labels.
            this.mDirtyFlags = 2;
        }
        // the included head binding is invalidated as well
        this.rankHead.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
