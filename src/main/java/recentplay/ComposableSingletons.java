package recentplay;

import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import i0.r0_2;

import ns.b0_2;

import r0.k_2;
import r0.m_2;

import zs.p_2;

public final class ComposableSingletons {

   public static final ComposableSingletons INSTANCE = new ComposableSingletons();

   /**
    * The int key passed here must match the one passed to m_2.Z inside GameItemLambda.invoke;
    * change both together.
    */
   public static p_2<k_2 , Integer , b0_2> gameItemLambda = (p_2<k_2 , Integer , b0_2>) (p_2) y0.c_2.c( -1029492685, false , GameItemLambda.INSTANCE);
   /**
    * This key must likewise match the one passed to m_2.Z inside MoreIconLambda.invoke.
    */
   public static p_2<k_2 , Integer , b0_2> moreIconLambda = (p_2<k_2 , Integer , b0_2>) (p_2) y0.c_2.c( -1114509457, false , MoreIconLambda.INSTANCE);

   public final p_2<k_2 , Integer , b0_2> getMoreIconLambda() {
      return moreIconLambda;
   }

   // Sample game item shown in the recommended games list.
   static final class GameItemLambda extends r_2 implements p_2 {

      public static final GameItemLambda INSTANCE = new GameItemLambda();

      GameItemLambda() {
         super(2);
      }

      public final void invoke( k_2 composer , int changed ) {
         // Skip recomposition when nothing changed and the composer allows skipping
         if(((changed & 11) != 2 || !composer.i())) {
            if(m_2.O()) {
               m_2.Z(-1029492685 , changed , -1 , "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.ComposableSingletons$RecommendGamesKt.lambda-1.<anonymous> (RecommendGames.kt:52)");
            }

            RecommendGamesKt.RecommendGameItem(r0_2.q(c1.h_2.d0_3, p2.h_2.n((float)80)), new RecommendGamesBean("http://media.example/uc/boss_war/yh58u7xrmw_1678795285.png", "33\u4eba\u5728\u73a9", 1002, 1, "http://game.example/clawMechine/web-mobile/index.html?uid=#ID#&token=#TOKEN#&naviHidden=1&embed=1", "\u6700\u8fd1\u5728\u73a9", "Domino"), 0L, null, 0, 0, composer, 6, 60);
            // This sits under the same m_2.O() check as the m_2.Z call above, so the two calls
            // stay paired.
            if(m_2.O()) {
               m_2.Y();
            }
         } else {
            composer.H();
         }
      }

      /**
       * A changedArg that is not a Number throws ClassCastException, and a null one throws
       * NullPointerException.
       */
      @Override
      public Object invoke( Object composerArg , Object changedArg ) {
         this.invoke((k_2)composerArg , ((Number)changedArg).intValue());
         return b0_2.a;
      }
   }

   // "More" icon at the end of the recommended games list.
   static final class MoreIconLambda extends r_2 implements p_2 {

      public static final MoreIconLambda INSTANCE = new MoreIconLambda();

      MoreIconLambda() {
         super(2);
      }

      public final void invoke( k_2 composer , int changed ) {
         // Skip recomposition when nothing changed and the composer allows skipping
         if(((changed & 11) != 2 || !composer.i())) {
            if(m_2.O()) {
               m_2.Z(-1114509457 , changed , -1 , "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.ComposableSingletons$RecommendGamesKt.lambda-2.<anonymous> (RecommendGames.kt:160)");
            }

            f0.b0_2.a(a2.f_2.d(com.hou.ev.R.drawable.me_game_more, composer, 0), "more", r0_2.q(c1.h_2.d0_3, p2.h_2.n((float)40)), null, null, 0.0F, null, composer, 440, 120);
            if(m_2.O()) {
               m_2.Y();
            }
         } else {
            composer.H();
         }
      }

      @Override
      public Object invoke( Object composerArg , Object changedArg ) {
         this.invoke((k_2)composerArg , ((Number)changedArg).intValue());
         return b0_2.a;
      }
   }
}
