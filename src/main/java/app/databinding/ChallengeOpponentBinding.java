/*
 * Binds the challenge-opponent layout to its views and fills three of them with fixed string
 * resources. The public constructor has mapBindings collect the layout's views into a 36-slot
 * array. The private constructor passes them to the base class, clears their binding tags and
 * calls invalidateAll. invalidateAll sets bit 0x1 in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the object lock and, when that bit is set,
 * applies the texts through BindingAdapters.setTextRes. No variables or observed fields feed the
 * bindings, so the texts are applied again only after another invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

import com.hou.ev.R;
import com.quavovo.hsing.views.HSingTextXView;

public class ChallengeOpponentBinding extends ChallengeOpponentBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slots 0 to 3 are
     * absent here; mapBindings fills them from the root and from tagged views, and the constructor
     * clears the tags of those it keeps.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_layout, 4);
        sViewsWithIds.put(R.id.rank_iv, 5);
        sViewsWithIds.put(R.id.block_me, 6);
        sViewsWithIds.put(R.id.block_other, 7);
        sViewsWithIds.put(R.id.wave_me, 8);
        sViewsWithIds.put(R.id.wave_other, 9);
        sViewsWithIds.put(R.id.portrait_space, 10);
        sViewsWithIds.put(R.id.portrait_me, 11);
        sViewsWithIds.put(R.id.portrait_other, 12);
        sViewsWithIds.put(R.id.rank_me, 13);
        sViewsWithIds.put(R.id.rank_other, 14);
        sViewsWithIds.put(R.id.name_me, 15);
        sViewsWithIds.put(R.id.name_other, 16);
        sViewsWithIds.put(R.id.titleLayoutMe, 17);
        sViewsWithIds.put(R.id.iconMe, 18);
        sViewsWithIds.put(R.id.titleMe, 19);
        sViewsWithIds.put(R.id.titleLayoutOther, 20);
        sViewsWithIds.put(R.id.iconOther, 21);
        sViewsWithIds.put(R.id.titleOther, 22);
        sViewsWithIds.put(R.id.score_me, 23);
        sViewsWithIds.put(R.id.score_other, 24);
        sViewsWithIds.put(R.id.song_name, 25);
        sViewsWithIds.put(R.id.play_ani, 26);
        sViewsWithIds.put(R.id.time, 27);
        sViewsWithIds.put(R.id.lyric, 28);
        sViewsWithIds.put(R.id.lyricClickView, 29);
        sViewsWithIds.put(R.id.playLoadingLayout, 30);
        sViewsWithIds.put(R.id.play_loading, 31);
        sViewsWithIds.put(R.id.stop, 32);
        sViewsWithIds.put(R.id.pk, 33);
        sViewsWithIds.put(R.id.loading, 34);
        sViewsWithIds.put(R.id.playLayout, 35);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Text view from slot 2, kept in this class rather than the base class; executeBindings fills
     * it with the loading-challenger-song string.
     */
    private final HSingTextXView challengerSongView;

    /**
     * Pending-work bits, read and written only inside synchronized(this) blocks. The start value
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public ChallengeOpponentBinding(DataBindingComponent dbComponent, View root) {
        // 36 is the slot count: the highest index used (35) plus one. Every index in sViewsWithIds
        // and in the constructor casts must stay below it.
        this(dbComponent, root, mapBindings(dbComponent, root, 36, sIncludes,
                sViewsWithIds));
    }
    /**
     * Reports any variable id as set without storing anything, because executeBindings reads no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Copy and reset the flags in one locked step, so that an invalidateAll arriving after
        // this point keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only bit 0x1 causes work. For example, after invalidateAll the snapshot is 0x1, and 0x1
        // & 0x1 is nonzero, so all three texts are set. A second executeBindings with no
        // invalidate in between sees 0 and does nothing.
        if ((dirtyFlagsLocal & 0x1L) != 0) {

                BindingAdapters.setTextRes(this.change, R.string.change_opponent);
                BindingAdapters.setTextRes(this.challengerSongView, R.string.loading_hsing_challenger_song);
                BindingAdapters.setTextRes(this.challengerRankView, R.string.challenger_rank);
        }
    }

    /**
     * True from invalidateAll (or construction) until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag before requestRebind so that the scheduled executeBindings finds bit 0x1 and
     * reapplies the texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Receives the mapBindings array. Each cast assumes the view in that slot has the stated type,
     * so moving or retyping a view in the layout needs the matching cast and sViewsWithIds entry
     * changed together.
     */
    private ChallengeOpponentBinding(DataBindingComponent dbComponent, View root, Object[] arr) {
        super(dbComponent, root, 0
                , (android.widget.ImageView) arr[6]
                , (android.widget.ImageView) arr[7]
                , (com.quavovo.hsing.views.DrawableCenterTextView) arr[3]
                , (android.widget.ImageView) arr[18] //iconMe
                , (android.widget.ImageView) arr[21] //iconOther
                , (com.quavovo.hsing.views.LoadingDialogView) arr[34] //loading
                , (com.quavovo.hsing.views.LyricView) arr[28] //lyric
                , (android.widget.ImageView) arr[29] //lyricClickView
                , (com.quavovo.hsing.views.HSingTextXView) arr[15] //name_me
                , (com.quavovo.hsing.views.HSingTextXView) arr[16] //name_other
                , (com.quavovo.hsing.views.DrawableCenterTextView) arr[33] //pk
                , (com.quavovo.hsing.views.WrapSVGAImageView) arr[26] //play_ani
                , (android.widget.ImageView) arr[31] //play_loading
                , (android.widget.LinearLayout) arr[30] //playLoadingLayout
                , (com.quavovo.hsing.views.RoundImageView1) arr[11] //portrait_me
                , (com.quavovo.hsing.views.RoundImageView1) arr[12] //portrait_other
                , (android.widget.Space) arr[10] //portrait_space
                , (android.widget.ImageView) arr[5] //rank_iv
                , (android.widget.LinearLayout) arr[4] //rank_layout
                , (com.quavovo.hsing.views.HSingTextXView) arr[13] //rank_me
                , (com.quavovo.hsing.views.HSingTextXView) arr[14] //rank_other
                , (com.quavovo.hsing.views.HSingTextXView) arr[1]
                , (com.quavovo.hsing.views.HSingTextXView) arr[23] //score_me
                , (com.quavovo.hsing.views.HSingTextXView) arr[24] //score_other
                , (com.quavovo.hsing.views.HSingTextXView) arr[25] //song_name
                , (android.widget.ImageView) arr[32] //stop
                , (com.quavovo.hsing.views.HSingTextXView) arr[27] //time
                , (android.widget.LinearLayout) arr[17] //titleLayoutMe
                , (android.widget.LinearLayout) arr[20] //titleLayoutOther
                , (com.quavovo.hsing.views.HSingTextXView) arr[19] //titleMe
                , (com.quavovo.hsing.views.HSingTextXView) arr[22] //titleOther
                , (com.quavovo.hsing.views.WrapSVGAImageView) arr[8] //wave_me
                , (com.quavovo.hsing.views.WrapSVGAImageView) arr[9] //wave_other
        );
        // Clears the binding tag that mapBindings used to find this view, leaving the view's tag
        // free for other code.
        this.change.setTag(null);
        // Slot 0 holds the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) arr[0];
        this.rootLayout.setTag(null);
        this.challengerSongView = (com.quavovo.hsing.views.HSingTextXView) arr[2];
        this.challengerSongView.setTag(null);
        this.playLayout = (android.widget.FrameLayout) arr[35];
        this.challengerRankView.setTag(null);
        // Stores this binding as the root's tag, so the binding can later be looked up from the
        // root view.
        setRootTag(root);
        // Called last, after every view field is assigned, because the rebind it schedules writes
        // to change, challengerSongView and challengerRankView.
        invalidateAll();
    }

    /**
     * Nothing here observes fields, so it reports that no field change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
