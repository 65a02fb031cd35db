/*
 * Binds a result dialog layout of 51 view slots onto the ChallengerResultBinding base. Slots 5 to
 * 50 are found by id, and the root and four text views in slots 0 to 4 are found by tag. The
 * constructor passes every slot except the root to the base, keeps the root itself, clears the
 * tags and schedules the first pass. The single dirty bit 0x1 makes executeBindings set the four
 * tagged text views from string resources through BindingAdapters.setTextRes, once per full
 * invalidation.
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

import binding.BindingAdapters;

import databinding.ChallengerResultBinding;

public class PkResultDialogBinding extends ChallengerResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 46 view ids to slots 5 to 50. Slots 1 to 4 hold the text views bound in
     * executeBindings, which are found by tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 5);
        sViewsWithIds.put(R.id.shadow, 6);
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.no_opponent_layout, 8);
        sViewsWithIds.put(R.id.no_opponent_title_layout, 9);
        sViewsWithIds.put(R.id.no_opponent_rank_title, 10);
        sViewsWithIds.put(R.id.no_opponent_rank, 11);
        sViewsWithIds.put(R.id.no_opponent_score_title, 12);
        sViewsWithIds.put(R.id.opponent_layout, 13);
        sViewsWithIds.put(R.id.block_space, 14);
        sViewsWithIds.put(R.id.block_me, 15);
        sViewsWithIds.put(R.id.block_other, 16);
        sViewsWithIds.put(R.id.portrait_space_me, 17);
        sViewsWithIds.put(R.id.portrait_space_other, 18);
        sViewsWithIds.put(R.id.ani, 19);
        sViewsWithIds.put(R.id.portrait_me, 20);
        sViewsWithIds.put(R.id.portrait_other, 21);
        sViewsWithIds.put(R.id.rank_me, 22);
        sViewsWithIds.put(R.id.rank_other, 23);
        sViewsWithIds.put(R.id.name_me, 24);
        sViewsWithIds.put(R.id.name_other, 25);
        sViewsWithIds.put(R.id.titleLayoutMe, 26);
        sViewsWithIds.put(R.id.iconMe, 27);
        sViewsWithIds.put(R.id.titleMe, 28);
        sViewsWithIds.put(R.id.titleLayoutOther, 29);
        sViewsWithIds.put(R.id.iconOther, 30);
        sViewsWithIds.put(R.id.titleOther, 31);
        sViewsWithIds.put(R.id.score_me, 32);
        sViewsWithIds.put(R.id.score_other, 33);
        sViewsWithIds.put(R.id.result_ani, 34);
        sViewsWithIds.put(R.id.title, 35);
        sViewsWithIds.put(R.id.star1, 36);
        sViewsWithIds.put(R.id.star2, 37);
        sViewsWithIds.put(R.id.star3, 38);
        sViewsWithIds.put(R.id.starNum, 39);
        sViewsWithIds.put(R.id.aniStar, 40);
        sViewsWithIds.put(R.id.starLayout, 41);
        sViewsWithIds.put(R.id.barrier_bottom, 42);
        sViewsWithIds.put(R.id.light_layout, 43);
        sViewsWithIds.put(R.id.dialog_sing_socre_light, 44);
        sViewsWithIds.put(R.id.dialog_sing_socre_level, 45);
        sViewsWithIds.put(R.id.dialog_sing_socre_title, 46);
        sViewsWithIds.put(R.id.dialog_sing_socre_defeat, 47);
        sViewsWithIds.put(R.id.publishLayout, 48);
        sViewsWithIds.put(R.id.publishHint, 49);
        sViewsWithIds.put(R.id.bottom_space, 50);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PkResultDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 51 covers slots 0 to 50. A view added to the layout needs a slot below this
        // size, or this number must grow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private PkResultDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must line up with the ChallengerResultBinding constructor. A slot holding
        // a different view type makes its cast fail at construction time.
        super(bindingComponent, root, 0, (com.quavovo.hsing.views.WrapSVGAImageView) bindings[19], (android.widget.ImageView) bindings[40],
                (androidx.constraintlayout.widget.Barrier) bindings[42], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[16],
                (android.widget.Space) bindings[14], (android.widget.Space) bindings[50], (android.widget.RelativeLayout) bindings[7], (HSingTextXView) bindings[47],
                (android.widget.ImageView) bindings[45], (android.widget.ImageView) bindings[44], (HSingTextXView) bindings[46], (android.widget.ImageView) bindings[27],
                (android.widget.ImageView) bindings[30], (android.widget.FrameLayout) bindings[43], (HSingTextXView) bindings[24], (HSingTextXView) bindings[25],
                (android.widget.LinearLayout) bindings[8], (HSingTextXView) bindings[1], (HSingTextXView) bindings[11], (HSingTextXView) bindings[10],
                (HSingTextXView) bindings[12], (android.widget.RelativeLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
                (com.quavovo.hsing.views.RoundImageView1) bindings[20], (HSingTextXView) bindings[2], (com.quavovo.hsing.views.RoundImageView1) bindings[21],
                (HSingTextXView) bindings[3], (android.widget.Space) bindings[17], (android.widget.Space) bindings[18], (HSingTextXView) bindings[4],
                (HSingTextXView) bindings[49], (android.widget.LinearLayout) bindings[48], (HSingTextXView) bindings[22], (HSingTextXView) bindings[23],
                (com.quavovo.hsing.views.WrapSVGAImageView) bindings[34], (HSingTextXView) bindings[32], (HSingTextXView) bindings[33], (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[36], (android.widget.ImageView) bindings[37], (android.widget.ImageView) bindings[38], (androidx.constraintlayout.widget.Group) bindings[41],
                (HSingTextXView) bindings[39], (HSingTextXView) bindings[35], (android.widget.LinearLayout) bindings[26], (android.widget.LinearLayout) bindings[29],
                (HSingTextXView) bindings[28], (HSingTextXView) bindings[31]);
        // Slot 0 is the only slot not handed to the base, so the root is held here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These four views were resolved by tag, so their markers are removed once they are in
        // fields.
        this.resultTitle.setTag(null);
        this.portraitMeFail.setTag(null);
        this.portraitOtherFail.setTag(null);
        this.publish.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass that fills the four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit, so assignment replaces whatever was there.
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
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags atomically, so an invalidation racing with this pass
            // triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit. The texts are therefore written on the first pass
        // after construction and again after any later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setTextRes(this.resultTitle, R.string.sing_result);
            // Both fail labels share one string resource.
            BindingAdapters.setTextRes(this.portraitMeFail, R.string.faile);
            BindingAdapters.setTextRes(this.portraitOtherFail, R.string.faile);
            BindingAdapters.setTextRes(this.publish, R.string.party_call_publish);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
}
