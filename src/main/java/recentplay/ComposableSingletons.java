package recentplay;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;
import composeinterop.ComposeInterop;

public final class ComposableSingletons {

   public static final ComposableSingletons INSTANCE = new ComposableSingletons();

   /**
    * The int key passed here must match the one passed to ComposerKt.traceEventStart inside GameItemLambda.invoke;
    * change both together.
    */
   public static Function2<Composer , Integer , Unit> gameItemLambda = (Function2<Composer , Integer , Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance( -1029492685, false , GameItemLambda.INSTANCE);
   /**
    * This key must likewise match the one passed to ComposerKt.traceEventStart inside MoreIconLambda.invoke.
    */
   public static Function2<Composer , Integer , Unit> moreIconLambda = (Function2<Composer , Integer , Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance( -1114509457, false , MoreIconLambda.INSTANCE);

   public final Function2<Composer , Integer , Unit> getMoreIconLambda() {
      return moreIconLambda;
   }

   // Sample game item shown in the recommended games list.
   static final class GameItemLambda extends Lambda implements Function2 {

      public static final GameItemLambda INSTANCE = new GameItemLambda();

      GameItemLambda() {
         super(2);
      }

      public final void invoke( Composer composer , int changed ) {
         // Skip recomposition when nothing changed and the composer allows skipping
         if(((changed & 11) != 2 || !composer.getSkipping())) {
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1029492685 , changed , -1 , "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.ComposableSingletons$RecommendGamesKt.lambda-1.<anonymous> (RecommendGames.kt:52)");
            }

            RecommendGamesKt.RecommendGameItem(ComposeInterop.size(Modifier.Companion, 80), new RecommendGamesBean("http://media.example/uc/boss_war/yh58u7xrmw_1678795285.png", "33\u4eba\u5728\u73a9", 1002, 1, "http://game.example/clawMechine/web-mobile/index.html?uid=#ID#&token=#TOKEN#&naviHidden=1&embed=1", "\u6700\u8fd1\u5728\u73a9", "Domino"), 0L, null, 0, 0, composer, 6, 60);
            // This sits under the same ComposerKt.isTraceInProgress() check as the ComposerKt.traceEventStart call above, so the two calls
            // stay paired.
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }
      }

      /**
       * A changedArg that is not a Number throws ClassCastException, and a null one throws
       * NullPointerException.
       */
      @Override
      public Object invoke( Object composerArg , Object changedArg ) {
         this.invoke((Composer)composerArg , ((Number)changedArg).intValue());
         return Unit.INSTANCE;
      }
   }

   // "More" icon at the end of the recommended games list.
   static final class MoreIconLambda extends Lambda implements Function2 {

      public static final MoreIconLambda INSTANCE = new MoreIconLambda();

      MoreIconLambda() {
         super(2);
      }

      public final void invoke( Composer composer , int changed ) {
         // Skip recomposition when nothing changed and the composer allows skipping
         if(((changed & 11) != 2 || !composer.getSkipping())) {
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1114509457 , changed , -1 , "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.ComposableSingletons$RecommendGamesKt.lambda-2.<anonymous> (RecommendGames.kt:160)");
            }

            ImageKt.Image(PainterResources_androidKt.painterResource(com.hou.ev.R.drawable.me_game_more, composer, 0), "more", ComposeInterop.size(Modifier.Companion, 40), null, null, 0.0F, null, composer, 440, 120);
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }
      }

      @Override
      public Object invoke( Object composerArg , Object changedArg ) {
         this.invoke((Composer)composerArg , ((Number)changedArg).intValue());
         return Unit.INSTANCE;
      }
   }
}
