/*
 * Keeps every argument of one MessageActionList_n87flQE call, together with its flag words, and
 * replays them through invoke when Compose recomposes that scope. All fields are final and nothing
 * else is stored, so every restart passes exactly the values the creating call received.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts MessageActionList with the captured arguments when its scope recomposes. */
public final class MessageActionListWrapper implements Function2 {
  public final boolean firstFlag;
  public final boolean secondFlag;
  public final Function0 firstAction;
  public final Function0 secondAction;
  public final Function0 thirdAction;
  public final Function0 fourthAction;
  public final Modifier modifier;
  public final Function0 fifthAction;
  public final Function0 sixthAction;
  public final Function0 seventhAction;
  public final boolean thirdFlag;
  public final boolean fourthFlag;
  public final boolean fifthFlag;
  public final boolean sixthFlag;
  public final Dp dimension;
  public final Function0 eighthAction;
  /**
   * changed and changed1 are the two flag words from the original call; defaults is passed back
   * untouched.
   */
  public final int changed;
  public final int changed1;
  public final int defaults;

  /**
   * Copies each argument into its field without checks, so null and defaulted values are kept
   * exactly as given.
   */
  public MessageActionListWrapper(
      boolean firstFlag,
      boolean secondFlag,
      Function0 firstAction,
      Function0 secondAction,
      Function0 thirdAction,
      Function0 fourthAction,
      Modifier modifier,
      Function0 fifthAction,
      Function0 sixthAction,
      Function0 seventhAction,
      boolean thirdFlag,
      boolean fourthFlag,
      boolean fifthFlag,
      boolean sixthFlag,
      Dp dimension,
      Function0 eighthAction,
      int changed,
      int changed1,
      int defaults) {
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.modifier = modifier;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.seventhAction = seventhAction;
    this.thirdFlag = thirdFlag;
    this.fourthFlag = fourthFlag;
    this.fifthFlag = fifthFlag;
    this.sixthFlag = sixthFlag;
    this.dimension = dimension;
    this.eighthAction = eighthAction;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Arguments go positionally in field order, which must match MessageActionList_n87flQE's
    // parameters; two swapped Function0 values would still compile and wire the wrong handlers.
    // Only changed gets bit 0 before updateChangedFlags, and changed1 goes through
    // updateChangedFlags without it.
    MessageContextMenuKt.MessageActionList_n87flQE(
        this.firstFlag,
        this.secondFlag,
        this.firstAction,
        this.secondAction,
        this.thirdAction,
        this.fourthAction,
        this.modifier,
        this.fifthAction,
        this.sixthAction,
        this.seventhAction,
        this.thirdFlag,
        this.fourthFlag,
        this.fifthFlag,
        this.sixthFlag,
        this.dimension,
        this.eighthAction,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
        RecomposeScopeImplKt.updateChangedFlags(this.changed1),
        this.defaults);
    // Function2 must return an object, so Unit.INSTANCE stands in as the empty result.
    return Unit.INSTANCE;
  }
}
