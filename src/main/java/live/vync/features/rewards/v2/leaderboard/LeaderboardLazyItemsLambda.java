/*
 * Renders one leaderboard row per index inside a lazy list. Compose calls the four-argument invoke
 * with the item scope, the index, the composer and the changed bits. That invoke unboxes them into
 * the typed invoke, which decides whether to recompose, looks up the entry at that index and
 * passes it, with itemContent, to invokeLeaderboardRowDefault.
 */
package live.vync.features.rewards.v2.leaderboard;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import model.LeaderboardEntry;

public final class LeaderboardLazyItemsLambda implements Function4 {
  public final List items;
  public final Function1 itemContent;

  public LeaderboardLazyItemsLambda(List items, Function1 itemContent) {
    this.items = items;
    this.itemContent = itemContent;
  }

  @Override
  public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
    this.invoke((LazyItemScope) obj1, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
    return Unit.INSTANCE;
  }

  @Composable
  @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
  public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
    int $dirty = $changed;
    // Mask 6 holds the scope's change state; if the caller left it unknown (0), compare now and
    // record 4 for changed or 2 for unchanged.
    if (($changed & 6) == 0) {
      $dirty = $changed | ($composer.changed($this$items) ? 4 : 2);
    }

    // Same for index under mask 48: 32 means changed, 16 unchanged.
    if (($changed & 48) == 0) {
      $dirty |= $composer.changed(index) ? 32 : 16;
    }

    // Skips only when the masked bits equal exactly 146; e.g. a changed index gives dirty 2|32|128
    // = 162, and 162 & 147 = 130, so the row is drawn.
    if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
      }

      // The index must lie within items, or List.get throws; each element must be a
      // LeaderboardEntry, or the cast fails.
      LeaderboardEntry entry = (LeaderboardEntry)this.items.get(index);
      $composer.startReplaceGroup(-1437638348);
      WeekLeaderboardComposables.invokeLeaderboardRowDefault(entry, this.itemContent, $composer);
      $composer.endReplaceGroup();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Nothing relevant changed, so the previous output for this group is kept.
      $composer.skipToGroupEnd();
    }

  }
}
