/*
 * Abstract binding base for a topic header layout that exposes thirteen views as final public
 * fields, among them background and head images, a title, several count texts and a playlist row.
 * Subclasses locate the views and pass them to the protected constructor. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding and stores every view
 * unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of topic_home_top_header, which TopicHomeTopHeaderBinding2 binds.
 */
public abstract class TopicHomeTopHeaderBinding extends ViewDataBinding {

    public final View assist;

    public final ConstraintLayout clSongNumLay;

    public final com.quavovo.hsing.views.expandable.ExpandableTextView description;

    public final TextView feedAmount;

    public final ImageView headImg;

    public final ImageView ivBackground;

    public final TextView listenAmount;

    public final LinearLayout llSelect;

    public final LinearLayout singerPlaylist;

    public final TextView songNum;

    public final TextView topicTitle;

    public final TextView tvPlayListTitle;

    public final com.quavovo.hsing.views.HSingTextXView tvSelected;

    /**
     * Arguments run alphabetically by field name, from assist to tvSelected.
     * TopicHomeTopHeaderBinding2 casts slots 1 to 13 of its bindings array in this same order, so
     * any reordering must change both places.
     */
    protected TopicHomeTopHeaderBinding(Object bindingComponent, View root, int localFieldCount, View assist, ConstraintLayout clSongNumLay, com.quavovo.hsing.views.expandable.ExpandableTextView description, TextView feedAmount, ImageView headImg, ImageView ivBackground, TextView listenAmount, LinearLayout llSelect, LinearLayout singerPlaylist, TextView songNum, TextView topicTitle, TextView tvPlayListTitle, com.quavovo.hsing.views.HSingTextXView tvSelected) {
        super(bindingComponent, root, localFieldCount);
        this.assist = assist;
        this.clSongNumLay = clSongNumLay;
        this.description = description;
        this.feedAmount = feedAmount;
        this.headImg = headImg;
        this.ivBackground = ivBackground;
        this.listenAmount = listenAmount;
        this.llSelect = llSelect;
        this.singerPlaylist = singerPlaylist;
        this.songNum = songNum;
        this.topicTitle = topicTitle;
        this.tvPlayListTitle = tvPlayListTitle;
        this.tvSelected = tvSelected;
    }
}
