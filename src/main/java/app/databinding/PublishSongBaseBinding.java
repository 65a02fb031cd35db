/*
 * Holds the eight views of the publish-song guide dialog as final fields for a subclass to fill,
 * and binds nothing itself. The constructor passes the component, root and count of observed
 * fields to ViewDataBinding, then stores each view exactly as given, with no null checks.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.RoundImageView1;

/**
 * The views of dialog_guide_publish_song, which GuidePublishSongBinding binds.
 */
public abstract class PublishSongBaseBinding extends ViewDataBinding {

    public final RoundImageView1 coverImage;

    public final HSingTextXView exitBtn;

    public final HSingTextXView goPublishBtn;

    public final HSingTextXView hintText;

    public final HSingTextXView songContent;

    public final RoundImageView1 songIcon;

    public final HSingTextXView songTitle;

    public final HSingTextXView titleText;

    /**
     * Arguments are matched to fields by position only. A subclass must pass the views in the
     * declared order, because swapping two HSingTextXView arguments compiles but assigns the wrong
     * views.
     */
    protected PublishSongBaseBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView1 coverImage, HSingTextXView exitBtn, HSingTextXView goPublishBtn, HSingTextXView hintText, HSingTextXView songContent, RoundImageView1 songIcon, HSingTextXView songTitle, HSingTextXView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.exitBtn = exitBtn;
        this.goPublishBtn = goPublishBtn;
        this.hintText = hintText;
        this.songContent = songContent;
        this.songIcon = songIcon;
        this.songTitle = songTitle;
        this.titleText = titleText;
    }
}
