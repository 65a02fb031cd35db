/*
 * Holds the views of fragment_hsing_challenger. Most of them come in pairs marked Me and Other:
 * names, avatars, level icons and titles, ranks, scores, title layouts, wave animations and block
 * icons. Shared views such as lyrics, song name, stop, countdown and loading indicators sit beside
 * the pairs. Every field except playLayout is final and is set once by the constructor from
 * arguments a subclass passes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_hsing_challenger, which ChallengeOpponentBinding binds.
 */
public abstract class ChallengeOpponentBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView blockMe;
    /** The area that starts and pauses the song (fragment_hsing_challenger's playLayout). */
    public android.widget.FrameLayout playLayout;

    public final android.widget.ImageView blockOther;

    /**
     * change and pk are the only DrawableCenterTextView fields.
     */
    public final com.quavovo.hsing.views.DrawableCenterTextView change;

    public final android.widget.ImageView levelIconMe;

    public final android.widget.ImageView levelIconOther;

    public final com.quavovo.hsing.views.LoadingDialogView loadingView;

    public final com.quavovo.hsing.views.LyricView lyricView;

    public final android.widget.ImageView lyricClickView;

    public final com.quavovo.hsing.views.HSingTextXView nameMe;

    public final com.quavovo.hsing.views.HSingTextXView nameOther;

    public final com.quavovo.hsing.views.DrawableCenterTextView pk;

    /**
     * playingAnim, waveMe and waveOther are the WrapSVGAImageView fields.
     */
    public final com.quavovo.hsing.views.WrapSVGAImageView playingAnim;

    public final android.widget.ImageView loadingIcon;

    public final android.widget.LinearLayout playLoadingLayout;

    /**
     * Both sides of the avatar pair use RoundImageView1.
     */
    public final com.quavovo.hsing.views.RoundImageView1 avatarMe;

    public final com.quavovo.hsing.views.RoundImageView1 avatarOther;

    /**
     * An android.widget.Space draws nothing and only takes up room in the layout.
     */
    public final android.widget.Space portraitSpace;

    public final android.widget.ImageView rankTv;

    public final android.widget.LinearLayout rankEntry;

    public final com.quavovo.hsing.views.HSingTextXView rankMe;

    public final com.quavovo.hsing.views.HSingTextXView rankOther;

    /**
     * A third rank text view, kept apart from the rankMe and rankOther pair.
     */
    public final com.quavovo.hsing.views.HSingTextXView challengerRankView;

    public final com.quavovo.hsing.views.HSingTextXView scoreMe;

    public final com.quavovo.hsing.views.HSingTextXView scoreOther;

    public final com.quavovo.hsing.views.HSingTextXView songName;

    public final android.widget.ImageView stop;

    public final com.quavovo.hsing.views.HSingTextXView countdown;

    public final android.widget.LinearLayout titleLayoutMe;

    public final android.widget.LinearLayout titleLayoutOther;

    public final com.quavovo.hsing.views.HSingTextXView levelTitleMe;

    public final com.quavovo.hsing.views.HSingTextXView levelTitleOther;

    public final com.quavovo.hsing.views.WrapSVGAImageView waveMe;

    public final com.quavovo.hsing.views.WrapSVGAImageView waveOther;

    /**
     * Takes the component, root and observed-field count for ViewDataBinding, followed by
     * thirty-three views in field declaration order, leaving out playLayout. Several neighbouring
     * parameters share a type, such as nameMe and nameOther or scoreMe and scoreOther. A swapped
     * pair in a subclass call still compiles and puts each side's data in the other's view.
     */
    protected ChallengeOpponentBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView blockMe, android.widget.ImageView blockOther, com.quavovo.hsing.views.DrawableCenterTextView change, android.widget.ImageView levelIconMe, android.widget.ImageView levelIconOther, com.quavovo.hsing.views.LoadingDialogView loadingView, com.quavovo.hsing.views.LyricView lyricView, android.widget.ImageView lyricClickView, com.quavovo.hsing.views.HSingTextXView nameMe, com.quavovo.hsing.views.HSingTextXView nameOther, com.quavovo.hsing.views.DrawableCenterTextView pk, com.quavovo.hsing.views.WrapSVGAImageView playingAnim, android.widget.ImageView loadingIcon, android.widget.LinearLayout playLoadingLayout, com.quavovo.hsing.views.RoundImageView1 avatarMe, com.quavovo.hsing.views.RoundImageView1 avatarOther, android.widget.Space portraitSpace, android.widget.ImageView rankTv, android.widget.LinearLayout rankEntry, com.quavovo.hsing.views.HSingTextXView rankMe, com.quavovo.hsing.views.HSingTextXView rankOther, com.quavovo.hsing.views.HSingTextXView challengerRankView, com.quavovo.hsing.views.HSingTextXView scoreMe, com.quavovo.hsing.views.HSingTextXView scoreOther, com.quavovo.hsing.views.HSingTextXView songName, android.widget.ImageView stop, com.quavovo.hsing.views.HSingTextXView countdown, android.widget.LinearLayout titleLayoutMe, android.widget.LinearLayout titleLayoutOther, com.quavovo.hsing.views.HSingTextXView levelTitleMe, com.quavovo.hsing.views.HSingTextXView levelTitleOther, com.quavovo.hsing.views.WrapSVGAImageView waveMe, com.quavovo.hsing.views.WrapSVGAImageView waveOther) {
        // Fields are plain assignments with no null checks, so a null argument leaves that field
        // null.
        super(bindingComponent, root, localFieldCount);
        this.blockMe = blockMe;
        this.blockOther = blockOther;
        this.change = change;
        this.levelIconMe = levelIconMe;
        this.levelIconOther = levelIconOther;
        this.loadingView = loadingView;
        this.lyricView = lyricView;
        this.lyricClickView = lyricClickView;
        this.nameMe = nameMe;
        this.nameOther = nameOther;
        this.pk = pk;
        this.playingAnim = playingAnim;
        this.loadingIcon = loadingIcon;
        this.playLoadingLayout = playLoadingLayout;
        this.avatarMe = avatarMe;
        this.avatarOther = avatarOther;
        this.portraitSpace = portraitSpace;
        this.rankTv = rankTv;
        this.rankEntry = rankEntry;
        this.rankMe = rankMe;
        this.rankOther = rankOther;
        this.challengerRankView = challengerRankView;
        this.scoreMe = scoreMe;
        this.scoreOther = scoreOther;
        this.songName = songName;
        this.stop = stop;
        this.countdown = countdown;
        this.titleLayoutMe = titleLayoutMe;
        this.titleLayoutOther = titleLayoutOther;
        this.levelTitleMe = levelTitleMe;
        this.levelTitleOther = levelTitleOther;
        this.waveMe = waveMe;
        this.waveOther = waveOther;
    }
}
