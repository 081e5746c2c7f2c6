package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that replays one tooltip composable call. It captures a position provider,
 * two Function2 lambdas, a state, a modifier, two flags and two int flag values. Selector 0 calls
 * BasicTooltipKt.j and any other value calls BasicTooltip_androidKt.a. Both get the same argument
 * order, with the Composer and the incoming changed Integer appended last.
 */
public final class k_2 implements Function2 {
   // selects which body invoke runs
   public final int a;
   public final PopupPositionProvider b;
   public final Function2 c;
   public final BasicTooltipState d;
   public final Modifier e;
   public final boolean f;
   public final boolean g;
   public final Function2 n;
   public final int r;
   public final int v;

   /**
    * Every argument is stored as given; only index affects behaviour, and any index other than 0
    * takes the default branch.
    */
   public k_2(PopupPositionProvider provider, Function2 tooltipContent, BasicTooltipState state, Modifier modifier, boolean flagOne, boolean flagTwo, Function2 anchorContent, int changedFlags, int extraFlags, int index) {
      this.a = index;
      this.b = provider;
      this.c = tooltipContent;
      this.d = state;
      this.e = modifier;
      this.f = flagOne;
      this.g = flagTwo;
      this.n = anchorContent;
      this.r = changedFlags;
      this.v = extraFlags;
   }

   /**
    * The casts run inside each branch, so a non-Composer or non-Integer argument throws
    * ClassCastException before either target is reached.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.a) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return BasicTooltipKt.j(this.b, this.c, this.d, this.e, this.f, this.g, this.n, this.r, this.v, composer, changed);
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return BasicTooltip_androidKt.a(this.b, this.c, this.d, this.e, this.f, this.g, this.n, this.r, this.v, composer, changed);
         }
      }
   }
}
