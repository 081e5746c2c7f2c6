/*
 * Two-argument Compose lambda that carries a long value, a Modifier and two flag ints. On invoke
 * it forwards them with the composer to one of five functions chosen by classId.
 */
package live.vync.core.security;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import livestream.atoms.LiveMicIconKt;
import live.vync.features.cylara.game.ui.table.CenterPoolKt;
import live.vync.features.livestream.battle.ui.BattleResultKt;

@SuppressWarnings("ALL")
public final class ModifierComposableLambda implements Function2 {
  public final long value;

  public final Modifier modifier;

  public final int changedFlags;

  /**
   * Second flags int, forwarded unchanged to every branch.
   */
  public final int otherFlags;

  public final int classId;

  public ModifierComposableLambda(long containerColor, Modifier modifier, int changed,
      int defaults, int classId) {
    this.classId = classId;
    this.value = containerColor;
    this.modifier = modifier;
    this.changedFlags = changed;
    this.otherFlags = defaults;
  }

  /**
   * Fixes classId to 0, so this overload always targets the app lock gate's restartContent.
   */
  public ModifierComposableLambda(Modifier modifier, long containerColor, int changed,
      int defaults) {
    this.classId = 0;
    this.modifier = modifier;
    this.value = containerColor;
    this.changedFlags = changed;
    this.otherFlags = defaults;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer composer = (Composer) o;
    switch (classId) {
      case 0:
        return AppLockGateViewKt.restartContent(value, modifier, composer, changedFlags, otherFlags);
      case 1:
        return CenterPoolKt.restartContent(value, modifier, composer, changedFlags, otherFlags);
      case 2:
        // Ids 2 and 3 both go to BattleResultKt, to its leading and trailing content respectively.
        return BattleResultKt.restartLeadingContent(value, modifier, composer, changedFlags, otherFlags);
      case 3:
        return BattleResultKt.restartTrailingContent(value, modifier, composer, changedFlags, otherFlags);
      // Only this branch sets bit 0, runs updateChangedFlags, calls the composable directly and
      // returns Unit; every id of 4 or more lands here.
      default: {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        LiveMicIconKt.LiveMicIcon_3J_VO9M(value, modifier, composer, updateChangedFlags, otherFlags);
        return Unit.INSTANCE;
      }
    }
  }
}
