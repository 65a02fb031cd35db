/*
 * Hosts a Compose screen inside a ConstraintLayout that shows fuzzy search results for a keyword
 * and reports item taps. The results and keyword live in one immutable State held in a snapshot
 * MutableState, which updateResults and clearResults replace. The content lambda reads that state
 * during composition, so each replacement that is not structurally equal triggers recomposition.
 * Taps go through ItemClickLambda, which looks up the current onClick at tap time, so
 * setOnItemClick takes effect whenever it is called. Until a listener is set, DefaultOnClick
 * ignores taps.
 */
package com.quavovo.hsing.function.global_search.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import fuzzysearch.ui.FuzzySearchContentKt;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FuzzySearchComposeView extends ConstraintLayout {
  /**
   * Snapshot state with structural equality: setting a State equal to the current one, by list and
   * keyword, does not count as a change.
   */
  private final MutableState state$delegate;

  /**
   * Never null: it starts as DefaultOnClick and setOnItemClick rejects null.
   */
  private Function1<? super FuzzySearchResultBean, Unit> onClick;

  public FuzzySearchComposeView(Context context, AttributeSet attributeSet) {
    // Mask 4 sets only bit 4, so defStyleAttr becomes 0 while the given attributeSet is kept.
    this(context, attributeSet, 0, 4, null);
  }

  public FuzzySearchComposeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; other bits are
    // ignored.
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public FuzzySearchComposeView(Context context, AttributeSet attributeSet, int defAttrs) {
    super(context, attributeSet, defAttrs);
    // onClick and the state are both assigned before the ComposeView is built, so the content
    // never reads them unset.
    this.onClick = DefaultOnClick.INSTANCE;
    // Mask 3 starts the State with an empty result list and an empty keyword.
    this.state$delegate = SnapshotStateKt.mutableStateOf(new FuzzySearchComposeView.State(null, null, 3, null), SnapshotStateKt.structuralEqualityPolicy());
    ComposeView composeView = new ComposeView(context);
    // The composition is disposed when the view tree's lifecycle owner is destroyed, not when the
    // view is merely detached.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);

    // Renders the current search state and forwards item clicks to the listener
    final class ContentLambda extends Lambda implements Function2 {
      ContentLambda() {
        super(2);
      }

      /**
       * Reads state through getStateOf during composition, which subscribes this body, so
       * replacing the state recomposes it.
       */
      public final void invoke(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(168088139, changed, -1, "com.quavovo.hsing.function.global_search.ui.FuzzySearchComposeView.<anonymous>.<anonymous> (FuzzySearchComposeView.kt:63)");
          }

          // A fresh ItemClickLambda is passed on each run; it holds the view, not the listener, so
          // later setOnItemClick calls still apply.
          FuzzySearchContentKt.FuzzySearchContent(FuzzySearchComposeView.getStateOf(FuzzySearchComposeView.this).getSearchResult(), FuzzySearchComposeView.getStateOf(FuzzySearchComposeView.this).getKeyword(), new ItemClickLambda(FuzzySearchComposeView.this), composer, 8, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }

      }

      @Override
      public Object invoke(Object composer, Object changed) {
         this.invoke((Composer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      }
    }
    // Registered under the same key as its trace call, then attached as a child of this layout.
    composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(168088139, true, new ContentLambda()));
    this.addView(composeView);
  }

  /**
   * Reading through the delegate records a snapshot read when called during composition.
   */
  private final FuzzySearchComposeView.State getState() {
    return (FuzzySearchComposeView.State)this.state$delegate.getValue();
  }

  /**
   * Static accessors let ItemClickLambda and ContentLambda reach private members of the view.
   */
  public static final Function1 getOnClick(FuzzySearchComposeView view) {
    return view.onClick;
  }

  public static final FuzzySearchComposeView.State getStateOf(FuzzySearchComposeView view) {
    return view.getState();
  }

  private final void setState(FuzzySearchComposeView.State newState) {
    this.state$delegate.setValue(newState);
  }

  /**
   * Replaces the tap listener; the next tap uses it without recomposition, because ItemClickLambda
   * reads it on each call.
   */
  public final void setOnItemClick(Function1<? super FuzzySearchResultBean, Unit> onClick) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.onClick = onClick;
  }

  /**
   * Same as updateResults with an empty list and empty keyword; if the state already holds both,
   * the equal State causes no recomposition.
   */
  public final void clearResults() {
    this.updateResults(CollectionsKt.emptyList(), "");
  }

  public final void updateResults(List<FuzzySearchResultBean> newResult, String newKeyword) {
    Intrinsics.checkNotNullParameter(newResult, "newResult");
    Intrinsics.checkNotNullParameter(newKeyword, "newKeyword");
    // copy builds a new State instead of mutating the old one, so the snapshot sees a new value;
    // the list is stored as given.
    this.setState(
        this.getState().copy(newResult, newKeyword));
  }

  /**
   * Forwards item taps to the view's current listener and holds only the view reference.
   */
  static final class ItemClickLambda extends Lambda implements Function1 {
    final FuzzySearchComposeView view;

    ItemClickLambda(FuzzySearchComposeView view) {
      super(1);
      this.view = view;
    }

    public final void invoke(FuzzySearchResultBean bean) {
      Intrinsics.checkNotNullParameter(bean, "bean");
      // Looks up onClick at tap time instead of capturing it, so the latest listener receives the
      // bean.
      FuzzySearchComposeView.getOnClick(view).invoke(bean);
    }

    @Override
    public Object invoke(Object object) {
      this.invoke((FuzzySearchResultBean)object);
      return Unit.INSTANCE;
    }
  }

  /**
   * Default listener: it checks that the bean is non-null and does nothing else.
   */
  static final class DefaultOnClick extends Lambda implements Function1 {
    public static final DefaultOnClick INSTANCE = new DefaultOnClick();

    DefaultOnClick() {
      super(1);
    }

    public final void invoke(FuzzySearchResultBean it) {
      Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object object) {
      this.invoke((FuzzySearchResultBean)object);
      return Unit.INSTANCE;
    }
  }

  /**
   * Immutable pair of results and keyword, both non-null; equality compares list contents and
   * keyword, so the state policy drops equal updates.
   */
  public static final class State {
    private final List<FuzzySearchResultBean> searchResult;

    private final String keyword;

    public State() {
      this(null, null, 3, null);
    }

    public State(List<FuzzySearchResultBean> searchResult, String keyword) {
      Intrinsics.checkNotNullParameter(searchResult, "searchResult");
      Intrinsics.checkNotNullParameter(keyword, "keyword");
      this.searchResult = searchResult;
      this.keyword = keyword;
    }

    // Default-argument constructor: mask bit 1 defaults the result list, bit 2 defaults the keyword
    public State(List searchResult, String keyword, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? CollectionsKt.emptyList() : searchResult, (mask & 2) != 0 ? "" : keyword);
    }

    public final List<FuzzySearchResultBean> getSearchResult() {
      return this.searchResult;
    }

    public final String getKeyword() {
      return this.keyword;
    }

    public final FuzzySearchComposeView.State copy(List<FuzzySearchResultBean> searchResult, String keyword) {
      Intrinsics.checkNotNullParameter(searchResult, "searchResult");
      Intrinsics.checkNotNullParameter(keyword, "keyword");
      return new FuzzySearchComposeView.State(searchResult, keyword);
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof FuzzySearchComposeView.State)) {
        return false;
      } else {
        FuzzySearchComposeView.State that = (FuzzySearchComposeView.State)other;
        // List equality compares element by element, so two distinct lists with equal items count
        // as the same state.
        if (!Intrinsics.areEqual(this.searchResult, that.searchResult)) {
          return false;
        } else if (!Intrinsics.areEqual(this.keyword, that.keyword)) {
          return false;
        } else {
          return true;
        }
      }
    }

    @Override
    public int hashCode() {
      // Example: if the list hashes to 1, the result is 31 plus the keyword's hash, with overflow
      // wrapping.
      return this.searchResult.hashCode() * 31 + this.keyword.hashCode();
    }

    @Override
    public String toString() {
      return "State(searchResult=" + this.searchResult + ", keyword=" + this.keyword + ")";
    }
  }
}
