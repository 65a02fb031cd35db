/*
 * Shows a user's rank record screen. The ViewModel is resolved lazily through ViewModelLazy, using
 * the activity's store, Hilt's default factory and the default creation extras. The view binding
 * is inflated lazily as well. onCreate sets the content view, places a Compose tree inside the
 * binding's ComposeView, sets up the toolbar, and then gives the ViewModel the uid from the intent
 * before asking it to fetch data. The Compose tree collects the ViewModel's UiState and draws the
 * page through RankRecordBodyLambda. Companion.start builds the intent with the "extra_uid" extra
 * and launches it from the application context.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.lifecycle.ViewModelLazy;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.databinding.ActivityRankRecordBinding;
import theme.AppThemeKt;
import hh.ViewUtils;
import app.util.ActivityLauncher;
import app.util.ToolbarHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RankRecordActivity extends Hilt_RankRecordActivity {
   private final Lazy viewModel$delegate;
   private final Lazy binding$delegate;
   public static final RankRecordActivity.Companion Companion = new RankRecordActivity.Companion(null);
   public static final int $stable = 8;

   public RankRecordActivity() {
      Function0 factoryProducer = new RankRecordFactoryProvider(this);
      // Nothing is created here; the ViewModel is built on the first getViewModel call, using the
      // store, factory and extras producers passed in.
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RankRecordViewModel.class), new RankRecordStoreProvider(this), factoryProducer, new RankRecordExtrasProvider(null, this));
      final class BindingInflater extends Lambda<ActivityRankRecordBinding> implements Function0<ActivityRankRecordBinding> {
         BindingInflater() {
            super(0);
         }

         @Override
         public final ActivityRankRecordBinding invoke() {
            return ActivityRankRecordBinding.inflate(RankRecordActivity.this.getLayoutInflater());
         }
      }
      // LazyKt.lazy inflates the binding on first access and then returns the same binding each
      // time.
      this.binding$delegate = LazyKt.lazy(new BindingInflater());
   }

   public static final RankRecordViewModel access$getViewModel(RankRecordActivity activity) {
      return activity.getViewModel();
   }

   private final RankRecordViewModel getViewModel() {
      return (RankRecordViewModel)this.viewModel$delegate.getValue();
   }

   private final ActivityRankRecordBinding getBinding() {
      return (ActivityRankRecordBinding)this.binding$delegate.getValue();
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent with no "extra_uid" gives a uid of 0, which is still passed to setUserId.
        int uid = this.getIntent().getIntExtra("extra_uid", 0);
        this.setContentView(this.getBinding().getRoot());
        ActivityRankRecordBinding binding = this.getBinding();
        // The Compose content is set up before fetchData, so collectAsState is already listening
        // when the data arrives.
        this.setupComposeContent(binding);
        ToolbarHelper.setupToolbar(this.getToolbar(), this, HSingApplication.getAppString(R.string.on_rank_record), backClickListener);
        // The uid is set before fetchData, so the fetch can use it.
        this.getViewModel().setUserId(uid);
        this.getViewModel().fetchData();
    }

   private final void setupComposeContent(ActivityRankRecordBinding binding) {
      View toolbar = this.getToolbar();
      if (toolbar != null) {
         // The toolbar may be null; the background color is applied only when one exists.
         toolbar.setBackgroundColor(HSingApplication.getAppColor(R.color.pure_white));
      }

      ComposeView composeView = binding.composeView;
      // With this strategy the composition is disposed when the view tree's lifecycle owner is
      // destroyed, not when the view is detached from the window.
      composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
      final class ContentLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
         ContentLambda() {
            super(2);
         }

         public final void render(Composer $composer, int $changed) {
            // The content runs unless ($changed & 11) == 2 and the composer is skipping.
            if (($changed & 11) != 2 || !$composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(
                     -283534380, $changed, -1, "com.quavovo.hsing.function.personal.ui.rank_record.RankRecordActivity.init.<anonymous>.<anonymous> (RankRecordActivity.kt:68)"
                  );
               }

               // Turns the ViewModel's UiState flow into Compose State, so the themed body
               // recomposes on each new value.
               State<RankRecordViewModel.UiState> state = SnapshotStateKt.collectAsState(RankRecordActivity.access$getViewModel(RankRecordActivity.this).getUiState(), null, $composer, 8, 1);
               // The page body is wrapped in the app theme, with the collected state and the
               // activity passed to RankRecordBodyLambda.
               AppThemeKt.AppTheme(
                  false,
                  false,
                  (Function2) ComposableLambdaKt.composableLambda($composer, -445489689, true, new RankRecordBodyLambda(state, RankRecordActivity.this)),
                  $composer,
                  384,
                  3
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               $composer.skipToGroupEnd();
            }
         }

         @Override
         public Unit invoke(Composer $composer, Integer $changed) {
            render($composer, $changed);
            return Unit.INSTANCE;
         }
      }
      // The key -283534380 is the same key this content traces with.
      composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-283534380, true, new ContentLambda()));
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Bit 1 of mask means the uid was left out: start$default(c, 5, 1, null) replaces 5 with
       * ViewUtils.getCurrentUid(), while a mask of 0 keeps 5.
       */
      public static void start$default(RankRecordActivity.Companion companion, int uid, int mask, Object marker) {
         if ((mask & 1) != 0) {
            uid = ViewUtils.getCurrentUid();
         }

         companion.start(uid);
      }

      public final void start(int uid) {
         // Built against the application context, so the caller needs no activity.
         Intent i = new Intent(HSingApplication.getAppContext(), RankRecordActivity.class);
         i.putExtra("extra_uid", uid);
         ActivityLauncher.startActivity(HSingApplication.getAppContext(), i);
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
    this();
      }
   }
}
