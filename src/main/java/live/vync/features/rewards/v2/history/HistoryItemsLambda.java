/*
 * Lazy-list item content that looks up the HistoryItem at the given index and draws it with
 * HistoryScreenKt.historyRow. The boxed four-argument invoke unboxes its arguments and delegates
 * to the typed invoke.
 */
package live.vync.features.rewards.v2.history;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.rewards.model.HistoryItem;

public final class HistoryItemsLambda implements Function4 {
   /**
    * Every index passed in must be within this list, or get throws IndexOutOfBoundsException.
    */
   public final List items;

   public HistoryItemsLambda(List items) {
      this.items = items;
   }

   @Composable
   @FunctionKeyMeta(
      key = 802480018,
      startOffset = 8824,
      endOffset = 8862
   )
   public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
      // Bits 2 and 4 hold the scope's change state. When both are 0 the state is unknown, so the
      // composer is asked: 4 means changed and 2 means unchanged.
      if ((changed & 6) == 0) {
         changed |= composer.changed(scope) ? 4 : 2;
      }

      // Bits 16 and 32 do the same for index: 32 means changed and 16 means unchanged.
      if ((changed & 48) == 0) {
         changed |= composer.changed(index) ? 32 : 16;
      }

      // The mask 147 is 128 + 16 + 2 + 1. The first argument is false only when bits 128, 16 and 2
      // are all set and bit 1 is clear.
      if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         HistoryItem item = (HistoryItem)this.items.get(index);
         // The replace group must be closed by endReplaceGroup below, around the historyRow call.
         composer.startReplaceGroup(948231095);
         HistoryScreenKt.historyRow(item, composer);
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   @Override
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
