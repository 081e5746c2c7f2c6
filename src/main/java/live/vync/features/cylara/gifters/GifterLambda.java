/*
 * Holds a rank, a gifter and call flags, and replays one of two row composables with them, the
 * gifters-sheet row or the wrap-up-sheet row, chosen by selector.
 */
package live.vync.features.cylara.gifters;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.RoomGifter;
import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;

public final class GifterLambda implements Function2 {
   public final RoomGifter gifter;
   public final int rank;
   public final int $changed;
   // 0 draws the row of the gifters sheet, anything else the row of the wrap-up sheet
   public final int selector;

   public GifterLambda(int rank, RoomGifter gifter, int changed, int selector) {
      this.rank = rank;
      this.gifter = gifter;
      this.$changed = changed;
      this.selector = selector;
   }

   @Override
   public Object invoke(Object composer, Object force) {
      // Both cases do the same unboxing; the second argument must be an Integer or the cast
      // throws.
      switch (this.selector) {
         case 0:
            return this.invoke((Composer)composer, ((Integer)force).intValue());
         default:
            return this.invoke((Composer)composer, ((Integer)force).intValue());
      }
   }

   /**
    * Returns whatever the chosen row function returns; the int argument is not forwarded, only the
    * stored $changed.
    */
   public final Object invoke(Composer $composer, int force) {
      switch (this.selector) {
         case 0:
            return GiftersSheetKt.invokeGifterRow(this.rank, this.gifter, $composer, this.$changed);
         default:
            return RoomWrapUpSheetKt.showGifterRow(this.rank, this.gifter, $composer, this.$changed);
      }
   }
}
