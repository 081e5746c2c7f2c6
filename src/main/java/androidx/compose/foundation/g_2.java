package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.ui.BattleResultKt;

/**
 * Two-argument composable callback that stores the arguments of one of two composable calls and
 * replays them when given a Composer and an Integer. Both constructors write the same fields but
 * give g and n different roles: g holds a float array or a String, and n holds a Function1 or a
 * List. The selector each constructor sets decides how invoke casts those two fields.
 */
public final class g_2 implements Function2 {
   // selects which body invoke runs
   public final int a;
   public final Modifier d;
   public final boolean b;
   public final long c;
   public final Serializable g;
   public final Object n;
   public final int e;
   public final int f;

   public g_2(String payload, List content, boolean enabled, long token, Modifier modifier, int changedFlags, int extraFlags) {
      this.a = 1;
      this.g = payload;
      this.n = content;
      this.b = enabled;
      this.c = token;
      this.d = modifier;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   public g_2(Modifier modifier, boolean enabled, long token, float[] payload, Function1 content, int changedFlags, int extraFlags) {
      this.a = 0;
      this.d = modifier;
      this.b = enabled;
      this.c = token;
      this.g = payload;
      this.n = content;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   /**
    * Case 0 passes the incoming changed Integer after the stored e and f. The default case passes
    * e and f after the Composer and never uses changed.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.a) {
         case 0:
            float[] values = (float[])this.g;
            Function1 block = (Function1)this.n;
            return AndroidExternalSurface_androidKt.e(this.d, this.b, this.c, values, block, this.e, this.f, (Composer)composer, (Integer)changed);
         default:
            return BattleResultKt.updateSideColumn((String)this.g, (List)this.n, this.b, this.c, this.d, (Composer)composer, this.e, this.f);
      }
   }
}
