/*
 * Holds every view of dialog_challenger_result as a public final field, filled once by the
 * constructor from arguments a concrete subclass supplies. There is no inflate or bind method
 * here, so instances only come from that subclass. The fields split into pairs ending in Me and
 * Other, a group prefixed noOpponent, a star row, grade and animation views, and publish views.
 * Nothing here binds data or sets a listener; callers read the fields and change the views
 * directly.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views of dialog_challenger_result, which PkResultDialogBinding binds.
 */
public abstract class ChallengerResultBinding extends ViewDataBinding {

    /**
     * ani and resultAni have the same animation view type, so their positional arguments in the
     * constructor can be swapped without a compile error.
     */
    public final com.quavovo.hsing.views.WrapSVGAImageView ani;

    public final android.widget.ImageView aniStar;

    /**
     * A ConstraintLayout Barrier places itself at the edge of the views it references and has no
     * content of its own.
     */
    public final androidx.constraintlayout.widget.Barrier barrierBottom;

    public final android.widget.ImageView bg;

    public final android.widget.ImageView blockMe;

    public final android.widget.ImageView blockOther;

    public final android.widget.Space blockSpace;

    public final android.widget.Space bottomLayout;

    public final android.widget.RelativeLayout close;

    /**
     * Most text fields share one text view type, so only argument position tells them apart in the
     * constructor.
     */
    public final HSingTextXView defeatText;

    public final android.widget.ImageView gradeIcon;

    public final android.widget.ImageView rotateLight;

    public final HSingTextXView gradeDesc;

    /**
     * Fields ending in Me and Other come in pairs, and in every pair the constructor takes the Me
     * view before the Other view.
     */
    public final android.widget.ImageView levelIconMe;

    public final android.widget.ImageView levelIconOther;

    public final android.widget.FrameLayout lightLayout;

    public final HSingTextXView nickMe;

    public final HSingTextXView nickOther;

    /**
     * noOpponentLayout, noOpponentRank with its two titles, and noOpponentNoRank sit together in
     * the parameter list, with portraitMeFail placed among them.
     */
    public final android.widget.LinearLayout noOpponentLayout;

    public final HSingTextXView portraitMeFail;

    public final HSingTextXView noOpponentRank;

    public final HSingTextXView noOpponentRankTitle;

    public final HSingTextXView noOpponentScoreTitle;

    public final android.widget.RelativeLayout noOpponentNoRank;

    public final androidx.constraintlayout.widget.ConstraintLayout opponentLayout;

    /**
     * In the constructor, portraitMe and portraitOther are not adjacent: portraitOtherFail comes
     * between them.
     */
    public final com.quavovo.hsing.views.RoundImageView1 portraitMe;

    public final HSingTextXView portraitOtherFail;

    public final com.quavovo.hsing.views.RoundImageView1 portraitOther;

    public final HSingTextXView publish;

    public final android.widget.Space portraitSpaceMe;

    public final android.widget.Space portraitSpaceOther;

    public final HSingTextXView resultTitle;

    public final HSingTextXView publishHint;

    public final android.widget.LinearLayout publishLayout;

    public final HSingTextXView rankMe;

    public final HSingTextXView rankOther;

    public final com.quavovo.hsing.views.WrapSVGAImageView resultAni;

    public final HSingTextXView scoreMe;

    public final HSingTextXView scoreOther;

    public final android.widget.ImageView shadow;

    public final android.widget.ImageView star1;

    public final android.widget.ImageView star2;

    public final android.widget.ImageView star3;

    /**
     * A ConstraintLayout Group applies its own visibility to every view it references, so a
     * visibility change made on a referenced view alone can be overridden by the Group.
     */
    public final androidx.constraintlayout.widget.Group starLayout;

    public final HSingTextXView starNum;

    public final HSingTextXView title;

    public final android.widget.LinearLayout titleLayoutMe;

    public final android.widget.LinearLayout titleLayoutOther;

    public final HSingTextXView levelTitleMe;

    public final HSingTextXView levelTitleOther;

    /**
     * Parameters are not alphabetical: rotateLight follows gradeIcon, portraitMeFail falls between
     * noOpponentLayout and noOpponentRank, and levelTitleMe and levelTitleOther come last. A
     * subclass must match this exact order, because many neighbours share a type and a swap still
     * compiles.
     */
    protected ChallengerResultBinding(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.WrapSVGAImageView ani, android.widget.ImageView aniStar, androidx.constraintlayout.widget.Barrier barrierBottom, android.widget.ImageView bg, android.widget.ImageView blockMe, android.widget.ImageView blockOther, android.widget.Space blockSpace, android.widget.Space bottomLayout, android.widget.RelativeLayout close, HSingTextXView defeatText, android.widget.ImageView gradeIcon, android.widget.ImageView rotateLight, HSingTextXView gradeDesc, android.widget.ImageView levelIconMe, android.widget.ImageView levelIconOther, android.widget.FrameLayout lightLayout, HSingTextXView nickMe, HSingTextXView nickOther, android.widget.LinearLayout noOpponentLayout, HSingTextXView portraitMeFail, HSingTextXView noOpponentRank, HSingTextXView noOpponentRankTitle, HSingTextXView noOpponentScoreTitle, android.widget.RelativeLayout noOpponentNoRank, androidx.constraintlayout.widget.ConstraintLayout opponentLayout, com.quavovo.hsing.views.RoundImageView1 portraitMe, HSingTextXView portraitOtherFail, com.quavovo.hsing.views.RoundImageView1 portraitOther, HSingTextXView publish, android.widget.Space portraitSpaceMe, android.widget.Space portraitSpaceOther, HSingTextXView resultTitle, HSingTextXView publishHint, android.widget.LinearLayout publishLayout, HSingTextXView rankMe, HSingTextXView rankOther, com.quavovo.hsing.views.WrapSVGAImageView resultAni, HSingTextXView scoreMe, HSingTextXView scoreOther, android.widget.ImageView shadow, android.widget.ImageView star1, android.widget.ImageView star2, android.widget.ImageView star3, androidx.constraintlayout.widget.Group starLayout, HSingTextXView starNum, HSingTextXView title, android.widget.LinearLayout titleLayoutMe, android.widget.LinearLayout titleLayoutOther, HSingTextXView levelTitleMe, HSingTextXView levelTitleOther) {
        // localFieldCount tells the library how many observable fields the subclass will watch.
        super(bindingComponent, root, localFieldCount);
        this.ani = ani;
        this.aniStar = aniStar;
        this.barrierBottom = barrierBottom;
        this.bg = bg;
        this.blockMe = blockMe;
        this.blockOther = blockOther;
        this.blockSpace = blockSpace;
        this.bottomLayout = bottomLayout;
        this.close = close;
        this.defeatText = defeatText;
        this.gradeIcon = gradeIcon;
        this.rotateLight = rotateLight;
        this.gradeDesc = gradeDesc;
        this.levelIconMe = levelIconMe;
        this.levelIconOther = levelIconOther;
        this.lightLayout = lightLayout;
        this.nickMe = nickMe;
        this.nickOther = nickOther;
        this.noOpponentLayout = noOpponentLayout;
        this.portraitMeFail = portraitMeFail;
        this.noOpponentRank = noOpponentRank;
        this.noOpponentRankTitle = noOpponentRankTitle;
        this.noOpponentScoreTitle = noOpponentScoreTitle;
        this.noOpponentNoRank = noOpponentNoRank;
        this.opponentLayout = opponentLayout;
        this.portraitMe = portraitMe;
        this.portraitOtherFail = portraitOtherFail;
        this.portraitOther = portraitOther;
        this.publish = publish;
        this.portraitSpaceMe = portraitSpaceMe;
        this.portraitSpaceOther = portraitSpaceOther;
        this.resultTitle = resultTitle;
        this.publishHint = publishHint;
        this.publishLayout = publishLayout;
        this.rankMe = rankMe;
        this.rankOther = rankOther;
        this.resultAni = resultAni;
        this.scoreMe = scoreMe;
        this.scoreOther = scoreOther;
        this.shadow = shadow;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.starLayout = starLayout;
        this.starNum = starNum;
        this.title = title;
        this.titleLayoutMe = titleLayoutMe;
        this.titleLayoutOther = titleLayoutOther;
        this.levelTitleMe = levelTitleMe;
        // Every field is final and set only here, so replacing a view means building a new
        // binding.
        this.levelTitleOther = levelTitleOther;
    }
}
