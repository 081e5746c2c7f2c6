/*
 * Captures the full argument list of one MessageContextMenu call, plus its changed, changed1 and
 * defaults words, and calls MessageContextMenu again with them when the scope recomposes. The
 * values never change after construction, so each restart repeats the original call.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restarts MessageContextMenu with the captured arguments when its scope recomposes. */
public final class MessageContextMenuWrapper implements Function2 {
  public final boolean firstFlag;
  public final boolean secondFlag;
  /**
   * callback is the only Function1 among the arguments and sits third, between the first two flags
   * and the first Function0.
   */
  public final Function1 callback;
  public final Function0 firstAction;
  public final Function0 secondAction;
  public final Function0 thirdAction;
  public final Function0 fourthAction;
  public final Modifier modifier;
  public final Function0 fifthAction;
  public final Function0 sixthAction;
  public final boolean thirdFlag;
  public final boolean fourthFlag;
  public final boolean fifthFlag;
  public final boolean sixthFlag;
  public final int changed;
  public final int changed1;
  public final int defaults;

  /**
   * Stores the arguments unchecked and in declaration order; that order is the one invoke replays.
   */
  public MessageContextMenuWrapper(
      boolean firstFlag,
      boolean secondFlag,
      Function1 callback,
      Function0 firstAction,
      Function0 secondAction,
      Function0 thirdAction,
      Function0 fourthAction,
      Modifier modifier,
      Function0 fifthAction,
      Function0 sixthAction,
      boolean thirdFlag,
      boolean fourthFlag,
      boolean fifthFlag,
      boolean sixthFlag,
      int changed,
      int changed1,
      int defaults) {
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    this.callback = callback;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.modifier = modifier;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.thirdFlag = thirdFlag;
    this.fourthFlag = fourthFlag;
    this.fifthFlag = fifthFlag;
    this.sixthFlag = sixthFlag;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Arguments are passed by position, so any change to MessageContextMenu's parameter order must
    // be mirrored here; swapped Function0 values of the same type would compile silently. changed
    // gets bit 0 set before updateChangedFlags, changed1 is updated as stored, and defaults passes
    // through as is.
    MessageContextMenuKt.MessageContextMenu(
        this.firstFlag,
        this.secondFlag,
        this.callback,
        this.firstAction,
        this.secondAction,
        this.thirdAction,
        this.fourthAction,
        this.modifier,
        this.fifthAction,
        this.sixthAction,
        this.thirdFlag,
        this.fourthFlag,
        this.fifthFlag,
        this.sixthFlag,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
        RecomposeScopeImplKt.updateChangedFlags(this.changed1),
        this.defaults);
    return Unit.INSTANCE;
  }
}
