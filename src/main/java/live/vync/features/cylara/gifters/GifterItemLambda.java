/*
 * Renders the gifter list item at a given index as a ranked row, reading the gifter from the list
 * captured at construction and letting the composer skip the row when its inputs are reported
 * unchanged.
 */
package live.vync.features.cylara.gifters;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.models.RoomGifter;

public final class GifterItemLambda implements Function4 {
   public final List gifters;

   @Override
   public Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public GifterItemLambda(List gifters) {
      this.gifters = gifters;
   }

   @Composable
   @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
   public final void invoke(LazyItemScope $this$items, int i, Composer $composer, int $changed) {
      int $dirty = $changed;
      if (($changed & 6) == 0) {
         $dirty = $changed | ($composer.changed($this$items) ? 4 : 2);
      }

      if (($changed & 48) == 0) {
         // Index flags sit in the second slot: 32 marks a changed index and 16 an unchanged one.
         $dirty |= $composer.changed(i) ? 32 : 16;
      }

      if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
         }

         int n = i;
         // Throws if i is outside the captured list, which this class never checks.
         RoomGifter gifter = (RoomGifter)this.gifters.get(i);
         // This replace group wraps exactly one row call and must be closed by endReplaceGroup
         // before the trace is ended.
         $composer.startReplaceGroup(-1516465606);
         // rows are ranked from 1
         GiftersSheetKt.drawGifterRow(n + 1, gifter, $composer, RoomGifter.$stable << 3);
         $composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }
}
