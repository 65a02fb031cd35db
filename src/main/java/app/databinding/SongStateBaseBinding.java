/*
 * Holds final references to six views of one item layout: a RoundImageView1, four HSingTextXView
 * texts and a plain View. The concrete binding resolves them from the inflated layout and passes
 * them to the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_custom_accompany, which SongStateBinding binds.
 */
public abstract class SongStateBaseBinding extends ViewDataBinding {

    public final com.quavovo.hsing.views.RoundImageView1 icon;

    public final com.quavovo.hsing.views.HSingTextXView hasScoreView;

    public final com.quavovo.hsing.views.HSingTextXView replenishAccInfoView;

    public final com.quavovo.hsing.views.HSingTextXView singer;

    public final com.quavovo.hsing.views.HSingTextXView songName;

    public final android.view.View songStateBt;

    /**
     * Assigns each argument by position. Four arguments share the HSingTextXView type, so the
     * compiler cannot catch a swap such as singer for songName.
     */
    protected SongStateBaseBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.RoundImageView1 icon, com.quavovo.hsing.views.HSingTextXView hasScoreView, com.quavovo.hsing.views.HSingTextXView replenishAccInfoView, com.quavovo.hsing.views.HSingTextXView singer, com.quavovo.hsing.views.HSingTextXView songName, android.view.View songStateBt) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.hasScoreView = hasScoreView;
        this.replenishAccInfoView = replenishAccInfoView;
        this.singer = singer;
        this.songName = songName;
        this.songStateBt = songStateBt;
    }
}
