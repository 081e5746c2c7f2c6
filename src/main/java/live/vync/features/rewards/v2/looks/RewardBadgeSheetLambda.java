/*
 * Calls RewardBadgeSheet again with a captured rarity, label and dismiss callback whenever Compose
 * invokes it with a composer and an int.
 */
package live.vync.features.rewards.v2.looks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.rewards.model.BadgeTapEvent;

public final class RewardBadgeSheetLambda implements Function2 {
  // Selects which call site this shared lambda class serves.
  public final int $switch_field;
  public final BadgeTapEvent rarity;
  public final String label;
  public final Function0 onDismiss;
  /**
   * The caller's changed bits, replayed on every call.
   */
  public final int changedBits;

  public RewardBadgeSheetLambda(BadgeTapEvent rarity, String label, Function0 onDismiss, int changedBits, int i) {
    this.$switch_field = i;
    this.rarity = rarity;
    this.label = label;
    this.onDismiss = onDismiss;
    this.changedBits = changedBits;
  }

  @Override
  public final Object invoke(Object obj1, Object obj2) {
    switch (this.$switch_field) {
      case 0:
        Composer composer = (Composer) obj1;
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the force bit so RewardBadgeSheet runs instead of skipping; e.g.
        // changedBits 6 becomes 7 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        RewardBadgeSheetKt.RewardBadgeSheet(rarity, this.label, onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
      // Every selector other than 0 takes this path with identical arguments.
      default:
        Composer composer2 = (Composer) obj1;
        ((Number) obj2).intValue();
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        RewardBadgeSheetKt.RewardBadgeSheet(rarity, this.label, onDismiss, composer2, updateChangedFlags2);
        return Unit.INSTANCE;
    }
  }
}
