/*
 * Draws one row of a lazily built gifter list: for an item index it looks the gifter up in the
 * captured list and renders it with its rank, letting the composer skip the body when the flags
 * report nothing changed.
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

public final class GifterItemAltLambda implements Function4 {
   public final List gifters;

   @Override
   public Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public GifterItemAltLambda(List gifters) {
      this.gifters = gifters;
   }

   @Composable
   @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
   public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
      int $dirty = $changed;
      // When the caller has not settled whether the item scope changed (bits 2 and 4 both clear),
      // the composer is asked and the result is recorded as 4 for changed or 2 for same.
      if (($changed & 6) == 0) {
         $dirty = $changed | ($composer.changed($this$items) ? 4 : 2);
      }

      if (($changed & 48) == 0) {
         $dirty |= $composer.changed(index) ? 32 : 16;
      }

      // Skipping needs the masked flags to equal 146, so bit 128 must be set as well; with
      // $changed 0 and nothing changed, $dirty is 18, 18 & 147 is 18, and the row is drawn.
      if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
         }

         // index must lie inside gifters, or get throws.
         RoomGifter gifter = (RoomGifter)this.gifters.get(index);
         $composer.startReplaceGroup(1143261413);
         // rows are ranked from 1
         GiftersSheetKt.drawGifterRow(index + 1, gifter, $composer, RoomGifter.$stable << 3);
         $composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }
}
