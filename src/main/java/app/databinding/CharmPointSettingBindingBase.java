/*
 * Holds direct references to the views of one settings screen so code can reach them without
 * searching the view tree: each view arrives once through the constructor and stays in a public
 * final field. The fields are five EditText inputs (etCharm, etPoint, etPointMin, etPointMax,
 * etTime), three SwitchButton toggles, two ConstraintLayout groups, two plain Views and many
 * HSingTextXView labels. No method here reads or changes any view, so filling in values and
 * reacting to the toggles is left to the code that holds the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavovo.hsing.views.HSingTextXView;

/**
 * The views of activity_star_voice_match_settings, which CharmPointSettingBinding binds.
 */
public abstract class CharmPointSettingBindingBase extends ViewDataBinding {

    /**
     * Like every field here it is fixed once the constructor returns, so pointing it at a
     * different view means building a new binding.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clDianpingTime;

    public final androidx.constraintlayout.widget.ConstraintLayout clPointRange;

    public final android.widget.EditText etCharm;

    public final android.widget.EditText etPoint;

    public final android.widget.EditText etPointMax;

    public final android.widget.EditText etPointMin;

    public final android.widget.EditText etTime;

    public final com.quavovo.hsing.switchbutton.SwitchButton switchCharmScoreRatio;

    public final com.quavovo.hsing.switchbutton.SwitchButton switchScore;

    public final com.quavovo.hsing.switchbutton.SwitchButton switchHostScore;

    /**
     * Typed only as View, so callers must cast it to reach anything beyond View methods.
     */
    public final android.view.View toolBar;

    public final HSingTextXView tvCharmAsPoint;

    public final HSingTextXView tvCharmExchange;

    public final HSingTextXView tvCharmPointSetting;

    public final HSingTextXView tvCharmPointTip1;

    public final HSingTextXView tvCharmPointTip2;

    public final HSingTextXView tvCharmPointTip3;

    public final HSingTextXView tvEnableScoreMode;

    /**
     * Unlike the other tv fields this is typed as a plain View, so no text methods are reachable
     * through it without a cast.
     */
    public final android.view.View tvLine;

    public final HSingTextXView tvHostAlsoScore;

    public final HSingTextXView tvMinute;

    public final HSingTextXView tvNextAutoMic;

    public final HSingTextXView tvPointRangeSetting;

    public final HSingTextXView tvReviewTime;

    public final HSingTextXView tvScore;

    /**
     * Only a subclass can call this, since the class is abstract and the constructor protected.
     * bindingComponent, root and localFieldCount go to ViewDataBinding unchanged, where
     * localFieldCount sizes the set of observable fields the base class tracks. Each view argument
     * is stored as given, with no null check, so a null argument stays null and fails only when a
     * caller uses it.
     */
    protected CharmPointSettingBindingBase(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clDianpingTime, androidx.constraintlayout.widget.ConstraintLayout clPointRange, android.widget.EditText etCharm, android.widget.EditText etPoint, android.widget.EditText etPointMax, android.widget.EditText etPointMin, android.widget.EditText etTime, com.quavovo.hsing.switchbutton.SwitchButton switchCharmScoreRatio, com.quavovo.hsing.switchbutton.SwitchButton switchScore, com.quavovo.hsing.switchbutton.SwitchButton switchHostScore, android.view.View toolBar, HSingTextXView tvCharmAsPoint, HSingTextXView tvCharmExchange, HSingTextXView tvCharmPointSetting, HSingTextXView tvCharmPointTip1, HSingTextXView tvCharmPointTip2, HSingTextXView tvCharmPointTip3, HSingTextXView tvEnableScoreMode, android.view.View tvLine, HSingTextXView tvHostAlsoScore, HSingTextXView tvMinute, HSingTextXView tvNextAutoMic, HSingTextXView tvPointRangeSetting, HSingTextXView tvReviewTime, HSingTextXView tvScore) {
        super(bindingComponent, root, localFieldCount);
        this.clDianpingTime = clDianpingTime;
        this.clPointRange = clPointRange;
        this.etCharm = etCharm;
        this.etPoint = etPoint;
        this.etPointMax = etPointMax;
        this.etPointMin = etPointMin;
        this.etTime = etTime;
        this.switchCharmScoreRatio = switchCharmScoreRatio;
        this.switchScore = switchScore;
        this.switchHostScore = switchHostScore;
        this.toolBar = toolBar;
        this.tvCharmAsPoint = tvCharmAsPoint;
        this.tvCharmExchange = tvCharmExchange;
        this.tvCharmPointSetting = tvCharmPointSetting;
        this.tvCharmPointTip1 = tvCharmPointTip1;
        this.tvCharmPointTip2 = tvCharmPointTip2;
        this.tvCharmPointTip3 = tvCharmPointTip3;
        this.tvEnableScoreMode = tvEnableScoreMode;
        this.tvLine = tvLine;
        this.tvHostAlsoScore = tvHostAlsoScore;
        this.tvMinute = tvMinute;
        this.tvNextAutoMic = tvNextAutoMic;
        this.tvPointRangeSetting = tvPointRangeSetting;
        this.tvReviewTime = tvReviewTime;
        this.tvScore = tvScore;
    }
}
