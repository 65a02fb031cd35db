package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views of dialog_challenger_result, which PkResultDialogBinding binds.
 */
public abstract class PkResultDialogBindingBase extends ViewDataBinding {

    public final com.quavovo.hsing.views.WrapSVGAImageView ani;

    public final android.widget.ImageView aniStar;

    public final androidx.constraintlayout.widget.Barrier barrierBottom;

    public final android.widget.ImageView bg;

    public final android.widget.ImageView blockMe;

    public final android.widget.ImageView blockOther;

    public final android.widget.Space blockSpace;

    public final android.widget.Space bottomSpace;

    public final android.widget.RelativeLayout close;

    public final HSingTextXView dialogSingSocreDefeat;

    public final android.widget.ImageView dialogSingSocreLevel;

    public final android.widget.ImageView dialogSingSocreLight;

    public final HSingTextXView dialogSingSocreTitle;

    public final android.widget.ImageView iconMe;

    public final android.widget.ImageView iconOther;

    public final android.widget.FrameLayout lightLayout;

    public final HSingTextXView nameMe;

    public final HSingTextXView nameOther;

    public final android.widget.LinearLayout noOpponentLayout;

    public final HSingTextXView meFailText;

    public final HSingTextXView noOpponentRank;

    public final HSingTextXView noOpponentRankTitle;

    public final HSingTextXView noOpponentScoreTitle;

    public final android.widget.RelativeLayout noOpponentTitleLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout opponentLayout;

    public final com.quavovo.hsing.views.RoundImageView1 portraitMe;

    public final HSingTextXView otherFailText;

    public final com.quavovo.hsing.views.RoundImageView1 portraitOther;

    public final HSingTextXView publishText;

    public final android.widget.Space portraitSpaceMe;

    public final android.widget.Space portraitSpaceOther;

    public final HSingTextXView singResultText;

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

    public final androidx.constraintlayout.widget.Group starLayout;

    public final HSingTextXView starNum;

    public final HSingTextXView title;

    public final android.widget.LinearLayout titleLayoutMe;

    public final android.widget.LinearLayout titleLayoutOther;

    public final HSingTextXView titleMe;

    public final HSingTextXView titleOther;

    protected PkResultDialogBindingBase(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.views.WrapSVGAImageView ani, android.widget.ImageView aniStar, androidx.constraintlayout.widget.Barrier barrierBottom, android.widget.ImageView bg, android.widget.ImageView blockMe, android.widget.ImageView blockOther, android.widget.Space blockSpace, android.widget.Space bottomSpace, android.widget.RelativeLayout close, HSingTextXView dialogSingSocreDefeat, android.widget.ImageView dialogSingSocreLevel, android.widget.ImageView dialogSingSocreLight, HSingTextXView dialogSingSocreTitle, android.widget.ImageView iconMe, android.widget.ImageView iconOther, android.widget.FrameLayout lightLayout, HSingTextXView nameMe, HSingTextXView nameOther, android.widget.LinearLayout noOpponentLayout, HSingTextXView meFailText, HSingTextXView noOpponentRank, HSingTextXView noOpponentRankTitle, HSingTextXView noOpponentScoreTitle, android.widget.RelativeLayout noOpponentTitleLayout, androidx.constraintlayout.widget.ConstraintLayout opponentLayout, com.quavovo.hsing.views.RoundImageView1 portraitMe, HSingTextXView otherFailText, com.quavovo.hsing.views.RoundImageView1 portraitOther, HSingTextXView publishText, android.widget.Space portraitSpaceMe, android.widget.Space portraitSpaceOther, HSingTextXView singResultText, HSingTextXView publishHint, android.widget.LinearLayout publishLayout, HSingTextXView rankMe, HSingTextXView rankOther, com.quavovo.hsing.views.WrapSVGAImageView resultAni, HSingTextXView scoreMe, HSingTextXView scoreOther, android.widget.ImageView shadow, android.widget.ImageView star1, android.widget.ImageView star2, android.widget.ImageView star3, androidx.constraintlayout.widget.Group starLayout, HSingTextXView starNum, HSingTextXView title, android.widget.LinearLayout titleLayoutMe, android.widget.LinearLayout titleLayoutOther, HSingTextXView titleMe, HSingTextXView titleOther) {
        super(bindingComponent, root, localFieldCount);
        this.ani = ani;
        this.aniStar = aniStar;
        this.barrierBottom = barrierBottom;
        this.bg = bg;
        this.blockMe = blockMe;
        this.blockOther = blockOther;
        this.blockSpace = blockSpace;
        this.bottomSpace = bottomSpace;
        this.close = close;
        this.dialogSingSocreDefeat = dialogSingSocreDefeat;
        this.dialogSingSocreLevel = dialogSingSocreLevel;
        this.dialogSingSocreLight = dialogSingSocreLight;
        this.dialogSingSocreTitle = dialogSingSocreTitle;
        this.iconMe = iconMe;
        this.iconOther = iconOther;
        this.lightLayout = lightLayout;
        this.nameMe = nameMe;
        this.nameOther = nameOther;
        this.noOpponentLayout = noOpponentLayout;
        this.meFailText = meFailText;
        this.noOpponentRank = noOpponentRank;
        this.noOpponentRankTitle = noOpponentRankTitle;
        this.noOpponentScoreTitle = noOpponentScoreTitle;
        this.noOpponentTitleLayout = noOpponentTitleLayout;
        this.opponentLayout = opponentLayout;
        this.portraitMe = portraitMe;
        this.otherFailText = otherFailText;
        this.portraitOther = portraitOther;
        this.publishText = publishText;
        this.portraitSpaceMe = portraitSpaceMe;
        this.portraitSpaceOther = portraitSpaceOther;
        this.singResultText = singResultText;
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
        this.titleMe = titleMe;
        this.titleOther = titleOther;
    }
}
