/*
 * Composes one lazy-list row per index: the typed invoke reads the InventoryItem at that index
 * from items and draws it with BoughtScreenKt.previewBoughtRow. The Function4 invoke unboxes its
 * arguments and forwards them here.
 */
package live.vync.features.rewards.v2.shop;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.rewards.model.InventoryItem;

public final class LazyItemsContent implements Function4 {
   /**
    * Read directly by index, so an index outside its size throws IndexOutOfBoundsException when
    * the row composes.
    */
   public final ArrayList items;

   public LazyItemsContent(ArrayList items) {
      this.items = items;
   }

   @Override
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @FunctionKeyMeta(
       key = 802480018,
       startOffset = 8824,
       endOffset = 8862
   )
   public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
      byte flag;
      // The composer is asked whether scope changed only when the caller left these bits empty,
      // and the result merges in 4 or 2; index is handled the same way with 32 or 16.
      if ((changed & 6) == 0) {
         if (composer.changed(scope)) {
            flag = 4;
         } else {
            flag = 2;
         }

         changed |= flag;
      }

      if ((changed & 48) == 0) {
         if (composer.changed(index)) {
            flag = 32;
         } else {
            flag = 16;
         }

         changed |= flag;
      }

      // Skips only when changed & 147 equals 146. For example, changed 0 with neither argument
      // changed becomes 18, and 18 & 147 is 18, so the row composes.
      if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         InventoryItem item = (InventoryItem)this.items.get(index);
         composer.startReplaceGroup(641535942);
         BoughtScreenKt.previewBoughtRow(item, composer);
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }
}
