/*
 * Holds 37 views and one nested binding of the quick-sing rank screen as public final fields for a
 * subclass to supply and bind. Nothing here sets text, adapters or listeners. The constructor
 * forwards the component, root and observed-field count to ViewDataBinding, then stores each
 * argument unchanged. The fields are therefore only as non-null as the subclass makes them. Most
 * entries are HSingTextXView or ImageView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.views.DrawableCenterTextView;
import com.quavovo.hsing.views.HSingTextXView;

import databinding.ItemQuickSingRankHeadBinding;

/**
 * The views of activity_quick_sing_ring, which QuickSingRankBinding binds.
 */
public abstract class QuickSingRankBindingBase extends ViewDataBinding {

    public final ImageView bottomBg;

    public final HSingTextXView day;

    public final HSingTextXView comingSoonText;

    public final HSingTextXView dayText;

    public final ImageView headBg;

    public final HSingTextXView hour;

    public final HSingTextXView feedbackText;

    public final LinearLayout judgeLayout;

    public final HSingTextXView judgeTime;

    public final HSingTextXView judgeHintText;

    public final ImageView lastRankBg;

    public final ImageView line;

    public final HSingTextXView minute;

    /**
     * judgerText and noRankText are DrawableCenterTextView, not HSingTextXView, so code that
     * treats all the text fields alike must allow for this type.
     */
    public final DrawableCenterTextView judgerText;

    public final HSingTextXView lastRankText;

    public final HSingTextXView moreText;

    public final HSingTextXView myRankText;

    public final DrawableCenterTextView noRankText;

    /**
     * Stored as a separate binding object, so its own views are reached through its fields. This
     * class neither inflates it nor rebinds it.
     */
    public final ItemQuickSingRankHeadBinding rankHead;

    public final RelativeLayout rankHeadContainer;

    public final ImageView rankIll;

    /**
     * No adapter or layout manager is set on rankRv or songRv here. Whoever uses this binding must
     * attach them before any items can appear.
     */
    public final RecyclerView rankRv;

    public final HSingTextXView prepareNextText;

    public final HSingTextXView quickSingRankText;

    public final NestedScrollView scrollView;

    public final HSingTextXView season;

    public final HSingTextXView second;

    public final ImageView songBg;

    public final HSingTextXView songHint;

    public final HSingTextXView rewardRuleText;

    public final RecyclerView songRv;

    /**
     * Space comes from androidx.legacy.widget, not android.widget. The import must stay as it is,
     * or the type will not match what the subclass passes.
     */
    public final Space space;

    public final Space space2;

    public final ImageView timeBg;

    public final HSingTextXView timeHint;

    public final LinearLayout timeLayout;

    public final ImageView title;

    /**
     * Typed as plain View, so the caller needs a cast for anything beyond View methods.
     */
    public final View toolBar;

    /**
     * Arguments are matched to fields by position only. Many of them share a type, so swapping two
     * still compiles but wires the wrong view to a field.
     */
    protected QuickSingRankBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView bottomBg, HSingTextXView day, HSingTextXView comingSoonText, HSingTextXView dayText, ImageView headBg, HSingTextXView hour, HSingTextXView feedbackText, LinearLayout judgeLayout, HSingTextXView judgeTime, HSingTextXView judgeHintText, ImageView lastRankBg, ImageView line, HSingTextXView minute, DrawableCenterTextView judgerText, HSingTextXView lastRankText, HSingTextXView moreText, HSingTextXView myRankText, DrawableCenterTextView noRankText, ItemQuickSingRankHeadBinding rankHead, RelativeLayout rankHeadContainer, ImageView rankIll, RecyclerView rankRv, HSingTextXView prepareNextText, HSingTextXView quickSingRankText, NestedScrollView scrollView, HSingTextXView season, HSingTextXView second, ImageView songBg, HSingTextXView songHint, HSingTextXView rewardRuleText, RecyclerView songRv, Space space, Space space2, ImageView timeBg, HSingTextXView timeHint, LinearLayout timeLayout, ImageView title, View toolBar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBg = bottomBg;
        this.day = day;
        this.comingSoonText = comingSoonText;
        this.dayText = dayText;
        this.headBg = headBg;
        this.hour = hour;
        this.feedbackText = feedbackText;
        this.judgeLayout = judgeLayout;
        this.judgeTime = judgeTime;
        this.judgeHintText = judgeHintText;
        this.lastRankBg = lastRankBg;
        this.line = line;
        this.minute = minute;
        this.judgerText = judgerText;
        this.lastRankText = lastRankText;
        this.moreText = moreText;
        this.myRankText = myRankText;
        this.noRankText = noRankText;
        this.rankHead = rankHead;
        this.rankHeadContainer = rankHeadContainer;
        this.rankIll = rankIll;
        this.rankRv = rankRv;
        this.prepareNextText = prepareNextText;
        this.quickSingRankText = quickSingRankText;
        this.scrollView = scrollView;
        this.season = season;
        this.second = second;
        this.songBg = songBg;
        this.songHint = songHint;
        this.rewardRuleText = rewardRuleText;
        this.songRv = songRv;
        this.space = space;
        this.space2 = space2;
        this.timeBg = timeBg;
        this.timeHint = timeHint;
        this.timeLayout = timeLayout;
        this.title = title;
        this.toolBar = toolBar;
    }
}
